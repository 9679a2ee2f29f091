/*
 * Routes clicks in the note dialog by a fixed type code. Code 0 hides the keyboard and dismisses
 * the dialog. Code 2 logs the action and opens a blank note input preloaded with the draft. Code 3
 * submits the input text. Codes 1, 4 and any other value only hide the keyboard. Submission uses
 * the fragment's editingNote to choose the repository call. With no note it adds one through a
 * CallbackDispatcher with code 25. Otherwise it updates that note through a DialogChoiceListener
 * with code 1. Both calls run with the activity.
 */
package ui.speechnote

import android.view.View
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.textvideo.CallbackDispatcher
import app.tasks.DialogChoiceListener

class DialogClickListener(
    private val fragment: NoteDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.hideKeyboard()
                fragment.dismiss()
            }
            1 -> {
                fragment.hideKeyboard()
            }
            2 -> {
                fragment.logNoteAction("NoteAdd")

                val paramsMap = HashMap<String, String>()
                paramsMap["source"] = "NotePage"
                Analytics.logEvent("Click_AllNote", paramsMap)

                // A null note and an empty reference open the input for a new note, with the
                // unsaved draft as its starting text.
                fragment.showNoteInput(null, "", fragment.draftContent)
            }
            3 -> {
                // Nothing is sent, cleared or stored when the field is empty or still equals
                // initialText.
                if (fragment.binding.etContentInput.text.isNotEmpty() && !fragment.binding.etContentInput.text.equals(fragment.initialText)) {
                    val text = fragment.binding.etContentInput.text.toString()
                    val speechTextNoteListItem = fragment.editingNote
                    val speechTextNoteDirectActionInfo = fragment.noteReference
                    // A null editingNote means the text is a new note tied to noteReference and
                    // referenceType. Otherwise it replaces the content of the note with that id.
                    if (speechTextNoteListItem == null) {
                        SpeechTextRepository.addNote(
                            fragment.speechTextInfo.taskId,
                            fragment.language,
                            fragment.speechTextInfo.translation.selected_type,
                            fragment.referenceType,
                            speechTextNoteDirectActionInfo,
                            text,
                            CallbackDispatcher(fragment, 25),
                            fragment.requireActivity()
                        )
                    } else {
                        SpeechTextRepository.updateNote(
                            text,
                            speechTextNoteListItem.id,
                            DialogChoiceListener(1, fragment, speechTextNoteListItem),
                            fragment.requireActivity()
                        )
                    }
                    // The field is cleared as soon as the request is issued, not when it
                    // completes. The sent text is kept first, so a later showNoteInput can offer
                    // it again as the draft or the edit content.
                    fragment.binding.etContentInput.setText("")
                    if (fragment.editingNote == null) {
                        fragment.draftContent = text
                    } else {
                        fragment.editingContent = text
                    }
                }
            }
            4 -> {
                fragment.hideKeyboard()
            }
            else -> fragment.hideKeyboard()
        }
    }
}
