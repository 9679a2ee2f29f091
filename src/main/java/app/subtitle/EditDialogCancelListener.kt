/*
 * Turns a dialog's cancel event into the action for that dialog, choosing it by actionType and
 * casting target to the dialog class that action expects. For the text input case, it checks the
 * edited caption text and logs an edit event. It then switches the host activity from its edit
 * layout back to its text layout and writes the change only when the text differs from the stored
 * caption. The other cases each forward to one method of the target dialog.
 */
package app.subtitle

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.analytics.Analytics
import app.util.ToastUtils
import app.aidialog.SpeechTextLangDialog as AiDialog
import app.choosedialog.TimbreDialog
import app.choosedialog.TvPreviewDialog
import app.dialog.HomeAiFunctionDialog
import app.dialog4.SubtitleEditDialog

/**
 * actionType and the runtime class of target must agree, because each branch casts target without
 * a check. A mismatch throws ClassCastException when the dialog is cancelled.
 */
class EditDialogCancelListener(val target: Dialog, val actionType: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (actionType) {
            0 -> {
                val inputDialog = target as TextInputDialog
                val content = inputDialog.binding.etContentInputMain.text.toString()
                val trans = inputDialog.binding.etContentInput.text.toString()
                // A bilingual caption (one whose secondary_Lang is non-null) needs both fields
                // filled, while a single-language caption only needs the main field. Failing
                // either check shows a toast and leaves the dialog open, since dismiss is only
                // reached in the else branch.
                if (content.isEmpty() || (inputDialog.content.secondary_Lang != null && trans.isEmpty())) {
                    ToastUtils.showOnMainThread(
                        inputDialog.activity,
                        inputDialog.activity.getString(R.string.ai_vt_output_type_empty),
                        false
                    )
                } else {
                    val sub = inputDialog.content
                    val listener = inputDialog.callback
                    // With no callback the edit is dropped, but the dialog is still dismissed
                    // below.
                    if (listener != null) {
                        val text = inputDialog.binding.etContentInputMain.text.toString()
                        // secondaryText stays null for single-language captions, so comparing it with
                        // secondary_text only matches when that is also null.
                        val secondaryText = if (sub.secondary_Lang == null) null
                        else inputDialog.binding.etContentInput.text.toString()
                        val type = listener.kind
                        val position = listener.position
                        // Kind 4 goes to QuaveNiaEditActivity and every other kind goes to
                        // QuaveNiaEditMoreActivity. The two branches differ only in the analytics
                        // model value and in which CPS recount method they call.
                        if (type == 4) {
                            val activity = listener.host as QuaveNiaEditActivity
                            val map = HashMap<String, String>()
                            map["clickButton"] = "click_edit"
                            val taskId = activity.taskId
                            // A null taskId throws here, before any view or subtitle is touched.
                            map["task_id"] = taskId!!
                            val source = if (activity.isTrackSource) "track" else "list"
                            map["source"] = source
                            map["model"] = "single"
                            Analytics.logEvent("Click_VideoTranslate", map)
                            activity.binding.llText.visibility = View.VISIBLE
                            activity.binding.llEdit.visibility = View.GONE
                            // Stores the player's position at the moment of cancel, before any
                            // subtitle update runs.
                            activity.currentPlayPosition = activity.mExoPlayer.currentPosition
                            val caption = listener.holder as CaptionsMul
                            // Unchanged text skips the update entirely, so no save, redraw or
                            // CPS recount happens.
                            if (text == caption.main_text && secondaryText == caption.secondary_text) {
                            } else {
                                // Writes the text at position first, then refreshes the current
                                // subtitle, then recounts CPS from the listener's payload.
                                activity.updateSubtitleText(position, text, secondaryText)
                                activity.updateCurrentSubtitle(true)
                                activity.updateCpsCount(
                                    listener.payload as CaptionsMul,
                                    position
                                )
                            }
                        } else {
                            val activity = listener.host as QuaveNiaEditMoreActivity
                            val map = HashMap<String, String>()
                            map["clickButton"] = "click_edit"
                            map["model"] = "mulit"
                            val source = if (activity.isTrackSource) "track" else "list"
                            map["source"] = source
                            val taskId = activity.taskId
                            map["task_id"] = taskId!!
                            Analytics.logEvent("Click_VideoTranslate", map)
                            activity.binding.llText.visibility = View.VISIBLE
                            activity.binding.llEdit.visibility = View.GONE
                            activity.currentPlayPosition = activity.mExoPlayer.currentPosition
                            val caption = listener.holder as CaptionsMul
                            if (text == caption.main_text && secondaryText == caption.secondary_text) {
                            } else {
                                activity.updateSubtitleText(position, text, secondaryText)
                                activity.updateCurrentSubtitle(true)
                                activity.updateCpsCountForEdit(
                                    listener.payload as CaptionsMul,
                                    position
                                )
                            }
                        }
                    }
                    // Reached for any input that passed the checks above, with or without a
                    // callback.
                    inputDialog.dismiss()
                }
            }

            // Kinds 1 to 5 each hand the cancel to one method of the cast dialog, except kind 2,
            // which does nothing. Any kind outside 0 to 5 saves captions through
            // SubtitleEditDialog.
            1 -> (target as HomeAiFunctionDialog).onBackPressed()
            2 -> Unit // unconstructed kind; branch moved verbatim to EditDialogCancelListenerUnusedKinds.kt
            3 -> (target as AiDialog).dismiss()
            4 -> (target as TvPreviewDialog).onBackPressed()
            5 -> (target as TimbreDialog).confirmSelection()
            else -> (target as SubtitleEditDialog).saveCaptions()
        }
    }
}
