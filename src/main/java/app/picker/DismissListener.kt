/*
 * Routes a PopupWindow dismissal to its owner, chosen by the type code. Types 0, 1 and 2 cast the
 * owner to Recorder, PopupHelper or AudioPlayer. Each calls onSelected only when notifyOnDismiss
 * is set, then sets the flag back to true so the next dismissal notifies again. Any type other
 * than 0 to 3 clears the selection in the NoteDialog adapter. An owner that does not match its
 * type fails the cast.
 */
package app.picker

import android.widget.PopupWindow
import ui.speechnote.NoteDialog

class DismissListener(
    val owner: Any,
    val type: Int
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (type) {
            0 -> {
                val picker = owner as Recorder
                if (picker.notifyOnDismiss) {
                    picker.onSelected.invoke()
                }
                picker.notifyOnDismiss = true
            }

            1 -> {
                val popup = owner as PopupHelper
                if (popup.notifyOnDismiss) {
                    popup.onSelected.invoke()
                }
                popup.notifyOnDismiss = true
            }

            2 -> {
                val picker = owner as AudioPlayer
                if (picker.notifyOnDismiss) {
                    picker.onSelected.invoke()
                }
                picker.notifyOnDismiss = true
            }
            3 -> {
                // Not constructed by any app file; body kept in DismissListenerUnusedKinds.kt.
            }
            else -> {
                val player = owner as NoteDialog
                player.speechTextNoteItemAdapter.apply {
                    showSelection = false
                    selectedIndex = -1
                    notifyDataSetChanged()
                }
            }
        }
    }
}
