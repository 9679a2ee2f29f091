/*
 * Runs a bottom dialog whose layout is picked by task: 0 and 1 share the AI keyword layout, and
 * any other value shows the video aspect chooser. initViewObservable wires each button to a
 * listener object holding the dialog and a button number. For the keyword layouts, the confirm
 * listener ends in sendStoryRequest (task 0) or sendStoryRequestTyped (task 1). Each of those
 * reads etInput, clears the target fragment's editor and resets its flags, then enqueues a POST to
 * the story intelligent endpoint. The response goes to a callback built on that fragment, so
 * callback or presenter must be set before confirming, matching the task.
 */
package app.aidialog

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoAspectBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.textspeech.ResponseAIStoryIntelligent

import app.api.SpeechAnswerStreamApi
import app.choosedialog.OrientationClickListener
import app.common.VipManager
import app.common.RecCloudUtils
import app.dialogs.ContentTextWatcher
import app.textspeech.MergeListener
import net.rentarex.NetworkConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.history.UiTaskRunnable
import app.http.request.RequestBuilder2 as JsonPostRequest
import app.analytics.MultiTypeCallback
import app.textspeech.FragmentTaskCallback
import app.textspeech.StoryRequestCallback
import app.textspeech.TimbreCallback
import app.util.LanguageUtils

/**
 * task is fixed at construction, and every override switches on it with the same three cases. Any
 * new task value therefore falls into the aspect-chooser branch everywhere.
 */
class AiKeywordDialog(@JvmField val activity: FragmentActivity, val task: Int) : BaseBottomDialog<ViewBinding>(activity) {

    /**
     * Must be set before confirming the single-voice flow (sendStoryRequest streams into its
     * fragment); sendStoryRequestTyped uses [presenter]. When it is null, confirming sends nothing.
     */
    var callback: MergeListener? = null

    /** The multi-voice screen's story callback (task 1); sendStoryRequestTyped streams into its fragment. */
    @JvmField var presenter: StoryRequestCallback? = null
    /**
     * Tasks 0 and 1 inflate the same binding, so the later casts to HomeKeywordAiBinding hold for
     * both. Any other task gets HomeDialogChooseVideoAspectBinding, and calling the keyword
     * methods then fails the cast.
     */
    override fun initBinding(): ViewBinding {
        when(task){
            0->{
                return HomeKeywordAiBinding.inflate(layoutInflater)
            }
            1->{
                return HomeKeywordAiBinding.inflate(layoutInflater)
            }
            else->{
                return HomeDialogChooseVideoAspectBinding.inflate(layoutInflater)
            }
        }

    }

    override fun initView() {
        when(task){
            // tvIcVip and tvNumber are hidden for VIP users. The status is checked only once here,
            // so a change while the dialog is open is not reflected.
            0->{
                (binding as HomeKeywordAiBinding).tvIcVip.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
                (binding as HomeKeywordAiBinding).tvNumber.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
                (binding as HomeKeywordAiBinding).etInput.requestFocus()
                // Outside touches don't close the dialog, and onBackPressed ignores back for this
                // task. That leaves the cancel button or a direct dismiss call as the way to close
                // it.
                setCanceledOnTouchOutside(false)
            }
            1->{
                (binding as HomeKeywordAiBinding).tvIcVip.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
                (binding as HomeKeywordAiBinding).tvNumber.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
                (binding as HomeKeywordAiBinding).etInput.requestFocus()
                setCanceledOnTouchOutside(false)
            }
            else->{

            }
        }

    }

