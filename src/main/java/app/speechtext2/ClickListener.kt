/*
 * Handles taps on the home-page entries, choosing the branch by kind. Most branches first drop
 * fast repeat clicks. The network-bound ones then check connectivity, and new installs send a
 * first-click tracking event before the regular analytics event. The branch then acts: it starts a
 * local transcription, opens an import, web or summary screen, jumps to the history tab, or goes
 * through login into ActionLauncher's quota dialogs.
 */
package app.speechtext2

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogLinkSummaryBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

import app.util.ToastUtils

import app.log.UrlBuilder

import app.analytics.Analytics

import app.common.SettingManager

import app.dialogs.AllMediaImportDialog

import app.gesture.DispatchLambda2

import youtube.summary.YoutubeSummaryDialog

import java.util.HashMap

class ClickListener(val fragment: SpeechTextFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Every branch except 7 and 8 starts with this guard, so a quick second tap is
                // dropped before any network check or logging happens.
                if (fragment.isFastClick) return
                // Only branches 0, 3 and the default check connectivity. When the check fails they
                // show a toast and return, so no tracking or analytics event is sent.
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(fragment.requireContext(), R.string.toast_network_erro, false)
                    return
                }
                // The first-click event is sent only for new installs. Its second argument names
                // the entry that was tapped.
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "AiRealtimeAudioToText", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiRealtimeAudioToText", null)
                // Login comes first. ActionLauncher kind 1 then opens the quota dialog for
                // real-time transcription.
                fragment.runAfterLogin("RealTranscribe", "transcribe", ActionLauncher(fragment, 1))
            }
            1 -> {
                if (fragment.isFastClick) return
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "audio", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_TextExtractionHistoryPage", mapOf("type" to "Local", "clickButton" to "UploadFile"))
                // Branches 1 and 2 log the same event and differ only in the flag passed here:
                // false for this entry, true for the video entry.
                fragment.startTranscribe(false)
            }
            2 -> {
                if (fragment.isFastClick) return
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "video", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_TextExtractionHistoryPage", mapOf("type" to "Local", "clickButton" to "UploadFile"))
                fragment.startTranscribe(true)
            }
            3 -> {
                if (fragment.isFastClick) return
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(fragment.requireContext(), R.string.toast_network_erro, false)
                    return
                }
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "cloud", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_TextExtractionHistoryPage", mapOf("type" to "RecCloud", "clickButton" to "UploadFile"))
                val bundle = Bundle()
                bundle.putLong("maxDuration", 18000000L)
                bundle.putLong("maxSize", 0L)
                bundle.putInt("isFuncType", 0)
                val dialog = AllMediaImportDialog()
                dialog.setArguments(bundle)
                dialog.show(fragment.childFragmentManager, "speechTextRecMediaImportShow")
                // The chosen file and selection go to DispatchLambda2 kind 11, together with the
                // dialog and the fragment. The listener is assigned after show() has been called.
                dialog.onFileChosen = { file, selected -> DispatchLambda2(11, dialog, fragment).invoke(file, selected) }
            }
            4 -> {
                if (fragment.isFastClick) return
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "app", "Click_HomePage_Install")
                }
                val map = HashMap<String, Any?>()
                map.put("clickButton", "third_party_app")
                Analytics.logEvent("Click_TextExtractionHistoryPage", map)
                val intent = Intent(fragment.requireContext(), WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/9jcn")
                intent.putExtra("webTitle", fragment.getString(R.string.key_third_app_import))
                fragment.startActivity(intent)
            }
            5 -> {
                if (fragment.isFastClick) return
                val intent = Intent(fragment.requireActivity(), NewMainActivity::class.java)
                // Opens the main activity on tab 4 and passes this fragment's currentTab along as
                // historyTabType.
                intent.putExtra("tabType", 4)
                intent.putExtra("historyTabType", fragment.currentTab)
                fragment.startActivity(intent)
            }
            6 -> {
                if (fragment.isFastClick) return
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "YoutubeSummary", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_YoutubeSummary", null)
                // The dialog is shown with no arguments or listener set here.
                val dialog: BaseFragmentDialog<DialogLinkSummaryBinding> = YoutubeSummaryDialog()
                dialog.show(fragment.childFragmentManager, "YoutubeSummaryFragmentDialog")
            }
            // Kinds 7 and 8 both do only this and skip the fast-click guard.
            7 -> fragment.showActivation()
            8 -> fragment.showActivation()
            else -> {
                if (fragment.isFastClick) return
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(fragment.requireContext(), R.string.toast_network_erro, false)
                    return
                }
                if (SettingManager.isNewInstall) {
                    UrlBuilder.trackEvent("firstClickButton", "AiTextExtraction", "Click_HomePage_Install")
                }
                Analytics.logEvent("Click_HomePage_AiTextExtraction", null)
                // The default branch covers text extraction, and any kind outside 0 to 8 also
                // lands here. After login, ActionLauncher kind 0 opens the extraction quota
                // dialog.
                fragment.runAfterLogin("SpeechToText", "extract", ActionLauncher(fragment, 0))
            }
        }
    }
}
