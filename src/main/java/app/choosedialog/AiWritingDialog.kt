package app.choosedialog

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import net.rentarex.NetworkConfig
import app.common.RecCloudUtils
import app.common.VipManager
import app.dialogs.ContentTextWatcher
import app.http.RequestBuilder2
import app.language.LanguageHolder
import app.log.LogUtils
import app.request.AiRequestManager
import app.speechtext2.UiUpdateTask
import app.stream.IntelligentCallback
import app.textvideo.BasicTextVideoCallback
import app.textvideo.ChoiceCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.textvideo.RequestAIStory
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Bottom dialog that sends the typed keyword to the copy-writing endpoint. The streamed result
 * reaches host's fragment through BasicTextVideoCallback.
 */
class AiWritingDialog(val activity: FragmentActivity) : BaseBottomDialog<HomeKeywordAiBinding>(activity) {

    var index = 0

    var host: ChoiceCallback? = null

    /**
     * Hide the keyboard before super.dismiss(), while etInput's window token still belongs to a
     * shown window.
     */
    override fun dismiss() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(
            binding.etInput.windowToken,
            0
        )
        super.dismiss()
    }

    override fun initBinding(): HomeKeywordAiBinding {
        return HomeKeywordAiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if (VipManager.isVip) {
            binding.tvNumber.visibility = View.GONE
            binding.tvIcVip.visibility = View.GONE
        } else {
            binding.tvNumber.visibility = View.VISIBLE
            binding.tvIcVip.visibility = View.VISIBLE
        }
        // Neither outside taps nor the back key close this dialog, so it ends only through an
        // explicit action.
        binding.etInput.requestFocus()
        setCanceledOnTouchOutside(false)
    }

    /**
     * Hiding the sensitive-word row and the keyboard always happens. No request is sent when the
     * input is empty or host is null.
     */
    fun sendKeyword() {
        binding.llSensitive.visibility = View.GONE
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(
            binding.etInput.windowToken,
            0
        )

        if (binding.etInput.text.toString() != "") {
            host?.let { callback ->
                val keyword = binding.etInput.text.toString()
                val textVideoFragment = callback.fragment
                // Reset the fragment's text and writing state first, so output from an earlier run
                // does not mix with the new one.
                textVideoFragment.binding.edContent.setText("")
                textVideoFragment.isWriting = false
                textVideoFragment.isWritingDone = false
                val stopped = textVideoFragment.isStopped
                // This same flag object is handed to IntelligentCallback below, so it must be
                // cleared before the call is enqueued.
                stopped.set(false)
                val storyCallback = BasicTextVideoCallback(textVideoFragment, 0)
                val api = AiRequestManager.api
                val story = RequestAIStory(LanguageHolder.language, keyword)
                // LinkedHashMap keeps language before subject in the JSON body. Either value may
                // be null.
                val params = LinkedHashMap<String, String?>()
                params["language"] = story.language
                params["subject"] = story.subject
                val url = api.hostUrl + "/open/ai/video/generation/copy-writing"
                val body = api.toJson(params)
                val commonParams = RecCloudUtils.commonParams()
                val header = api.header
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBuilder = RequestBuilder2(url, commonParams, header)
                requestBuilder.content = body
                requestBuilder.mediaType = mediaType
                // toMediaTypeOrNull returns null only for an unparsable string. In that case the
                // builder's default type is used.
                if (mediaType == null) {
                    requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
                }
                val request = requestBuilder.build().request.generateRequest(null)
                val tag = AiRequestManager.TAG
                Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
                Log.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
                Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606f" + request!!)
                Logger.d(tag, request.body.toString())
                // The call runs asynchronously, so sendKeyword returns before any text arrives.
                NetworkConfig.client.newCall(request).enqueue(IntelligentCallback(18, storyCallback, stopped))
                Logger.d("postMessageStream", "apiPath:/open/ai/video/generation/copy-writing,params:$params,")
                val logBuilder = StringBuilder("language:")
                    .append(story.language ?: "isNUll")
                    .append(",subject:")
                LogUtils.appendAndLog(logBuilder, story.subject ?: "isnull", ',', "getTVIntelligentStory")
            }
        }
    }

    /**
     * Left empty so the back key does not close the dialog.
     */
    override fun onBackPressed() {
    }

    override fun initViewObservable() {
        binding.etInput.addTextChangedListener(ContentTextWatcher(this, 11))

        // Free keyword uses come first. With 3 left, host is told 2 and the request goes out. With
        // none left and 0 points, the VIP page opens. Otherwise the credit dialog checks points
        // and sends only on success.
        binding.tvGetAi.setOnClickListener {
            val keywordCounts = BuildConfig.getAgentBean("home").limit?.keyWordWriter
            val point = AgentPoint.getOne("home").point
            if (keywordCounts == 0 && point == 0) {
                Router.gotoAIVip(activity)
            } else if (keywordCounts!! > 0) {
                host?.sendLen(keywordCounts - 1)
                sendKeyword()
            } else {
                var data = AdPriceHelper.getInstance().getAdPrice(Consumption.KEY_WORD_WRITER)
                CreditInsufficientDialog(
                    activity,
                    AgentPoint.getOne("home").point,
                    data.pointConsumption!!, "aigcMain", "Function", "AIGC",
                    "copy writing"
                ).apply {
                    checkPointsFromActivity(activity, Consumption.KEY_WORD_WRITER, {
                        if (Ad.isHaveAd(Ad.AD_INTELLIGENCE)) {
                            Mp3Util.uploadAdClick(
                                true,
                                "Unlock",
                                data.tips!!,
                                "Ad",
                                "tryAdNow",
                                "copy writing"
                            )
                        } else {
                            Mp3Util.uploadAdClick(
                                true,
                                "Unlock",
                                data.tips!!,
                                "Point",
                                "tryPointNow",
                                "copy writing"
                            )
                        }
                        host?.sendLen(it)
                    }) {
                        sendKeyword()
                    }
                }
            }
        }

        binding.tvYes.setOnClickListener {
            sendKeyword()
        }
        // Clearing also resets index and tells host the count was cleared.
        binding.tvClean.setOnClickListener {
            index = 0
            binding.etInput.setText("")
            binding.llSensitive.visibility = View.GONE
            host?.sendCleanLen()
        }
    }

    override fun onStart() {
        super.onStart()
        // Focus is requested again each time the dialog starts. UiUpdateTask runs 100 ms later,
        // once the window is showing.
        binding.etInput.requestFocus()
        binding.etInput.postDelayed(UiUpdateTask(this, 3), 100)
    }

}
