/*
 * Handles cloud upload results and the re-merge prompt for TextSpeechMoreEditActivity. After
 * logging the upload event, error codes -26 and -27 open a BuyDialog, and other errors show a
 * toast. A successful upload is wrapped in a FileBean and handed to an upload dialog through a
 * TaskCallback. The dialog methods either start a new merge or re-enable the merge and save
 * controls.
 */
package app.textspeech

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.auth2.AppConfig2
import callback.TaskResultCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import app.callback4.OperatorHelper
import app.dialog2.BuyDialog
import app.subtitle.TaskCallback
import app.dialog5.UploadDownCheckDialog as UploadDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import kotlin.jvm.internal.Ref

class MergeUploadCallback(
    val activity: TextSpeechMoreEditActivity
) : DialogChoiceCallback, TaskResultCallback {

    override fun onError(code: Int, status: Int, message: String) {
        val logParams = java.util.HashMap<String, String>()
        // Every error, including the limit cases below, is logged as a failed upload before the
        // dialog or toast.
        logParams.put("isSuccess", "0")
        Analytics.logEvent("Expose_UploadCloud", logParams)
        // -26 is a file count limit, -27 a storage space limit
        if (code == -26) {
            val cancelText = activity.getString(R.string.key_lv_cancle)

            val bundle = Bundle().apply {
                // isNumError is the only argument that differs between the two limit dialogs; the
                // other entries are the same.
                putBoolean("isNumError", true)
                putLong("spaceLimit", 5L)
                putString("entryPage", "Function")
                putString("functionName", "MutiTTS")
                putString("subFeature", "generate")
                putString("leftBtnStr", cancelText)
            }
            val dialog = BuyDialog().apply { setArguments(bundle) }
            dialog.setDialogChoiceCallback(OperatorHelper(20))
            dialog.show(activity.getSupportFragmentManager(), "add")
            return
        }
        if (code == -27) {
            val cancelText = activity.getString(R.string.key_lv_cancle)

            val bundle = Bundle().apply {
                putBoolean("isNumError", false)
                putLong("spaceLimit", 5L)
                putString("entryPage", "Function")
                putString("functionName", "MutiTTS")
                putString("subFeature", "generate")
                putString("leftBtnStr", cancelText)
            }
            val dialog = BuyDialog().apply { setArguments(bundle) }
            dialog.setDialogChoiceCallback(AppConfig2(20))
            dialog.show(activity.getSupportFragmentManager(), "add")
            return
        }
        // The toast is built from status, not from code.
        ToastUtils.showErrorCode(activity, status, null)
    }

    override fun onUploadSuccess(mediaInfo: ResponseMediaInfo?) {
        // The reference stays null when no media info arrives, and TaskCallback still receives it
        // in that case.
        val selectedFileBean = Ref.ObjectRef<FileBean?>()
        if (mediaInfo != null) {
            val type = mediaInfo.type
            val uniqid = mediaInfo.uniqid
            // A missing title becomes an empty string before it goes into the FileBean.
            val title = mediaInfo.title ?: ""
            selectedFileBean.element =
                FileBean(
                    uniqid,
                    title,
                    mediaInfo.duration,
                    0,
                    "",
                    mediaInfo.permission,
                    "",
                    type,
                    1,
                    mediaInfo.created_at,
                    null
                )
        }
        val activity: FragmentActivity = activity
        val taskCallback = TaskCallback(24, activity, selectedFileBean)
        val uploadDialog =
            UploadDialog(activity, taskCallback)
        uploadDialog.show(activity.getSupportFragmentManager(), "upload")
        val logParams = java.util.HashMap<String, String>()
        logParams.put("isSuccess", "1")
        Analytics.logEvent("Expose_UploadCloud", logParams)
    }

    /**
     * This is a re-merge request. A new merge is submitted only when canMerge is set, after
     * background music is prepared asynchronously. Otherwise only llMerge is re-enabled so the
     * user can try again.
     */
    override fun onConfirm(param: Any?) {
        this.activity.logClickEvent("Resynthetic")
        if (this.activity.canMerge) {
            this.activity.prepareBgMusic(false) { music ->
                this.activity.submitMergeTask(music, false, false)
            }
        } else {
            this.activity.binding.llMerge.setEnabled(true)
        }
    }

    /**
     * Cancel and close both leave llMerge and tvSave enabled, so dismissing the prompt never
     * leaves the controls locked.
     */
    override fun onCancel() {
        this.activity.binding.llMerge.setEnabled(true)
        this.activity.binding.tvSave.setEnabled(true)
    }

    override fun close() {
        this.activity.binding.llMerge.setEnabled(true)
        this.activity.binding.tvSave.setEnabled(true)
    }
}
