/*
 * Reacts to recording data by type: type 0 formats elapsed time, type 1 drives the waveform, type
 * 2 checks remaining points, type 3 shows a single network toast and any other type handles
 * recording results. Each branch casts the value to the class its source emits, and a mismatch
 * throws.
 */
package app.observers

import androidx.lifecycle.Observer
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeDurUpdateResult
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import app.analytics.Analytics
import app.common.RealTimeSttManager
import logging.CallbackDispatcher
import app.upload.FileTaskUtils.requestWithActivity
import app.util.ToastUtils
import android.util.Log
import java.util.HashMap

class RealtimeObserver(
    val activity: RealTimeSTTActivity,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (type) {
            0 -> { // 录制时间变化回调
                val time = p0 as Long
                var tvRecordTime = activity.binding.tvRecordTime
                val ms=time
                // For example, 3,725,000 ms gives 3725 s, so h 1, m 2, s 5 and the text
                // "01:02:05"; 125,000 ms gives "02:05".
                val seconds = ms / 1000
                val h = seconds / 3600
                val m = (seconds % 3600) / 60
                val s = seconds % 60
                tvRecordTime.text= if (h > 0) {
                    String.format("%02d:%02d:%02d", h, m, s)
                } else {
                    String.format("%02d:%02d", m, s)
                }

            }
            1 -> { // 音频振幅变化回调
                val amplitude = p0 as Float
                // The amplitude is scaled by 10 before reaching the wave view.
                activity.binding.waveView.setVolume(amplitude  * 10f)

            }
            2 -> { // 更新剩余算粒
                val data = p0 as RealtimeDurUpdateResult

                activity.availablePoints = data.remainingPoints
                // The check runs only when currentDuration is an exact multiple of 60000 ms:
                // 120000 checks and 120500 does not. Recording stops when points are below the
                // price and no free allowance remains.
                if(data.currentDuration%60000==0L){
                    if(activity.availablePoints < activity.viewModel.price && activity.viewModel.remaining==0L) {
                        requestWithActivity(CallbackDispatcher(activity, 6), activity, activity)
                        activity.stopRecordingAndReset()
                    }
                }

                Log.d(activity.TAG, "更新剩余算粒: ${activity.availablePoints}")
            }

            3 -> { // 网络状态变化回调
                val networkState = p0 as Int
                // 在UI上显示网络异常状态
                if (networkState == 1) {
                    // networkTipShown allows the toast once per view model; state values other
                    // than 1 do nothing.
                    if (!activity.viewModel.networkTipShown) {
                        activity.viewModel.networkTipShown = true
                        ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_realtime_network_unstable_tips), false)
                    }
                }
            }

            else -> { // 录制结果回调
                val code = p0 as Int
                // A negative code hides loading, stops recording, shows the error dialog and logs
                // the defeat event with showPage "1".
                if (code < 0) {
                    activity.hideBaseLoadingDialog()
                    activity.stopRecordingAndReset()
                    // Stops the view-model timer, the recording service and the record timer.
                    activity.viewModel.isStopRecord()
                    Logger.d(activity.TAG, "实时转录重试多次录制失败，状态码：$code 弹窗提示")
                    activity.showErrorDialog()
                    val currentPlan = HashMap<String, String>()
                    currentPlan["showPage"] = "1"
                    Analytics.logEvent("Expose_RealtimeAudioToText_Defeat", currentPlan)
                } else if (code == 1) {
                    activity.hideBaseLoadingDialog()
                    val fragment = activity.sourceFragment
                    fragment.lastScrollTime = RealTimeSttManager.startTimeMillis
                    fragment.lastScrollY = fragment.scrollY
                    activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_realtime_pause)
                }
            }
        }
    }
}