    override fun initViewObservable() {
        when(task){
            // tvYes starts disabled at half opacity, and the ContentTextWatcher on etInput is the
            // only hook here that reacts to typing. The three buttons get listener numbers 0, 1
            // and 2, matching the listener's get-keywords, confirm and cancel branches.
            0->{
                (binding as HomeKeywordAiBinding).tvYes.alpha = 0.5f
                (binding as HomeKeywordAiBinding).tvYes.isEnabled = false
                (binding as HomeKeywordAiBinding).etInput.addTextChangedListener(ContentTextWatcher(this, 5))
                (binding as HomeKeywordAiBinding).tvGetAi.setOnClickListener(AiKeywordClickListener(this, 0))
                (binding as HomeKeywordAiBinding).tvYes.setOnClickListener(AiKeywordClickListener(this, 1))
                (binding as HomeKeywordAiBinding).tvClean.setOnClickListener(AiKeywordClickListener(this, 2))
            }
            // This is the same wiring as task 0, but with the Alt listeners and watcher number 6,
            // which route confirm to sendStoryRequestTyped.
            1->{
                (binding as HomeKeywordAiBinding).tvYes.alpha = 0.5f
                (binding as HomeKeywordAiBinding).tvYes.isEnabled = false
                (binding as HomeKeywordAiBinding).etInput.addTextChangedListener(ContentTextWatcher(this, 6))
                (binding as HomeKeywordAiBinding).tvGetAi.setOnClickListener(AiKeywordAltClickListener(this, 0))
                (binding as HomeKeywordAiBinding).tvYes.setOnClickListener(AiKeywordAltClickListener(this, 1))
                (binding as HomeKeywordAiBinding).tvClean.setOnClickListener(AiKeywordAltClickListener(this, 2))
            }
            else->{
                // Each orientation row gets its own listener: 0 for llLand and 1 for llVertica.
                val listener = OrientationClickListener(this, 0)
                (binding as HomeDialogChooseVideoAspectBinding).llLand.setOnClickListener(listener)
                val listener1 = OrientationClickListener(this, 1)
                (binding as HomeDialogChooseVideoAspectBinding).llVertica.setOnClickListener(listener1)
            }
        }

    }

    /**
     * super.onStart runs first in every branch. For the keyword layouts, focus is requested again
     * and UiTaskRunnable is posted to run on the main thread 100 ms later, not during onStart.
     */
    override fun onStart() {
        when(task){
            0->{
                super.onStart()
                (binding as HomeKeywordAiBinding).etInput.requestFocus()
                (binding as HomeKeywordAiBinding).etInput.postDelayed(UiTaskRunnable(this, 21), 100)
            }
            1->{
                super.onStart()
                (binding as HomeKeywordAiBinding).etInput.requestFocus()
                (binding as HomeKeywordAiBinding).etInput.postDelayed(UiTaskRunnable(this, 22), 100)
            }
            else->{
                super.onStart()
            }
        }
    }

