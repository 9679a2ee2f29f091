/*
 * Continues the speech-to-text flow for one cloud file from a SpaceFragment. A successful document
 * lookup opens the result screen for the file. A failure with action code 19910 opens the template
 * chooser instead, unless the file is over five hours long. Both paths log the same Select_AnyFile
 * event, disable AI tips and set the source page before starting the activity. Confirming the tips
 * dialog disables the tips and requests media permission, which passes on to
 * SubtitleActionCallback.
 */
package app.callbacks2

import app.analytics.Analytics
import android.content.Intent
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import app.common.PermissionRequester
import app.common.SettingManager
import app.download2.AppConfig2
import java.util.HashMap
import app.util.ToastUtils

class SpeechTextCallback(private val fragment: SpaceFragment, private val fileBean: FileBean) : ResultCallback, DialogChoiceCallback {

    override fun onSuccess(data: Any?) {
        val speechTextInfo = data as SpeechTextInfoDetailed
        val map = HashMap<String, String>()
        map["type"] = "RecCloud录咖云端"
        map["time"] = fileBean.duration.toString()
        Analytics.trackEvent("Select_AnyFile", map)
        SettingManager.disableAiTips()
        AppConfig2.sourcePage = "SpaceFragmentOld"
        val intent = Intent(
            fragment.requireActivity(),
            AudioRecordResultActivity::class.java
        )
        intent.putExtra("fileBean", fileBean)
        intent.putExtra("isTruncation", false)
        intent.putExtra("isSource", "Reccloud")
        intent.putExtra("isLocalFile", false)
        fragment.startActivity(intent)
    }

    override fun onFailure(actionCode: Int, errorMsgResId: Int, errorMsg: String?) {
        // Failures with any other action code are ignored.
        if (actionCode == 19910) {
            // The limit is 5 × 60 × 60 × 1000 = 18,000,000 ms, so a file of exactly five hours
            // still proceeds.
            if (fileBean.duration > 5 * 60 * 60 * 1000L) {
                ToastUtils.showOnMainThread(
                    fragment.requireActivity(),
                    fragment.getString(R.string.home_st_ai_content_time_tips, 5),
                    false
                )
                return
            }
            val map = HashMap<String, String>()
            map["type"] = "RecCloud录咖云端"
            map["time"] = fileBean.duration.toString()
            Analytics.trackEvent("Select_AnyFile", map)
            SettingManager.disableAiTips()
            AppConfig2.sourcePage = "SpaceFragmentOld"
            val intent = Intent(
                fragment.requireActivity(),
                STChooseTemplatePageActivity::class.java
            )
            intent.putExtra("fileBean", fileBean)
            intent.putExtra("isTruncation", false)
            intent.putExtra("isSource", "Reccloud")
            intent.putExtra("isLocalFile", false)
            fragment.startActivity(intent)
        }
    }

    override fun onConfirm(data: Any?) {
        // The tips are disabled before the permission request, whatever its outcome.
        SettingManager.disableAiTips()
        PermissionRequester.requestMediaPermission(fragment.requireActivity(), 3,
            SubtitleActionCallback(fragment, fileBean)
        )
    }

    fun onFinish() {
    }

    override fun close() {

    }
}
