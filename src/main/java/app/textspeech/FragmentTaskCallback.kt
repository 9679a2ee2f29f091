/*
 * Routes the callbacks of a text-to-speech generation task, a cloud upload and a local save to the
 * SingleTextSpeechFragment it wraps. Upload and save outcomes are first reported as
 * Expose_UploadCloud or Expose_SaveLocal analytics events, with isSuccess set to "1" or "0". UI
 * work is handed to runOnUiThread as runnables carrying a kind number, while the purchase and
 * upload dialogs are shown directly on the fragment's child fragment manager. onData and onError4
 * write the responded, conversationId and hasError fields on the fragment. Every path that touches
 * the activity uses requireActivity, which throws IllegalStateException if the fragment is no
 * longer attached.
 */
package app.textspeech

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.api.TaskListener
import dispatch.AuthSdkHolder
import app.callback.DownloadCallback

import app.dialog5.UploadDownCheckDialog as UploadDialog
import app.dialog2.BuyDialog
import app.dispatch4.DispatchRunnable
import app.exportfile.ChooseAudioDialog
import api.http.ApiException
import app.subtitle.PositionRunnable
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.Answer
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import java.util.HashMap
import kotlin.jvm.internal.Ref

class FragmentTaskCallback(
    val fragment: SingleTextSpeechFragment
) : TaskListener, DownloadCallback, callback.TaskResultCallback {
    /**
     * subCode -26 and -27 open the same purchase dialog and differ only in isNumError, true for
     * -26 and false for -27; any other subCode shows a toast for code instead.
     */
    override fun onError(subCode: Int, code: Int, message: String) {
        val reportMap: HashMap<String, String> = HashMap<String, String>()
        reportMap["isSuccess"] = "0"
        Analytics.trackEvent("Expose_UploadCloud", reportMap)
        val F: Fragment = fragment
        // Each dialog branch returns early so that the generic error toast is not shown on top of
        // the dialog.
        if (subCode == -26) {
            val leftBtnStr: String = F.getString(R.string.key_lv_cancle)
            val bundle: Bundle = Bundle()
            bundle.putBoolean("isNumError", true)
            bundle.putLong("spaceLimit", 5L)
            bundle.putString("entryPage", "Function")
            bundle.putString("functionName", "TTS")
            bundle.putString("subFeature", "generate")
            bundle.putString("leftBtnStr", leftBtnStr)
            val buyDialog: BuyDialog = BuyDialog()
            buyDialog.setArguments(bundle)
            buyDialog.setDialogChoiceCallback(AuthSdkHolder(21))
            // The dialog is attached under the tag "add" to the fragment's child fragment manager,
            // so it lives within the fragment's lifecycle.
            buyDialog.show(F.getChildFragmentManager(), "add")
            return
        }
        if (subCode == -27) {
            val leftBtnStr: String = F.getString(R.string.key_lv_cancle)
            val bundle: Bundle = Bundle()
            bundle.putBoolean("isNumError", false)
            bundle.putLong("spaceLimit", 5L)
            bundle.putString("entryPage", "Function")
            bundle.putString("functionName", "TTS")
            bundle.putString("subFeature", "generate")
            bundle.putString("leftBtnStr", leftBtnStr)
            val buyDialog: BuyDialog = BuyDialog()
            buyDialog.setArguments(bundle)
            buyDialog.setDialogChoiceCallback(AuthSdkHolder(21))
            buyDialog.show(F.getChildFragmentManager(), "add")
            return
        }
        ToastUtils.showErrorCode(F.requireActivity(), code, null)
    }

    override fun onFail(message: String) {
        val TAG: String = fragment.TAG
        // The status is fixed at -19, and the four trailing fields are concatenated from null, so
        // they print as the text "null".
        val logMessage: String =
            "down_false:status:-19,message:" + message + ",permissionType:" + null + ",point:" + null + ",checkTaskId:" + null + ",uniqid:" + null
        Logger.d(TAG, logMessage)
        val reportMap: HashMap<String, String> = HashMap<String, String>()
        reportMap["isSuccess"] = "0"
        Analytics.trackEvent("Expose_SaveLocal", reportMap)
        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise, so this callback may be invoked from any thread.
        fragment.requireActivity().runOnUiThread(HomeUiRunnable(fragment, 5))
    }

    override fun onUploadSuccess(responseMediaInfo: ResponseMediaInfo?) {
        val reportMap: HashMap<String, String> = HashMap<String, String>()
        reportMap["isSuccess"] = "1"
        Analytics.trackEvent("Expose_UploadCloud", reportMap)
        // MultiCallback receives this holder rather than the bean; when responseMediaInfo is null
        // its element stays null and the dialog is still shown.
        val fileBean: Ref.ObjectRef<FileBean> = Ref.ObjectRef<FileBean>()
        val fileBean2: FileBean
        if (responseMediaInfo != null) {
            fileBean2 = FileBean(
                responseMediaInfo.uniqid, responseMediaInfo.title ?: "",
                responseMediaInfo.duration, 0L, "", responseMediaInfo.permission, "",
                responseMediaInfo.type, 1, responseMediaInfo.created_at, null
            )
            fileBean.element = fileBean2
        }
        val F: Fragment = fragment
        val uploadDialog: UploadDialog = UploadDialog(F.requireActivity(), MultiCallback(0, F, fileBean))
        uploadDialog.show(F.getChildFragmentManager(), "upload")
    }

    override fun onProgress(progress: Int) {
        val F: Fragment = fragment
        // The raw progress value is forwarded unchanged to PositionRunnable kind 10.
        F.requireActivity().runOnUiThread(PositionRunnable(F, progress, 10))
    }

    override fun onMessage(message: String?) {
        // A null message is replaced by an empty string before it reaches EditTextUpdater.
        fragment.requireActivity().runOnUiThread(EditTextUpdater(message ?: "", fragment))
    }

    override fun onData(data: Any?) {
        // The unchecked cast throws if data is null or not an Answer, so the fragment's fields are
        // left untouched in that case.
        val answer2: Answer = data as Answer
        val F: SingleTextSpeechFragment = fragment
        F.responded = true
        F.conversationId = answer2.conversationId
    }

    /**
     * Not an override, so it runs only when called directly on this class.
     */
    fun onFinish() {
        fragment.requireActivity().runOnUiThread(HomeUiRunnable(fragment, 6))
    }

    override fun onError4(error: Exception) {
        val TAG: String = fragment.TAG
        Log.d(TAG, error.toString())
        val F: SingleTextSpeechFragment = fragment
        F.responded = true
        // Both flags are set for every exception, but only an ApiException also schedules a UI
        // reaction.
        F.hasError = true
        if (error is ApiException) {
            F.requireActivity().runOnUiThread(DispatchRunnable(5, error, F))
        }
    }

    override fun onStart() {
        fragment.requireActivity().runOnUiThread(HomeUiRunnable(fragment, 4))
    }

    override fun onFileReady(filePath: String, uri: Uri) {
        val F: Fragment = fragment
        val reportMap: HashMap<String, String> = HashMap<String, String>()
        reportMap["isSuccess"] = "1"
        Analytics.trackEvent("Expose_SaveLocal", reportMap)
        // ChooseAudioDialog is passed to runOnUiThread as the runnable, together with the saved
        // path, the content uri and kind 23.
        F.requireActivity().runOnUiThread(ChooseAudioDialog(F, uri, 23, filePath))
    }
}
