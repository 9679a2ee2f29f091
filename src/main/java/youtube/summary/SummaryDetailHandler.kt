/*
 * Handles request results for the summary screen, chosen by action: 0 renders a fetched
 * YoutubeDetail, 2 stores a new task id and requests its summary, 1 retries or fails on a
 * detail-query State, and any other value shows failure on an error State. Rendering a detail
 * branches on detail.state: 1 shows the finished result and tracks analytics, 0 or 4 queries again
 * one second later through activity.handler, and other states choose a failure layout by error
 * status and report it. The data argument is cast without a check, so its type must match the
 * action.
 */
package youtube.summary

import android.view.View
import app.analytics.Analytics
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.zhy.http.okhttp.model.State
import java.util.HashMap

class SummaryDetailHandler(private val activity: YoutubeSummaryActivity, private val action: Int): (Any) -> Unit {
    override fun invoke(data: Any) {
        when(action) {
            0 -> {
                val detail = data as YoutubeDetail
                // Each received detail resets pendingTab to 0. Action 1 uses pendingTab as its
                // retry counter, so every successful detail response restarts the retry budget.
                activity.pendingTab = 0
                activity.binding.tvSummary.isEnabled = detail.state == 1
                activity.videoTitle = detail.title ?: ""
                if (!detail.url.isNullOrBlank())
                    activity.fileName = detail.url
                activity.updateFileNameView(detail)

                activity.binding.llImport.visibility = if (detail.state == 1) View.VISIBLE else View.GONE
                activity.updateButtonVisibility(detail)
                if (detail.state == 1) {
                    // Removing tipsRotator from the handler stops the waiting tips from rotating
                    // once the result is ready.
                    activity.handler.removeCallbacks(activity.tipsRotator)
                    activity.binding.tvSummary.isEnabled = true
                    activity.binding.tvSource.isEnabled = true
                    activity.binding.ivCopy.isEnabled = true
                    activity.binding.llImport.isEnabled = true
                    activity.binding.layoutWaiting.root.visibility = View.GONE
                    activity.binding.layoutOverLimit.root.visibility = View.GONE
                    activity.binding.layoutFailRetry.root.visibility = View.GONE

                    // The analytics here read the view model's current detail, not the detail
                    // argument. If that value is null, nothing is tracked.
                    activity.viewModel.detail.value?.let {
                        val subStringBuilder = StringBuilder()
                        val hashMap = HashMap<String, String>()
                        it.subtitles?.forEach { tit ->
                            val time = tit.start / 1000
                            val hour = time / 60 / 60
                            val minute = (time - hour * 3600) / 60
                            val second = time - hour * 3600 - minute * 60
                            val timeString = if (hour > 0) {
                                String.format("%02d:%02d:%02d", hour, minute, second)
                            } else {
                                String.format("%02d:%02d", minute, second)
                            }
                            subStringBuilder.append("$timeString  ${tit.text}\n")
                        }
                        hashMap["isSuccess"] = "1"
                        hashMap["task_id"] = it.taskId ?: ""
                        val textString = subStringBuilder.toString()
                        val length = textString.length
                        hashMap["text"] =
                            textString.substring(0, if (length > 1000) 1000 else length)
                        hashMap["time"] = (it.duration * 1000).toString()
                        hashMap["cc_subtitle"] = it.hasSubtitle.toString()
                        hashMap["linkType"] =
                            YoutubeSummaryActivity.detectPlatform(
                                it.originType,
                                it.url
                            )
                        Analytics.track("Expose_YoutubeResult", hashMap)

                    }
                } else if (detail.state == 0 || detail.state == 4) {
                    activity.binding.layoutWaiting.tvText.text =
                        activity.getString(R.string.key_youtube_processing)
                    activity.binding.layoutWaiting.tvTips.visibility = View.VISIBLE
                    // States 0 and 4 poll again after 1000 ms with the stored taskId. Polling
                    // repeats until a later detail reaches another state.
                    activity.handler.postDelayed({ activity.viewModel.querySummaryDetail(activity.taskId) }, 1000L)
                } else {
                    // Each of the statuses 19105, 19456 and 19452 gets its own screen. 19456 shows
                    // only the over-limit layout, and 19452 shows only the no-audio layout. Any
                    // other status shows the fail state.
                    if (detail.error.status == 19105) {
                        // For status 19105 the credit dialog appears only when activity.url is
                        // non-empty; otherwise the fail state is shown.
                        if (activity.url.isNotEmpty()) {
                            activity.binding.layoutWaiting.root.visibility = View.GONE
                            activity.showCreditDialog()
                        } else {
                            activity.showFailState()
                        }
                    } else if (detail.error.status == 19456) {
                        activity.handler.removeCallbacks(activity.tipsRotator)
                        activity.binding.layoutWaiting.root.visibility = View.GONE
                        activity.binding.layoutOverLimit.root.visibility = View.VISIBLE
                        activity.binding.layoutFailRetry.root.visibility = View.GONE
                        activity.binding.layoutNoAudio.root.visibility = View.GONE
                    } else if (detail.error.status == 19452) {
                        activity.handler.removeCallbacks(activity.tipsRotator)
                        activity.binding.layoutWaiting.root.visibility = View.GONE
                        activity.binding.layoutOverLimit.root.visibility = View.GONE
                        activity.binding.layoutFailRetry.root.visibility = View.GONE
                        activity.binding.layoutNoAudio.root.visibility = View.VISIBLE
                    } else {
                        activity.showFailState()
                    }
                    // Every state other than 0, 1 and 4 is reported after its layout is set, with
                    // the error message passed as both text arguments.
                    activity.reportResult(
                        detail.state,
                        detail.error.status,
                        detail.error.message,
                        detail.error.message
                    )
                }
            }

            2 -> {
                val createResult = data as YtbSummaryCreateResp
                // The task id is stored before the request, because the delayed detail queries
                // read activity.taskId.
                activity.taskId = createResult.taskId
                activity.viewModel.requestSummary(activity.taskId)
            }

            1 -> {
                val state = data as State
                if (state is State.Error) {
                    if (state.status == 19105) {
                        activity.showFailState()
                        activity.showCreditDialog()
                        activity.reportResult(
                            state.status,
                            state.httpResponseCode,
                            state.errorMessage,
                            "没有点数"
                        )
                    } else if (++activity.pendingTab <= 5) {
                        activity.handler.postDelayed({ activity.viewModel.querySummaryDetail(activity.taskId) }, 1000L)
                    } else {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.key_youtube_network_error),
                            false
                        )
                        activity.showFailState()
                        activity.reportResult(
                            state.status, state.httpResponseCode,
                            "多次重试后失败" + state.errorMessage, "重试后失败"
                        )
                        Logger.e("YoutubeSummaryActivity", "queryYoutubeSummaryDetail failed: " + state.errorMessage)
                    }
                }
            }

            else -> {
                val state = data as State
                if (state is State.Error) {
                    activity.showFailState()
                    // The fail state is shown for every error here, and status 19105 additionally
                    // opens the credit dialog.
                    if (state.status == 19105) {
                        activity.showCreditDialog()
                    }
                }
            }
        }
    }
}
