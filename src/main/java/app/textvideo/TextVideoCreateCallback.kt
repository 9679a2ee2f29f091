/*
 * Drives creation of a text-to-video task from the create fragment. submitCreate posts the prompt,
 * aspect and styles to the generation endpoint and observes the resulting LiveData, which routes
 * results to onSuccess or to failure handling. onSuccess re-enables the create button and opens
 * the creation history screen. onError records an analytics result and picks a dialog or toast
 * from the error code. The create button stays disabled while a request is in flight and is turned
 * back on in both outcomes, except for code 19916, which keeps it off.
 */
package app.textvideo

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.ApiResponseHandler
import app.api.TextVideoApi
import app.common.RecCloudUtils
import api.http.LiveDataCallback
import app.http.factory.HttpManager
import app.listener.DialogCallback2
import callback.ResultCallback
import app.observers.ObserverAdapter
import app.log.UrlBuilder as QuotaDialogs
import app.auth2.DialogFactory as TipsDialogs
import app.util.ToastUtils
import app.dialog.DialogFactory
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity
import com.zhy.http.okhttp.model.State
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Callback for creating text-to-video tasks.
 *
 * Submits the task and, on success, navigates to [TextVideoCreateHistoryActivity].
 * On error, handles the tips dialog case, insufficient credits, quota limits and other error codes.
 */
