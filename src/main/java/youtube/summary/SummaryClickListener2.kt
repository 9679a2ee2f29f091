/*
 * Dispatches clicks on the summary screen by the action number it was built with. Action 0 opens
 * the main activity on its history tab and closes this screen. Actions 1 and 2 hide the
 * download-success bar, and 3 and 4 switch the pager page. Action 5 copies text, 6 exports it to a
 * file, and 7 retries summary creation. Action 8, and any other value, tracks a replace click and
 * opens the summary dialog. Copy and export pick the summary text or a timestamped subtitle
 * transcript by activity.tabIndex, and track a click event first.
 */
package youtube.summary

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.callbacks2.PlayerUtils
import app.history.ListIndexHolder
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SummaryClickListener2(private val activity: YoutubeSummaryActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {

        when(action) {
            0 -> {
                val intent = Intent(activity, NewMainActivity::class.java)
                intent.putExtra("tabType", 1)
                intent.putExtra("historyTabType", ListIndexHolder.statusStart)
                activity.startActivity(intent)
                // Finishing here means going back from the main activity does not return to this
                // summary screen.
                activity.finish()
            }
            1 -> {
                activity.binding.llDownSuccess.visibility = View.GONE
            }
            2 -> {
                activity.binding.llDownSuccess.visibility = View.GONE
            }
            3 -> {
                // Passing false as the second argument switches the page without a smooth-scroll
                // animation; page 0 and page 1 are the two content pages of vpContent.
                activity.binding.vpContent.setCurrentItem(0, false)
            }
            4 -> {
                activity.binding.vpContent.setCurrentItem(1, false)
            }

            5 -> {
                var summary = ""
                // The summary fragment's binding is read only once the fragment is added;
                // otherwise summary stays empty, and copying on tab 0 puts an empty string on the
                // clipboard.
                if (activity.fragmentSummary.isAdded) {
                    summary = activity.fragmentSummary.binding.tvContent.text.toString()
                }
                val subStringBuilder = StringBuilder()
                val detail = activity.viewModel.detail.value
                // Each subtitle start is divided by 1000 and split into whole hours, minutes and
                // seconds. For example, 3725000 gives 3725, which is 1 hour, 2 minutes and 5
                // seconds, so "01:02:05". A start of 75000 gives 75, which is "01:15" with no hour
                // field. If there is no detail or no subtitles, the transcript is empty.
                detail?.subtitles?.forEach { tit ->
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
                // Tab 0 copies the summary text, and any other tab copies the transcript built
                // above. Both are built on every click even though only one is used.
                if (activity.tabIndex == 0) {
                    val hashMap = HashMap<String, String>()
                    hashMap["clickButton"] = "copySummary"
                    Analytics.track("Click_YoutubePage", hashMap)
                    activity.copyToClipboard(summary)
                } else {
                    val hashMap = HashMap<String, String>()
                    hashMap["clickButton"] = "copyOriginal"
                    Analytics.track("Click_YoutubePage", hashMap)

                    activity.copyToClipboard(subStringBuilder.toString())
                }
            }

            6 -> {
                // The export name is the file-name view's text, an underscore, then the current
                // local time in yyyyMMdd_HHmmss form, so repeated exports get distinct names down
                // to the second.
                val simpleDataFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                val fileName =
                    "${activity.binding.tvFileName.text}_${simpleDataFormat.format(Date())}"
                var summary = ""
                if (activity.fragmentSummary.isAdded) {
                    summary = activity.fragmentSummary.binding.tvContent.text.toString()
                }
                val subStringBuilder = StringBuilder()
                val detail = activity.viewModel.detail.value
                detail?.subtitles?.forEach { tit ->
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

                if (activity.tabIndex == 0) {
                    PlayerUtils.trackEvent(
                        "clickButton",
                        "exportSummary",
                        "Click_YoutubePage"
                    )
                    activity.saveSummaryText(fileName, summary)
                } else {
                    PlayerUtils.trackEvent(
                        "clickButton",
                        "exportOriginal",
                        "Click_YoutubePage"
                    )
                    activity.saveSummaryText(fileName, subStringBuilder.toString())
                }

            }

            7 -> {
                activity.disableActions()
                val hashMap = HashMap<String, String>()
                hashMap["clickButton"] = "retry"
                Analytics.track("Click_YoutubePage", hashMap)

                var url = ""
                // The URL falls back to an empty string when there is no detail or it has no url,
                // and that value is still passed to createSummary.
                activity.viewModel.detail.value?.let {
                    url = it.url ?: ""
                }
                // createSummary runs on the IO dispatcher inside the activity's lifecycleScope, so
                // the work is cancelled if that lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.createSummary(url)
                }
            }

            8 -> {
                PlayerUtils.trackEvent(
                    "clickButton",
                    "replace",
                    "Click_YoutubePage"
                )
                activity.showSummaryDialog()
            }

            else -> {
                PlayerUtils.trackEvent(
                    "clickButton",
                    "replace",
                    "Click_YoutubePage"
                )
                activity.showSummaryDialog()
            }
        }
    }
}
