/*
 * Runs one popup menu choice for one history item. Action 0 closes the popup and asks the fragment
 * to confirm deletion. Any other action logs a rename click and opens a rename dialog prefilled
 * with the item's title. The confirmed title is passed to the view model.
 */
package youtube.summary

import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.dialog2.TitleRenameDialog
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo

class ItemMenuAction(
    private val dialog: HistoryOperatePopup2,
    private val fragment: YoutubeHistoryFragment,
    private val info: YoutubeSummaryInfo,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                dialog.dismiss()
                fragment.showTipsDialog(info)
            }
            else -> {
                val properties = LinkedHashMap<String, String>()
                properties["clickButton"] = "Rename"
                Analytics.logEvent("Click_HistoryPage", properties)

                val renameDialog = TitleRenameDialog.newInstance(bundleOf("name" to info.title))
                renameDialog.confirmListener = { title ->
                    fragment.historyViewModel.rename(info, title)
                }
                renameDialog.show(fragment.childFragmentManager, "rename")
                // The popup is dismissed only after the rename dialog has been shown.
                dialog.dismiss()
            }
        }
    }
}
