/*
 * Runs one player-screen action, chosen by the index fixed at construction, each time it is
 * invoked as a no-argument function. Index 0 closes the player and 1 opens the AI function
 * chooser. Indices 2 and 3 launch speech to text and video translation, and every other index
 * launches AI subtitles. Each of these three launches first reports the click. It then either
 * shows an AiTipsDialog, whose choice callback carries the flow on, or goes straight to the
 * feature for the activity's fileBean. The tips dialog is shown only while the aiTips setting is
 * off and the distribution is mainland.
 */
package app.callbacks2

import app.dialog5.AiTipsDialog
import app.analytics.Analytics
import android.content.Intent
import app.api.SpeechTextRepository
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.common.PermissionRequester
import app.common.SettingManager
import app.aidialog.ActionHandler
import app.dialog.HomeAiFunctionDialog
import java.util.HashMap
import app.tasks.DialogChoiceListener
import tasks.DialogCallback

class AiFeatureAction(private val activity: FilePlayerActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            1 -> {
                // The handler is created before the dialog so that the callback object below
                // captures this same instance for every choice.
                val handler = ActionHandler(activity, 6)
                val playerActionDialog = HomeAiFunctionDialog(activity)
                // Entry 0 is AI subtitles, 1 speech to text and 2 video translation: ActionHandler's
                // positive, neutral and negative buttons.
                playerActionDialog.callback = object : HomeAiFunctionDialog.DialogCallback {
                    override fun onSuccess(status: Int) = when (status) {
                        0 -> handler.onPositive()
                        1 -> handler.onNeutral()
                        else -> handler.onNegative()
                    }
                }
                playerActionDialog.show()
            }
            2 -> {
                FilePlayerActivity.reportAiClick(activity, "SpeechToText")
                // The tips dialog appears only when both conditions hold; otherwise the lookup
                // runs at once, and the dialog's callback resumes the flow later.
                if (!SettingManager.aiTips && AppConfig.distribution().isMainland) {
                    val dialog = AiTipsDialog()
                    dialog.setDialogChoiceCallback(PlayerDownloadCallback(activity))
                    dialog.show(activity.supportFragmentManager, "")
                } else {
                    val fileBean = activity.fileBean
                    // The document is looked up by the file's uniqid, and DialogCallback receives
                    // the result for this file.
                    SpeechTextRepository.observeDocumentByUniqid(
                        fileBean.uniqid, DialogCallback(8, activity, fileBean), activity
                    )
                }
            }
            3 -> {
                FilePlayerActivity.reportAiClick(activity, "VideoTranslate")
                if (!SettingManager.aiTips && AppConfig.distribution().isMainland) {
                    val dialog = AiTipsDialog()
                    dialog.setDialogChoiceCallback(PlayerMediaInfoCallback(activity))
                    dialog.show(activity.supportFragmentManager, "")
                } else {
                    // The event is tagged with the Space page and the select_file button before
                    // the translate screen opens.
                    val map: HashMap<String, String> = HashMap()
                    map["type"] = "Space"
                    map["clickButton"] = "select_file"
                    Analytics.trackEvent("Click_VideoTranslate", map)
                    val intent = Intent(activity, VideoTranslateActivity::class.java)
                    val fileBean: FileBean = activity.fileBean
                    intent.putExtra("fileBean", fileBean)
                    // The file is passed as a cloud file, not a local one, so the translate screen
                    // receives isLocalFile as false.
                    intent.putExtra("isLocalFile", false)
                    activity.startActivity(intent)
                }
            }
            else -> {
                FilePlayerActivity.reportAiClick(activity, "AiSubtitles")
                if (!SettingManager.aiTips && AppConfig.distribution().isMainland) {
                    val dialog = AiTipsDialog()
                    dialog.setDialogChoiceCallback(CaptionsStyleCallback(activity))
                    dialog.show(activity.supportFragmentManager, "")
                } else {
                    val fileBean = activity.fileBean
                    // No subtitle work happens here; the listener continues with this file only
                    // after the media permission request returns.
                    PermissionRequester.requestMediaPermission(activity, 3,
                        DialogChoiceListener(5, activity, fileBean)
                    )
                }
            }
        }
    }
}