class TextVideoCreateCallback(
    private val fragment: TextVideoCreateFragment
) : ResultCallback, DialogCallback2 {

    override fun onError(errorCode: Int, status: Int, message: String) {
        fragment.setCreateEnabled(true)
        val properties = HashMap<String, String>()
        properties["isSuccess"] = "0"
        
        // Code 19105 is logged with a fixed reason. Every other code is logged as a brace-wrapped
        // summary with a placeholder task id, the code as state, the message and the country.
        val reason = if (errorCode == 19105) {
            "Insufficient equity points"
        } else {
            var msgSuffix = message
            var taskId = "一开始失败，无"
            "{task_id:$taskId,state:$errorCode,message：$msgSuffix,process:0,task_type:2,country:${getCountryCode()}}"
        }
        properties["reason"] = reason
        properties["country"] = getCountryCode()
        
        Analytics.track("Expose_BasicVideo_Result", properties)
        
        when (errorCode) {
            // 19916 keeps creation disabled and marks a pending task. It then shows a tips dialog
            // whose choice goes, together with the server message, to MultiCallback kind 1.
            19916 -> {
                fragment.setCreateEnabled(false)
                fragment.hasPendingTask = true
                TipsDialogs.createTipsDialog(
                    fragment.getString(R.string.ts_tips),
                    fragment.getString(R.string.ts_content),
                    fragment.getString(R.string.key_lv_cancle),
                    fragment.getString(R.string.key_lv_sure),
                    fragment.getString(R.string.ts_content),
                    fragment.requireActivity().getColor(R.color.erro_grey),
                    true,
                    256
                ).apply {
                    setDialogChoiceCallback(MultiCallback(1, message, fragment))
                }.show(fragment.requireActivity().supportFragmentManager, "tips")
            }
            19105 -> {
                val activity = fragment.requireActivity()
                // 19105 opens the insufficient-credits dialog.
                DialogFactory.createCreditDialog(
                    activity.getString(R.string.point_not_enough),
                    activity.getString(R.string.key_lv_cancle),
                    activity.getString(R.string.mine_vip_active_now),
                    0L,
                    false,
                    "Function",
                    "TextToVideo",
                    "scenes",
                    "credit_insufficient",
                    48
                ).show(activity.supportFragmentManager, "tv_point_not_enough")
            }
            19106, 19107 -> {
                // 19106 and 19107 share one quota dialog, shown through showIfInsufficient. Its
                // bundle names the count and capacity sources and the entry page.
                val bundle = RecCloudUtils.bundleOf(
                    "sourceNum", "ProTextToVideo_QuantityMax",
                    "sourceSpace", "ProTextToVideo_CapacityMax"
                )
                bundle.putString("entryPage", "Function")
                QuotaDialogs.createQuotaDialog(bundle, "functionName", "TextToVideo", "subFeature", "scenes")
                    .apply { arguments = bundle }
                    .showIfInsufficient(fragment.requireActivity(), "BasicTextToVideo_WrittenNotEnough")
            }
            else -> {
                // Any other code is shown as an error toast for that code.
                ToastUtils.showErrorCode(fragment.requireActivity(), errorCode, null)
            }
        }
    }

    private fun getCountryCode(): String {
        // The tag comes from the default locale's language through RecCloudUtils.languageCountry
        // and is lowercased with the default locale.
        val language = Locale.getDefault().language
        val localeTag = RecCloudUtils.languageCountry("getDefault(...)", language, "toLowerCase(...)", "getCountry(...)")
        return localeTag.lowercase(Locale.getDefault())
    }

    override fun onStart() {}

    override fun onCancel() {}

    override fun submitCreate() {
        // Creation is disabled first so a second tap cannot submit a duplicate request. The
        // sensitive-word notice is then hidden, and the editor text replaces the request's prompt.
        fragment.setCreateEnabled(false)
        fragment.binding.llSensitiveOk.isVisible = false
        Analytics.track("Expose_StartTextToVideo_Pro", null)
        val contentText = fragment.binding.edContent.text.toString()
        val request = fragment.createTaskRequest
        request.text_prompt = contentText
        
        val api = TextVideoApi.instance
        // Results go to a fresh callback for the same fragment, not to this instance.
        val callback = TextVideoCreateCallback(fragment)
        val activity = fragment.requireActivity()
        val resultLiveData = MutableLiveData<Any?>()
        val stateLiveData = MutableLiveData<State>()
        val params = LinkedHashMap<String, String>()
        // The aspect is always sent as text, while the prompt and styles are sent only when
        // non-null.
        params["video_aspect"] = request.video_aspect.toString()
        val textPrompt = request.text_prompt
        if (textPrompt != null) {
            params["text_prompt"] = textPrompt
        }
        val styles = request.styles
        if (styles != null) {
            params["styles"] = styles
        }
        params["return_prohibited_words"] = "2"
        params["app_lang"] = api.language
        stateLiveData.postValue(State.loading())
        val url = api.getHostUrl() + "/ai/video/generation/text-to-video"
        val builder = HttpManager.post()
        builder.url = url
        builder.tag = null
        builder.headers = api.getHeader()
        builder.params = api.combineParams(params)
        // The response is parsed as ResponseTVTaskIdCommon, with api.handleResponse applied to the
        // raw response and content.
        builder.build().execute(
            LiveDataCallback(resultLiveData, stateLiveData, ResponseTVTaskIdCommon::class.java) { response, content ->
                api.handleResponse(response, content)
            }
        )
        // Both LiveData objects are new on every submit and are observed for the activity's
        // lifecycle.
        resultLiveData.observe(activity) { callback.onSuccess(it) }
        // Server errors pass their status and HTTP code on, while network errors are passed as -1,
        // -1 with their message.
        stateLiveData.observe(activity) { state ->
            // Only failures are forwarded; loading and success states change nothing here.
            when (state) {
                is State.Error -> callback.onFailure(state.status, state.httpResponseCode, state.errorMessage.toString())
                is State.NetError -> callback.onFailure(-1, -1, state.message.toString())
                else -> {}
            }
        }
    }

    override fun onClose() {}

    override fun onSuccess(data: Any?) {
        // The payload must be a ResponseTVTaskIdCommon; any other value throws ClassCastException.
        val response = data as ResponseTVTaskIdCommon
        fragment.setCreateEnabled(true)
        fragment.startActivity(Intent(fragment.requireActivity(), TextVideoCreateHistoryActivity::class.java))
    }
}
