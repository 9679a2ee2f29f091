/*
 * Handles two summary-page buttons chosen by kind: 0 requests summary generation for the current
 * video, and any other value opens the VIP purchase page. Generation needs a non-blank task ID, an
 * active VIP and enough points. The response lands in the view model's createResult LiveData,
 * while the waiting UI is driven through summaryState.
 */
package youtube.summary

import android.content.Intent
import android.view.View
import api.http.LiveDataCallback
import app.analytics.Analytics
import app.api.ResponseHandlerPair
import app.api.YoutubeApi
import app.callbacks2.PlayerUtils
import app.common.ActivationHelper
import app.common.RecCloudUtils
import app.common.VipManager
import app.http.factory.HttpManager
import com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

class SummaryClickListener(
    private val fragment: YoutubeSummaryFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Generate summary button
            0 -> {
                PlayerUtils.trackEvent("clickButton", "generateSummary", "Click_YoutubePage")
                val taskId = fragment.viewModel.detail.value?.taskId
                // A missing detail or task ID ends the click without doing anything.
                taskId ?: return
                if (taskId.isBlank()) return

                val isVipActive = VipManager.isVip
                // usedCount holds bonus plus permanent points. With 4 + 6 = 10 and a summary price
                // of 10 the check passes; with a price of 12 it fails. When no prices are loaded,
                // defaultPrice is compared instead.
                val hasEnoughCredits =
                    fragment.usedCount >= (fragment.prices?.summary ?: fragment.defaultPrice)

                if (isVipActive && hasEnoughCredits) {
                    val viewModel = fragment.viewModel
                    val summaryState = viewModel.summaryState
                    if (taskId.isBlank()) {
                        summaryState.postValue(ErrorState(-1, 0, "\u4efb\u52a1ID\u4e3a\u7a7a"))
                    } else {
                        if (viewModel.isPolling) {
                            // Any running poll is stopped first. Posting EmptyYoutubeState then
                            // switches the page to its waiting layout before the request goes out.
                            viewModel.stopPolling()
                        }
                        summaryState.postValue(EmptyYoutubeState.INSTANCE)
                        val api = YoutubeApi.instance
                        val liveData = viewModel.createResult
                        val state = viewModel.requestState
                        val params = LinkedHashMap<String, String>()
                        // For task ID abc the request goes to the host URL plus
                        // /ai/av/chat-video/youtube/abc/summary, with the API's headers and its
                        // combined, here empty, parameters.
                        val path = "/ai/av/chat-video/youtube/$taskId/summary"
                        val url = RecCloudUtils.beginRequest(state).append(api.getHostUrl()).append(path).toString()
                        val builder = HttpManager.post()
                        builder.url = url
                        builder.tag = null
                        builder.headers = api.getHeader()
                        builder.params = api.combineParams(params)
                        builder.build().execute(
                            LiveDataCallback(liveData, state, YtbSummaryCreateResp::class.java, ResponseHandlerPair(api, 2))
                        )
                    }
                } else {
                    // Without VIP or enough points, only the visibility of the summary controls is
                    // refreshed.
                    fragment.updateSummaryVisibility()
                }
            }
            // Not enough credits: open the purchase page
            else -> {
                val activity = fragment.requireActivity()
                // The entry context is stored on ActivationHelper and logged with the same values
                // under Expose_VipPage before the purchase page opens.
                ActivationHelper.entryPage = "Function"
                ActivationHelper.functionName = "YoutubeSummary"
                ActivationHelper.subFeature = "generate"
                ActivationHelper.triggerReason = "credit_insufficient"
                val map = hashMapOf("entryPage" to "Function", "functionName" to "YoutubeSummary")
                map["sub_feature"] = "generate"
                map["trigger_reason"] = "credit_insufficient"
                Analytics.logEvent("Expose_VipPage", map)
                activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
            }
        }
    }
}
