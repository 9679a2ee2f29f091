/*
 * Handles taps on a note popup's action buttons for one note: action 0 edits, 1 copies, and any
 * other value deletes. Every branch first logs a named action on the fragment and posts empty
 * message 2 to the fragment's handler. It then acts on the fragment's state. Editing sets
 * editingNote and editingContent before opening the note input. Copying puts the note text on the
 * clipboard. Deleting shows a confirm dialog whose choice is routed to a CallbackDispatcher.
 */
package ui.speechnote

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.auth2.DialogFactory
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import app.callback4.CallbackDispatcher as DialogCallbackDispatcher

class ActionListenerWrapper(
    private val fragment: NoteDialog,
    private val item: SpeechTextNoteListItem,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.logNoteAction("EditNote")
                fragment.handler.sendEmptyMessageDelayed(2, 0L)
                // Content is reloaded from the item only when a different note, or none, was being
                // edited, so unsaved text in editingContent for the same note survives reopening
                // the input.
                if (fragment.editingNote != null) {
                    if (!fragment.editingNote!!.equals(item)) {
                        fragment.editingNote = item
                        fragment.editingContent = item.content
                    }
                }else{
                    fragment.editingNote = item
                    fragment.editingContent = item.content
                }
                fragment.showNoteInput(
                    item,
                    item.reference,
                    fragment.editingContent
                )
            }
            1 -> {
                fragment.logNoteAction("CopyNote")
                fragment.handler.sendEmptyMessageDelayed(2, 0L)
                // Reference and content are joined on separate lines into one clipboard string.
                val allStr = item.reference+"\n"+item.content
                if (allStr!="") {
                    val clipboard =fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.text = allStr
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_lv_copy_success), false)
                }
            }
            else -> {
                fragment.logNoteAction("DeleteNote")
                fragment.handler.sendEmptyMessageDelayed(2, 0L)
                // The dialog's strings are passed in order: title, message, cancel label and
                // confirm label.
                val dialog = DialogFactory.createConfirmDialog(
                    fragment.getString(R.string.st_note_del_tips),
                    fragment.getString(R.string.space_del_tips),
                    fragment.getString(R.string.key_lv_cancle),
                    fragment.getString(R.string.space_del_sure)
                )
                dialog.show(fragment.requireActivity().supportFragmentManager, "")
                // The choice callback is attached after show and receives the dialog, the note and
                // the fragment, with code 9.
                dialog.setDialogChoiceCallback(DialogCallbackDispatcher(dialog, item, 9, fragment))
            }
        }
    }

}
