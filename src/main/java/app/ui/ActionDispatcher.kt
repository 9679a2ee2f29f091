/*
 * Runs one of several UI follow-up actions chosen by caseId, as a no-argument function whose
 * invoke casts target and payload to the types that kind expects. The kinds start a download with
 * a status dialog, open result or detail screens from history fragments, switch caption language
 * or save captions in the edit activities, and focus a captcha field with the keyboard open. The
 * constructor arguments are stored as given and read only when invoke runs. Every branch returns
 * Unit.
 */
package app.ui

import account.verify.BindPhoneFragment
import account.verify.CaptchaVerifyFragment
import account.verify.LoginLessPwdFragment
import app.analytics.MultiTypeCallback
import android.content.Intent
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.account.main.databinding.WxaccountFragmentCaptchaVerifyBinding
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.dialog.TaskStatusDialog
import app.history.RealtimeSttFragment
import app.history.SpeechTextHistoryFragment
import app.velvorio.callback.SubtitlesActionTask
import app.upload.FileTaskUtils
import app.quavenia.ui.QuaveNiaEditAction
import app.quavenia.ui.QuaveNiaEditMoreCallback

/**
 * caseId selects the branch, and target and payload must match that branch's casts or invoke
 * throws ClassCastException. Any caseId without its own branch, such as a negative value or one
 * above 28, falls to the QuaveNiaEditMoreActivity branch.
 */
class ActionDispatcher(
    val caseId: Int, val target: Any?, val payload: Any?
) : () -> Any? {

    /** 对应自定义 lambda 的 invoke 体 */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        // Kinds 0-9, 11-19 and 27: no caller constructs them; their bodies are kept in
        // ActionDispatcherUnusedKinds.kt (out of the build).
        in 0..9, in 11..19, 27 -> Unit
        10 -> {
            (target as TextSpeechMoreEditActivity).let { tools ->
                val statusDialog = TaskStatusDialog(tools, 0)
                // 8 is View.GONE, so an earlier download-success banner is hidden before the new
                // download starts.
                tools.binding.ivDownSuccess.llDownSuccess.setVisibility(
                    8
                )
                val title = tools.binding.tvTitle.text.toString()
                // payload must be a String and is passed unchanged. MultiTypeCallback kind 23
                // receives the activity and the status dialog created above.
                FileTaskUtils.downloadFile(
                    payload as String,
                    title,
                    MultiTypeCallback(23, tools, statusDialog),
                    false
                )
            }
            Unit
        }

        20 -> {
            val fragment = target as RealtimeSttFragment
            val intent = Intent(fragment.requireContext(), RealTimeSTTDetailActivity::class.java)
            // Only the task_id of the ItemRealTimeSTT payload is passed to the detail screen.
            intent.putExtra("taskId", (payload as ItemRealTimeSTT).task_id)
            fragment.startActivity(intent)
            Unit
        }

        21 -> {
            val fragment = target as SpeechTextHistoryFragment
            val intent = Intent(fragment.requireActivity(), AudioRecordResultActivity::class.java)
            val item = payload as SpeechTextResultItem
            // Local items send the file bean and truncation flag, while remote items send their
            // id, duration, task id and the whole item. The result screen must therefore read the
            // extras that match isLocalFile.
            if (item.isLocalFile) {
                intent.putExtra("isLocalFile", true)
                // 来源未设置时以文件类型作为来源
                if (item.localFileBean.isSource == 0) {
                    // This writes back into the payload's own localFileBean before it is put in
                    // the intent. For example, isSource 0 with fileType 1 becomes 1.
                    item.localFileBean.isSource = item.localFileBean.fileType
                }
                // fileType 0 maps to LocalVideo and any other value to LocalAudio, so fileType 1
                // sends LocalAudio.
                intent.putExtra(
                    "isSource",
                    if (item.localFileBean.fileType == 0) "LocalVideo" else "LocalAudio"
                )
                intent.putExtra("isTruncation", item.isTruncation)
                intent.putExtra("localFileBean", item.localFileBean)
            } else {
                intent.putExtra("ID", item.id)
                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("recordTime", item.duration)
                intent.putExtra("taskId", item.taskId)
                intent.putExtra("speechTextInfo", item)
                intent.putExtra("isLocalFile", false)
            }
            // These three extras are added on both branches.
            intent.putExtra("fromHistoryList", true)
            intent.putExtra("state", item.state)
            intent.putExtra("pageFrom", "SpeechTextHistoryList")
            fragment.startActivity(intent)
            Unit
        }

        // Kind 22: constructed only in VelvoRioEditCallbackUnusedKinds.kt (kind 11 there, itself
        // unconstructed); the body is kept in ActionDispatcherUnusedKinds.kt (out of the build).
        22 -> Unit

        23 -> {
            (target as VelvoRioEditMulActivity).let { tools ->
                // The captions were saved for the pending language; the task's caption languages are
                // switched next (single-language mode sends only the target code), then the
                // captions are reloaded by SubtitlesActionTask kind 6.
                tools.changeSubLang(payload as String, tools.isSingleLang, SubtitlesActionTask(tools, 6))
            }
            Unit
        }

        24 -> {
            (target as BindPhoneFragment)
            // The target cast only checks the fragment type; the work itself uses the binding
            // passed as payload.
            focusInput((payload as WxaccountFragmentBindPhoneBinding).etCaptcha)
            Unit
        }

        25 -> {
            (target as LoginLessPwdFragment)
            focusInput((payload as WxaccountLayoutAccountLoginLessPwdCnBinding).etCaptcha)
            Unit
        }

        26 -> {
            (target as CaptchaVerifyFragment)
            focusInput((payload as WxaccountFragmentCaptchaVerifyBinding).etCaptcha)
            Unit
        }

        // The cast is unchecked: the list's element type is not verified at runtime, so a list of
        // the wrong type fails only when its elements are read.
        28 -> {
            (target as QuaveNiaEditActivity).let { tools ->
                tools.requestCaptionsUpdate(payload as ArrayList<CaptionsMul>, 0, QuaveNiaEditAction(tools, 3))
            }
            Unit
        }

        else -> {
            (target as QuaveNiaEditMoreActivity).let { tools ->
                tools.saveSubtitles(payload as ArrayList<CaptionsMul>, 0, QuaveNiaEditMoreCallback(tools, 3))
            }
            Unit
        }
    }

    /** Moves focus to the captcha field, puts the cursor at its end and opens the soft keyboard. */
    private fun focusInput(editText: EditText) {
        // Focus is requested first so that the keyboard opened below targets this field.
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        KeyboardUtils.showSoftInput(editText)
    }
}
