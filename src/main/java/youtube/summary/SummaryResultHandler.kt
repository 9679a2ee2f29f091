/*
 * Reacts to four kinds of updates on the summary fragment, chosen by kind: rights and prices,
 * video detail, user points, and generation state. Each branch stores values on the fragment or
 * view model and adjusts the waiting layout, the summary text and the buttons, usually finishing
 * with updateSummaryVisibility. The points and prices stored here are what SummaryClickListener
 * checks before requesting a summary. A successful state writes the summary back into the detail.
 */
package youtube.summary

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp

class SummaryResultHandler(
    private val fragment: YoutubeSummaryFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            // Rights and prices
            0 -> {
                val resp = value as YoutubeRightsResp?
                fragment.prices = resp?.prices
                // The price falls back to 10 when the response or its prices are missing, so the
                // label shows either the summary price or 10.
                fragment.defaultPrice = resp?.prices?.summary ?: 10
                fragment.updateSummaryVisibility()
                val price = fragment.prices?.summary ?: fragment.defaultPrice
                fragment.binding.tvNumber.setText(price.toString())
            }
            // Video detail
            1 -> {
                val detail = value as YoutubeDetail
                if (detail.state == 1) {
                    // A non-empty summary marks the detail as summarized, so the pending branch
                    // below runs only while no summary text exists.
                    if (detail.summary.isNotEmpty()) {
                        detail.summarized = 1
                    }
                    // A pending summary shows only the waiting layout and starts polling once. A
                    // poll that is already running is left alone, so no second poll starts.
                    if (detail.summarized == 2) {
                        fragment.binding.layoutWaiting.root.visibility = View.VISIBLE
                        fragment.binding.scrollViewAll.visibility = View.GONE
                        fragment.binding.flGetSummary.visibility = View.GONE
                        fragment.binding.flBuyVip.visibility = View.GONE
                        val taskId = detail.taskId
                        if (taskId != null && !taskId.isBlank()) {
                            val viewModel = fragment.viewModel
                            if (!taskId.isBlank() && !viewModel.isPolling) {
                                viewModel.summaryState.postValue(EmptyYoutubeState.INSTANCE)
                                viewModel.startPolling(taskId)
                            }
                        }
                    } else {
                        // A summarized detail with no text shows the short-content tip. Any other
                        // value renders the summary only when text exists.
                        if (detail.summarized == 1) {
                            val summary = detail.summary
                            if (summary != null && !summary.isBlank()) {
                                fragment.renderMarkdown(fragment.binding.tvContent, summary)
                            } else {
                                fragment.binding.tvContent.setText(fragment.getString(R.string.rec_short_content_tips))
                            }
                        } else {
                            val summary = detail.summary
                            if (summary != null && !summary.isBlank()) {
                                fragment.renderMarkdown(fragment.binding.tvContent, summary)
                            }
                        }
                        fragment.updateSummaryVisibility()
                    }
                }
            }
            // User points
            2 -> {
                val info = value as UserRecCloudInfo?
                if (info != null) {
                    val permanent = info.points.permanent
                    // Bonus and permanent points are added, for example 3 + 8 = 11, and that sum
                    // is compared with the summary price when generation is clicked.
                    fragment.usedCount = info.points.bonus + permanent
                    fragment.updateSummaryVisibility()
                }
            }
            // Summary generation state
            else -> {
                val state = value as YoutubeStateBase
                if (state is EmptyYoutubeState) {
                    fragment.binding.layoutWaiting.root.visibility = View.VISIBLE
                    fragment.binding.scrollViewAll.visibility = View.GONE
                    fragment.binding.flGetSummary.visibility = View.GONE
                    fragment.binding.flBuyVip.visibility = View.GONE
                } else if (state is SuccessState) {
                    fragment.binding.layoutWaiting.root.visibility = View.GONE
                    // The summary is copied into the current detail with summarized set to 1, and
                    // the detail is reposted so observers of detail see the finished text.
                    val detail = fragment.viewModel.detail.value
                    if (detail != null) {
                        detail.summary = state.summary
                        detail.summarized = 1
                        fragment.viewModel.detail.postValue(detail)
                    }
                    fragment.updateSummaryVisibility()
                } else if (state is ErrorState) {
                    // Errors hide the waiting layout and leave the remaining controls to
                    // updateSummaryVisibility.
                    fragment.binding.layoutWaiting.root.visibility = View.GONE
                    if (state.status == 19105) {
                        val summary = fragment.viewModel.detail.value?.summary
                        if (summary != null && !summary.isBlank()) {
                            fragment.updateSummaryVisibility()
                        } else {
                            fragment.updateSummaryVisibility()
                        }
                    } else {
                        fragment.updateSummaryVisibility()
                    }
                } else {
                    // Any other state type throws, and the message reports the handler's kind
                    // rather than the state.
                    throw IllegalStateException("unknown kind $kind")
                }
            }
        }
    }
}
