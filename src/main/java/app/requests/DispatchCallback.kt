package app.requests

import app.ui.HistoryOperatePopup
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Result of switching the translated video's slow-down off (QuaveNiaApi.updateExportTask with
 * type 0). Kind 21 serves QuaveNiaEditActivity, kind 23 QuaveNiaEditMoreActivity; [payload] is the
 * duration popup, closed once the server confirms. The "on" counterpart is
 * app.textspeech.MultiCallback kinds 22 and 24.
 */
class DispatchCallback(private val kind: Int, private val target: Any?, private val payload: Any?) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            21 -> {
                val activity = target as QuaveNiaEditActivity
                // The normal speed is recorded locally only after the server confirms it.
                activity.jobInfo?.let { it.video_slow_down = 0 }
                QuaveNiaEditActivity.playSlowDownAudio(activity, false)
                activity.trackClick("switch_video_duration")
                (payload as HistoryOperatePopup).dismiss()
            }
            else -> {
                // Any kind other than 21 is treated as QuaveNiaEditMoreActivity, the same rule
                // onFailed uses.
                val activity = target as QuaveNiaEditMoreActivity
                activity.taskJobInfo?.let { it.video_slow_down = 0 }
                QuaveNiaEditMoreActivity.playAudioTrack(activity, false)
                activity.reportClickEvent("switch_video_duration")
                (payload as HistoryOperatePopup).dismiss()
            }
        }
    }

    /**
     * On failure the popup stays open and video_slow_down is left unchanged; only a toast is
     * shown.
     */
    override fun onFailed(status: Int, code: Int, message: String?) {
        val context = if (kind == 21) (target as QuaveNiaEditActivity).applicationContext
        else (target as QuaveNiaEditMoreActivity).applicationContext
        ToastUtils.showStringResource(context, R.string.toast_network_erro, false)
    }
}