    /**
     * This is the single-voice confirm path. It hides llSensitive and the keyboard, then acts only
     * if etInput is non-empty and callback is set. In that case it clears the target fragment's
     * editor, resets its stream flags and enqueues the story request. The method returns at once,
     * and results arrive later through FragmentTaskCallback.
     */
    fun sendStoryRequest(){
        (binding as HomeKeywordAiBinding).llSensitive.visibility = View.GONE
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow((binding as HomeKeywordAiBinding).etInput.windowToken, 0)
        }
        // Only the empty string is rejected, so input of just spaces, such as "  ", is still sent
        // as the prompt.
        if ((binding as HomeKeywordAiBinding).etInput.text.toString() != "") {
            callback?.let {
                val keyword = (binding as HomeKeywordAiBinding).etInput.text.toString()
                val fragment = it.fragment
                // The editor is cleared before the request so the returned text starts from an
                // empty editor.
                fragment.binding.edContent.setText("")
                // Stream state of the screen's typing effect (TypingProgressTask) starts over.
                fragment.isStreamEnd = false
                fragment.isTypingDone = false
                val language = LanguageUtils.getTranslationLanguage()
                // The screen's stop button sets this flag (TtsClickListener).
                val stopFlag = fragment.translating
                // The same flag object is passed to MultiTypeCallback below, so this request and
                // the screen share one flag.
                stopFlag.set(false)
                val intelligent = ResponseAIStoryIntelligent(keyword, language)
                val api = SpeechAnswerStreamApi
                val streamCallback = FragmentTaskCallback(fragment)
                // LinkedHashMap keeps insertion order, so the content built from it lists
                // language, then prompt.
                val map = LinkedHashMap<String, String>()
                map["language"] = intelligent.language
                map["prompt"] = intelligent.prompt
                val url = api.getHostUrl() + "/ai/audio/speech/story/intelligent"
                val content = api.buildQueryString(map)
                val params = RecCloudUtils.createParams()
                val header = api.getHeader()
                // toMediaTypeOrNull returns null only if the string cannot be parsed, and the
                // check below then falls back to DEFAULT_MEDIA_TYPE.
                val type = "application/json; charset=utf-8".toMediaTypeOrNull()
                val postRequest = JsonPostRequest(url, params, header)
                postRequest.content = content
                postRequest.mediaType = type
                if (type == null) {
                    postRequest.mediaType = JsonPostRequest.DEFAULT_MEDIA_TYPE
                }
                // A null request throws at the !! in the log line below, before anything is
                // enqueued.
                val request = postRequest.build().request.generateRequest(null)
                val tag = SpeechAnswerStreamApi.TAG
                Logger.d(tag, "请求信息postMessageStream$content")
                Log.d(tag, "请求信息postMessageStream$content")
                Logger.d(tag, "请求信息" + request!!)
                Logger.d(tag, request.body.toString())
                // enqueue returns immediately, and OkHttp invokes the callback on its dispatcher
                // thread rather than the main thread.
                NetworkConfig.client.newCall(request).enqueue(MultiTypeCallback(18, streamCallback, stopFlag))
                Logger.d("postMessageStream", "apiPath:/ai/audio/speech/story/intelligent,params:$map,")
                val builder = StringBuilder("language:")
                // The log uses placeholders for a null language or prompt.
                builder.append(intelligent.language ?: "isNUll").append(",prompt:")
                builder.append(intelligent.prompt ?: "isnull").append(',')
                Logger.d("getIntelligentStory", builder.toString())
            }
        }
    }

    /**
     * This is the multi-voice counterpart of sendStoryRequest, with the same checks and request.
     * It differs by targeting presenter's fragment, resetting only pendingReset, using
     * requestRunning as the stop flag, streaming through TimbreCallback and adding type=1 to the
     * body.
     */
    fun sendStoryRequestTyped(){
        (binding as HomeKeywordAiBinding).llSensitive.visibility = View.GONE
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow((binding as HomeKeywordAiBinding).etInput.windowToken, 0)
        }
        if ((binding as HomeKeywordAiBinding).etInput.text.toString() != "") {
            // If presenter is null, nothing is sent, even though llSensitive and the keyboard were
            // already hidden.
            presenter?.let {
                val keyword = (binding as HomeKeywordAiBinding).etInput.text.toString()
                val fragment = it.fragment
                fragment.binding.edContent.setText("")
                fragment.pendingReset = false
                val language = LanguageUtils.getTranslationLanguage()
                // The screen's stop button sets this flag (ActionClickListener).
                val stopFlag = fragment.requestRunning
                stopFlag.set(false)
                val intelligent = ResponseAIStoryIntelligent(keyword, language)
                val api = SpeechAnswerStreamApi
                val streamCallback = TimbreCallback(fragment)
                val map = LinkedHashMap<String, String>()
                map["language"] = intelligent.language
                map["prompt"] = intelligent.prompt
                // This extra field is absent from sendStoryRequest, and the content lists
                // language, prompt and type in that order.
                map["type"] = "1"
                val url = api.getHostUrl() + "/ai/audio/speech/story/intelligent"
                val content = api.buildQueryString(map)
                val params = RecCloudUtils.createParams()
                val header = api.getHeader()
                val type = "application/json; charset=utf-8".toMediaTypeOrNull()
                val postRequest = JsonPostRequest(url, params, header)
                postRequest.content = content
                postRequest.mediaType = type
                if (type == null) {
                    postRequest.mediaType = JsonPostRequest.DEFAULT_MEDIA_TYPE
                }
                val request = postRequest.build().request.generateRequest(null)
                val tag = SpeechAnswerStreamApi.TAG
                Logger.d(tag, "请求信息postMessageStream$content")
                Log.d(tag, "请求信息postMessageStream$content")
                Logger.d(tag, "请求信息" + request!!)
                Logger.d(tag, request.body.toString())
                NetworkConfig.client.newCall(request).enqueue(MultiTypeCallback(18, streamCallback, stopFlag))
                Logger.d("postMessageStream", "apiPath:/ai/audio/speech/story/intelligent,params:$map,")
                val builder = StringBuilder("language:")
                builder.append(intelligent.language ?: "isNUll").append(",prompt:")
                builder.append(intelligent.prompt ?: "isnull").append(',')
                Logger.d("getIntelligentStory", builder.toString())
            }
        }
    }

    /**
     * Back does nothing for the keyword layouts; only the aspect chooser passes it to the base
     * class.
     */
    override fun onBackPressed() {
        when(task){
            0->{
            }
            1->{

            }
            else->{
                super.onBackPressed()
            }
        }

    }

    /**
     * For the keyword layouts, the keyboard is hidden using etInput's window token before
     * super.dismiss, while the view is still attached. The cancel buttons of both listeners come
     * through here.
     */
    override fun dismiss() {
        when(task){
            0->{
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow((binding as HomeKeywordAiBinding).etInput.windowToken, 0)
                }
                super.dismiss()
            }
            1->{
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow((binding as HomeKeywordAiBinding).etInput.windowToken, 0)
                }
                super.dismiss()
            }
            else->{
                super.dismiss()
            }
        }

    }
}
