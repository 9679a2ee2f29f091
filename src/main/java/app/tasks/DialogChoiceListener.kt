/*
 * Implements three callback interfaces in one object, picking its behaviour from the integer kind.
 * The target is cast to the UI object that kind expects: a NoteDialog, a FilePlayerActivity or a
 * SpaceFragment. The payload carries that kind's data: a note, a language, a FileBean or an upload
 * map. Results update the target's views, start an activity or upload, or show a toast.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.api.SubtitlesApi
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import app.callbacks2.SpaceFragment
import app.dialogs.PointsDialog
import app.listener.ClickCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import ui.speechnote.NoteDialog
import callback.ResultCallback
import app.filemanager.UploadFileManager
import app.stats.AppStats
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

class DialogChoiceListener : ResultCallback, ClickCallback, DialogChoiceCallback {
    /**
     * Only 1, 2 and 5 get their own branches. Every other value falls into the else branches,
     * which expect a FilePlayerActivity for results and a SpaceFragment for permission callbacks.
     */
    val kind: Int
    /**
     * Cast to a different type in each branch, so a target that does not match its kind throws
     * ClassCastException at that cast.
     */
    var target: Any? = null
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    private fun noOp() {}

    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            1 -> {
                // Restores the note from the payload as the selection before the error code is
                // shown.
                val dialog = target as NoteDialog
                dialog.selectedNote = payload as SpeechTextNoteListItem?
                ToastUtils.showErrorCode(dialog.requireActivity(), code, subCode)
            }
            2 -> {} // constructed by no file; the original branch is in DialogChoiceListenerUnusedKinds.kt
            else -> {
                // Only the main error code is shown; the sub-code is not passed on.
                ToastUtils.showErrorCode(target as FilePlayerActivity, code, null)
            }
        }
    }


    override fun close() {
    }

    override fun onPermissionDenied() {
        when (kind) {
            5 -> {
                // For kind 5 the activity itself serves as the Context for the string and the
                // toast.
                val context: Context = target as FilePlayerActivity
                ToastUtils.showToast(context, context.getString(R.string.permiss_confuse_again_save), false)
            }
            else -> {
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // when the callback arrives.
                val fragment: Fragment = target as SpaceFragment
                ToastUtils.showToast(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.permiss_confuse_again_video_audio),
                    false
                )
            }
        }
    }

    override fun onPermissionRefused() {
        when (kind) {
            // For kind 5 a refused permission shows nothing.
            5 -> {}
            else -> {
                val fragment: Fragment = target as SpaceFragment
                ToastUtils.showToast(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                // Reloads the notes, then clears the selection and both text buffers so the next
                // entry starts empty, and scrolls the list to its first item.
                val dialog = target as NoteDialog
                dialog.refreshData()
                dialog.selectedNote = null
                dialog.draftContent = ""
                dialog.editingContent = ""
                dialog.binding.reSpeechTextNoteList.scrollToPosition(0)
            }
            2 -> {} // constructed by no file; the original branch is in DialogChoiceListenerUnusedKinds.kt
            else -> {
                val activity = target as FilePlayerActivity
                // The language popup may be null, in which case nothing is dismissed.
                activity.languagePopup?.dismiss()
                val llText = activity.binding.llText
                llText.visibility = View.VISIBLE
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                val shownCaptions = activity.captionTracks
                // Only captions in the chosen language stay shown. The captions are then reloaded
                // from the server, which now has the chosen language switched on.
                shownCaptions.clear()
                val language = payload as LanguageBeanCreate
                // For example, if captionsList holds tracks with lang "a" and "b" and the chosen
                // code is "a", only the "a" tracks are shown.
                shownCaptions.addAll(activity.captionsList.filter { it.lang == language.code })
                activity.addCaptionsView()
                val uniqid = activity.fileBean.uniqid
                // uniqid is read once and handed back with the response. The cast of data to List
                // throws if the result is null or not a list, and any elements that are not
                // ResponseSaveCaptions are dropped.
                SubtitlesApi.getCaptions(RequestGetCaptions(uniqid, null), object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        activity.onCaptionsLoaded(uniqid, (data as List<*>).filterIsInstance<ResponseSaveCaptions>())
                    }
                })
            }
        }
    }

    override fun onPermissionGranted() {
        when (kind) {
            5 -> {
                // Records the interaction and a Click_AiSubtitles event before opening the editor.
                // The editor receives the payload FileBean, marked as not a local file.
                AppStats.markInteraction()
                val params = HashMap<String, String>()
                params["clickButton"] = "select_file"
                params["type"] = "Space"
                Analytics.logEvent("Click_AiSubtitles", params)
                val context: Context = target as FilePlayerActivity
                val intent = Intent(context, VelvoRioEditMulActivity::class.java)
                intent.putExtra("fileBean", payload as FileBean?)
                intent.putExtra("isLocalFile", false)
                context.startActivity(intent)
            }
            else -> {
                val fragment = target as SpaceFragment
                // A new upload starts only when neither flag is set. If both are set, the
                // cancelling message wins because that flag is checked before the in-progress
                // message.
                if (!fragment.uploadInProgress && !fragment.uploadCancelling) {
                    fragment.setMultiMode(true)
                    val activity = fragment.requireActivity()
                    // The payload must be a Map, or the cast throws.
                    UploadFileManager.upload(payload as Map<*, *>, activity, fragment, false)
                } else if (fragment.uploadCancelling) {
                    ToastUtils.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_canceling),
                        false
                    )
                } else {
                    ToastUtils.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_ing_process),
                        false
                    )
                }
            }
        }
    }

    /**
     * Cancelling the dialog needs no action for any kind.
     */
    override fun onCancel() {}
}
