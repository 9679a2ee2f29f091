/*
 * Serves both a dialog choice and a media info request result for the file player activity.
 * Confirming logs a translate click, stops with a toast when there is no network, and otherwise
 * opens the translate screen for the current file as a non-local file. A failure shows the error
 * code, finishes the activity and dismisses the process dialog. A success stores the media info,
 * switches the visible views by media type, fills in the title and date, and starts playback of
 * the first format.
 */
package app.callbacks2

import app.analytics.Analytics
import android.content.Intent
import android.view.View
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.common.SettingManager
import app.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale

class PlayerMediaInfoCallback(val activity: FilePlayerActivity) : DialogChoiceCallback, ResultCallback {

    override fun onConfirm(data: Any?) {
        with(activity) {
            SettingManager.disableAiTips()
            Analytics.logEvent(
                "Click_VideoTranslate", hashMapOf(
                    "type" to "Space", "clickButton" to "select_file"
                )
            )
            // The click event is logged before the network check, so it is recorded even when the
            // screen does not open.
            if (!NetWorkUtil.isConnectNet(activity)) {
                ToastUtils.showStringResource(activity, R.string.toast_network_erro, false)
                return
            }

            startActivity(Intent(activity, VideoTranslateActivity::class.java).apply {
                putExtra("fileBean", fileBean)
                putExtra("isLocalFile", false)
            })
        }
    }

    override fun onCancel() {
    }

    override fun onFailure(code: Int, subCode: Int, message: String) {
        ToastUtils.showErrorCode(activity, code, null)
        activity.finish()
        if (activity.processDialog.isAdded) {
            activity.processDialog.dismiss()
        }
    }

    override fun onSuccess(data: Any?) {
        val mediaResponse = data as ResponseMediaInfo
        Logger.d("playFile", mediaResponse.toString())
        with(activity) {
            mediaInfo = mediaResponse
            // Type 0 sets isPortrait, which shows the player view and fullscreen row. Any other
            // type shows only the audio image.
            isPortrait = mediaResponse.type == 0

            binding.llFullscreen.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.styledPlayerView.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.ivAudio.visibility = if (!isPortrait) View.VISIBLE else View.GONE


            binding.tvName.text = mediaResponse.title

            binding.tvTime.text = SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            ).format(mediaResponse.created_at * 1000)
            // Playback uses the URL of the first format, so the formats list must have at least
            // one entry.
            fileBean.filePlayerUrl = mediaResponse.formats[0].url
            mExoPlayer.setMediaUri(fileBean.filePlayerUrl!!)
            mExoPlayer.prepare()
            // The media is prepared, then set to play when ready, so playback starts without a
            // further call.
            mExoPlayer.setPlayWhenReady(true)

            // The AI entry is visible only when both conditions hold: source is 22 and the
            // distribution is mainland.
            binding.tvAi.visibility = if (mediaInfo?.source == 22 && AppConfig.distribution()
                    .isMainland()
            ) View.VISIBLE else View.GONE
        }
    }

    override fun close() {
    }
}
