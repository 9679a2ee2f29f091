/*
 * Shows a bottom dialog where the user types a keyword and sends it to be turned into an
 * AI-written story. Sending hides the keyboard and clears the host fragment's editor and writing
 * flags. It then posts the language and keyword as JSON to the copy-writing endpoint and streams
 * the reply back into that fragment through MultiTypeCallback. The fragment's stop flag is shared
 * with that callback, so the fragment can halt the stream later. `host` must be set before a send,
 * because every fragment access goes through it.
 */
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
import app.log.UrlBuilder as LogUtils
import app.api.TextVideoApi
import app.speechtext2.UiUpdateTask
import app.analytics.MultiTypeCallback
import app.textvideo.BasicTextVideoCallback
import app.textvideo.ChoiceCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.textvideo.RequestAIStory
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class AiWritingDialog(val activity: FragmentActivity) : BaseBottomDialog<HomeKeywordAiBinding>(activity) {

    /**
     * Reset to 0 by the clean button, at the same time as the input is emptied.
     */
    var index = 0

    /** Id of the keyword subject last filled in by "another inspiration" (ResponseKeyword.id). */
    var keywordId = 0

    /**
     * Supplies the text-video fragment that receives the story and the clean notice. While it is
     * null, `sendKeyword` only hides the keyboard and the sensitive-word banner.
     */
    var host: ChoiceCallback? = null

    override fun dismiss() {
        // The keyboard is hidden before `super.dismiss()`, while the input's window token still
        // belongs to a showing window. The safe cast means a missing service simply skips this
        // step.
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
        // VIP users see neither the counter nor the VIP badge. Everyone else sees both.
        if (VipManager.isVip) {
            binding.tvNumber.visibility = View.GONE
            binding.tvIcVip.visibility = View.GONE
        } else {
            binding.tvNumber.visibility = View.VISIBLE
            binding.tvIcVip.visibility = View.VISIBLE
        }
        binding.etInput.requestFocus()
        // Outside taps do not cancel the dialog. Together with the empty `onBackPressed`, it
        // closes only through its own buttons or `dismiss()`.
        setCanceledOnTouchOutside(false)
    }

    fun sendKeyword() {
        // The sensitive-word banner is cleared on every send attempt, including one with empty
        // input.
        binding.llSensitive.visibility = View.GONE
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(
            binding.etInput.windowToken,
            0
        )

        // An empty input sends nothing. Whitespace-only text is not empty, so it is sent.
        if (binding.etInput.text.toString() != "") {
            host?.let { callback ->
                val keyword = binding.etInput.text.toString()
                val textVideoFragment = callback.fragment
                // The editor and the writing flags are reset before the request, so the streamed
                // text starts in an empty editor.
                textVideoFragment.binding.edContent.setText("")
                textVideoFragment.isWriting = false
                textVideoFragment.isWritingDone = false
                val stopped = textVideoFragment.isStopped
                // The stop flag is cleared here. This same object goes to `MultiTypeCallback`, so
                // a stop left over from a previous run cannot cut off this stream.
                stopped.set(false)
                val storyCallback = BasicTextVideoCallback(textVideoFragment, 0)
                val api = TextVideoApi
                val story = RequestAIStory(TextVideoApi.language, keyword)
                // A `LinkedHashMap` keeps the order language, then subject. That order appears in
                // both the body and the log line.
                val params = LinkedHashMap<String, String?>()
                params["language"] = story.language
                params["subject"] = story.subject
                val url = api.getHostUrl() + "/open/ai/video/generation/copy-writing"
                // The JSON body carries the common parameters, then language and subject (a null
                // value is left out).
                val body = api.buildQueryString(LinkedHashMap<String, String>().apply {
                    params.forEach { (k, v) -> if (v != null) put(k, v) }
                })
                val commonParams = RecCloudUtils.commonParams()
                val header = api.getHeader()
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBuilder = RequestBuilder2(url, commonParams, header)
                requestBuilder.content = body
                requestBuilder.mediaType = mediaType
                // OkHttp's `toMediaTypeOrNull` returns null only for a malformed type string. In
                // that case the builder's default media type is used instead.
                if (mediaType == null) {
                    requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
                }
                // The `request!!` below throws if `generateRequest` returns null, so nothing is
                // enqueued in that case.
                val request = requestBuilder.build().request.generateRequest(null)
                val tag = TextVideoApi.javaClass.simpleName
                Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
                Log.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
                Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606f" + request!!)
                Logger.d(tag, request.body.toString())
                // `enqueue` runs the call on OkHttp's threads. The callback gets the story
                // callback and the shared stop flag, and `sendKeyword` returns at once.
                NetworkConfig.client.newCall(request).enqueue(MultiTypeCallback(18, storyCallback, stopped))
                Logger.d("postMessageStream", "apiPath:/open/ai/video/generation/copy-writing,params:$params,")
                // A null language or subject is logged as the placeholder text rather than
                // failing.
                val logBuilder = StringBuilder("language:")
                    .append(story.language ?: "isNUll")
                    .append(",subject:")
                LogUtils.appendAndLog(logBuilder, story.subject ?: "isnull", ',', "getTVIntelligentStory")
            }
        }
    }

    override fun onBackPressed() {
    }

    /** AI writing confirmed (KeywordClickListener mode 1): the keyword is sent. */
    fun startAiWriting() = sendKeyword()

    override fun initViewObservable() {
        // Watcher kind 11 reacts to every change in the input field.
        binding.etInput.addTextChangedListener(ContentTextWatcher(this, 11))

        // "Another inspiration" fills the input with a suggested subject; "AI writing" checks VIP
        // (credit dialog otherwise) before sending the keyword. The earlier tvGetAi body was another
        // product's credit SDK (AgentPoint, AdPriceHelper, CreditInsufficientDialog, Mp3Util,
        // Router) and was moved verbatim to AiWritingDialogUnusedKinds.kt with the direct
        // tvYes send it replaced.
        binding.tvGetAi.setOnClickListener(KeywordClickListener(this, 0))
        binding.tvYes.setOnClickListener(KeywordClickListener(this, 1))
        // The clean button empties the input and the counter index, hides the banner, and tells
        // the host to reset its length.
        binding.tvClean.setOnClickListener {
            index = 0
            binding.etInput.setText("")
            binding.llSensitive.visibility = View.GONE
            host?.sendCleanLen()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.etInput.requestFocus()
        // The update task (kind 3) runs 100 ms after start, once the input has asked for focus.
        binding.etInput.postDelayed(UiUpdateTask(this, 3), 100)
    }

}
