/*
 * Feeds colour picker changes into the subtitle style dialog. A picked index is masked to its low
 * 24 bits, written to colorValue as six hex digits and saved. Rect changes are posted to the
 * dialog's root view as a deferred task.
 */
package app.choosedialog

import android.graphics.Rect
import app.runnables.DeferredTask
import app.ui.RectChangeListener

class SubtitleColorListener(val dialog: SubtitleStyleDialog) : RectChangeListener {
    override fun onIndexChanged(index: Int) {
        dialog.binding.colorValue.setText(String.format("%06X", index and 0x00FFFFFF))
        dialog.saveColor()
    }

    override fun onRectChanged(satValRect: Rect) {
        dialog.binding.root.post(DeferredTask(14, dialog, satValRect))
    }
}
