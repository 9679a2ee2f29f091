/*
 * Handles taps on the template-choosing screen, with the integer action fixed at construction
 * selecting the behavior: a tip toast, toggling the playback controls, play or pause, toggling
 * multi-voice, closing the screen, or logging an analytics event and starting extraction. Every
 * branch reads and writes state held on the activity, such as its handler, hideControlsRunnable,
 * player and binding views, so the listener keeps no state of its own. Code 0 and any unlisted
 * code show the same tip toast.
 */
package app.runnables

import app.analytics.Analytics
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ToastUtils

class ChooseTemplateClickListener(val activity: STChooseTemplatePageActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (action) {
            0 -> {
                ToastUtils.show(activity, activity.tipMessage, false)
                return
            }
            1 -> {
                val handler = activity.handler
                val hideControlsRunnable = activity.hideControlsRunnable
                // Any pending auto-hide is cancelled first, so at most one hide from this path is
                // queued. Showing the controls schedules a new hide 3000 ms later, and hiding them
                // happens at once.
                handler.removeCallbacks(hideControlsRunnable)
                if (activity.binding.llBottom.isVisible) {
                    activity.hideControls()
                } else {
                    activity.binding.ivPlay.isVisible = true
                    activity.binding.llBottom.isVisible = true
                    handler.postDelayed(hideControlsRunnable, 3000L)
                }
                return
            }
            2 -> {
                // If the player is playing, it is paused. Otherwise playback starts, both play
                // icons switch to their pause images, and the auto-hide timer restarts at 3000 ms.
                if (activity.mRecCloudPlayer.isPlaying()) {
                    activity.pausePlayer()
                } else {
                    if (!activity.isVideo) {
                        Glide.with(activity).load(R.drawable.bg_audio_default).centerInside()
                            .into(activity.binding.ivAudio)
                    }
                    activity.mRecCloudPlayer.start()
                    activity.binding.ivPlay.setImageResource(R.mipmap.ic_player_land_pause_vt)
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                    Glide.with(activity).load(R.drawable.bg_audio_default).centerCrop()
                        .into(activity.binding.ivAudio)
                    val handler = activity.handler
                    val hideControlsRunnable = activity.hideControlsRunnable
                    handler.removeCallbacks(hideControlsRunnable)
                    handler.postDelayed(hideControlsRunnable, 3000L)
                }
                return
            }
            3 -> {
                // The limit is checked only when multi-voice is being switched on, and switching
                // it off always passes. With speakerLimitSeconds 7200, the threshold is 7,200,000
                // compared against mediaDuration, and the toast gets 7200 / 3600 = 2 by integer
                // division.
                if (!activity.chooseMoreVoice) {
                    val limit = activity.speakerLimitSeconds
                    if (activity.mediaDuration > 1000 * limit) {
                        ToastUtils.showToast(activity, activity.getString(R.string.key_speaker_limit, limit / 3600), false)
                        return
                    }
                }
                // The icon's selected state decides the outcome. It is flipped, copied into
                // chooseMoreVoice and stored under STTChooseMoreVoice, then playback pauses and
                // the selection is refreshed.
                activity.binding.ivBottom.ivChooseMoreVoice.isSelected =
                    !activity.binding.ivBottom.ivChooseMoreVoice.isSelected
                activity.chooseMoreVoice = activity.binding.ivBottom.ivChooseMoreVoice.isSelected
                SPUtils.getInstance("").put("STTChooseMoreVoice", activity.chooseMoreVoice)
                activity.pausePlayer()
                activity.refreshSelection()
                return
            }
            4 -> {
                activity.finish()
                return
            }
            5 -> {
                val map = HashMap<String, String>()
                map["clickButton"] = "start_extrac"
                // Multi-voice is recorded as "1" or "0". A sourceType other than the three listed
                // gets the last label, and mode_text is added only when summaryMode is 255.
                map["is_speakers"] = if (activity.binding.ivBottom.ivChooseMoreVoice.isSelected) "1" else "0"
                map["summary_mode"] = activity.summaryMode.toString()
                map["time"] = activity.playDuration.toString()
                map["type"] = when (activity.sourceType) {
                    "RealTime" -> "RealTime\u5b9e\u65f6\u5f55\u97f3"
                    "LocalVideo" -> "LocalVideo\u672c\u5730\u89c6\u9891"
                    "LocalAudio" -> "LocalAudio\u672c\u5730\u97f3\u9891"
                    else -> "RecCloud\u5f55\u5496\u4e91\u7aef"
                }
                map["model"] = "basic"
                if (activity.summaryMode == 255) {
                    map["mode_text"] = activity.modeText
                }
                Analytics.logEvent("Click_TextExtractionSelectPage", map)
                // When the activity is already prepared, extraction starts directly. Otherwise
                // PrepareExtractionCoroutine runs on the IO dispatcher inside the activity's
                // lifecycleScope, so it is cancelled along with that scope.
                if (activity.isPrepared) {
                    activity.startExtraction()
                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = PrepareExtractionCoroutine(activity, null))
                }
                return
            }
            else -> {
                ToastUtils.show(activity, activity.tipMessage, false)
                return
            }
        }
    }
}
