package tasks

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.api.SubtitlesApi
import app.common.SettingManager
import app.download2.AppConfig2
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

/**
 * Request results of the file player, by [kind] ([activity] is always the FilePlayerActivity):
 * - 7: the "origin" caption language was switched on (SubtitlesApi.updateCaptions with
 *   "origin,code"). The original captions and those of [payload]'s language are shown, then the
 *   captions are reloaded from the server.
 * - 8: the speech-to-text document of the file ([payload], a FileBean) was looked up
 *   (SpeechTextRepository.observeDocumentByUniqid). An existing document opens the result page;
 *   status 19910 (no document yet) opens the template page that starts one, for files up to 5 h.
 */
class DialogCallback(
    @JvmField val kind: Int,
    @JvmField val activity: FilePlayerActivity,
    @JvmField val payload: Any?,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        when (kind) {
            7 -> {
                // The language popup is dismissed before the caption views change.
                activity.languagePopup?.dismiss()
                activity.binding.llText.visibility = View.VISIBLE
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                // For kind 7 payload must be a LanguageBeanCreate; anything else fails this cast.
                val language = payload as LanguageBeanCreate
                val shown = activity.captionTracks
                // Cleared then refilled: only "origin" and the chosen code stay, every matching
                // entry of captionsList kept.
                shown.clear()
                shown.addAll(activity.captionsList.filter { it.lang == "origin" || it.lang == language.code })
                activity.addCaptionsView()
                val uniqid = activity.fileBean.uniqid
                // The server copy replaces the local one. Its result must be a List; items of
                // other types are dropped.
                SubtitlesApi.getCaptions(RequestGetCaptions(uniqid, null), object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        activity.onCaptionsLoaded(uniqid, (data as List<*>).filterIsInstance<ResponseSaveCaptions>())
                    }
                })
            }

            else -> {
                // Every kind other than 7 lands here. The cast fails unless the result is a
                // SpeechTextInfoDetailed; the page gets only the FileBean.
                data as SpeechTextInfoDetailed
                openSpeechText(AudioRecordResultActivity::class.java)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            // Only the status reaches the toast.
            7 -> ToastUtils.showErrorCode(activity, status, null)

            else -> {
                // Only "no document yet" leads on; other failures are ignored, as on the space list.
                if (status != 19910) return
                // For kind 8 payload must be a FileBean; anything else fails this cast.
                val fileBean = payload as FileBean
                // Duration is in milliseconds: 5 h is 18,000,000 ms, and a file of exactly 5 h is
                // still accepted.
                if (fileBean.duration > 5 * 60 * 60 * 1000L) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_st_ai_content_time_tips, 5), false)
                    return
                }
                openSpeechText(STChooseTemplatePageActivity::class.java)
            }
        }
    }

    private fun openSpeechText(page: Class<*>) {
        val fileBean = payload as FileBean
        val map = HashMap<String, String>()
        // The event's time is the duration in milliseconds, as a string.
        map["type"] = "RecCloud录咖云端"
        map["time"] = fileBean.duration.toString()
        Analytics.trackEvent("Select_AnyFile", map)
        // The AI tips are off once a file leaves for speech-to-text, as on the space list.
        SettingManager.disableAiTips()
        // Recorded as the source page so later steps treat this start like one from the space
        // list.
        AppConfig2.sourcePage = "SpaceFragmentOld"
        val intent = Intent(activity, page)
        intent.putExtra("fileBean", fileBean)
        // A cloud file, whole (not truncated).
        intent.putExtra("isTruncation", false)
        intent.putExtra("isSource", "Reccloud")
        intent.putExtra("isLocalFile", false)
        activity.startActivity(intent)
    }
}
