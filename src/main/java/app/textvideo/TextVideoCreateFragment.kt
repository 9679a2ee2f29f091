/*
 * Drives the screen that creates a text-to-video task. It shows a five-column style grid loaded
 * from the scene-styles endpoint, a prompt editor whose length limit depends on the distribution,
 * and buttons bound to indexed click listeners. initView starts the styles request, keyboard
 * tracking and the wait spinner; initViewObservable then sets the limits and wires the listeners.
 * Button state comes from the prompt text and the createEnabled and canSubmit flags. startPolish
 * sends the prompt to a streamed polishing endpoint and clears canSubmit, so a second request is
 * refused while one is pending.
 */
package app.textvideo

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Looper
import android.os.Handler
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MultiStyleAdapter2 as StyleItemAdapter
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.textvideo.AiTextVideoClickListener as SeniorTextVideoClickListener
import app.api.ResponseHandlerSet
import app.api.SpeechAnswerStreamApi
import app.api.StylePhotoCallback
import app.api.TextVideoApi
import app.http.factory.HttpManager
import app.common.VipManager
import app.dialog2.CommunalDialog2
import app.dispatch3.DispatchRunnable
import app.listeners.ListenerAdapter
import app.network.StreamHttpClient
import app.observers.ObserverAdapter
import app.request.PostStringBuilder
import app.subtitle.DispatchTextWatcher
import app.subtitle.KeyboardVisibilityListener
import app.upload.UploadUtils
import app.util.LanguageUtils
import app.util.ToastUtils
import api.http.LiveDataCallback
import net.rentarex.NetworkConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import kotlin.jvm.internal.Ref
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.AiSeniorTextVideoBinding
import com.melvovan.reccloud.http.data.textvideo.RequestTVSeniorCreateTask
import com.melvovan.reccloud.http.data.textvideo.ResponseTVStyle
import com.zhy.http.okhttp.model.State
import viewmodel.UiHandler

class TextVideoCreateFragment : BaseFragment<AiSeniorTextVideoBinding>() {
    lateinit var styleItemAdapter: StyleItemAdapter
    /**
     * The setter gets another JVM name because the property's default setter,
     * setCreateEnabled(boolean), would clash with the setCreateEnabled(Boolean) method below. That
     * method only changes views and never writes this flag.
     */
    @set:JvmName("assignCreateEnabled") var createEnabled = true
    /**
     * Cleared by startPolish when a polishing request is sent. While it is false, startPolish
     * refuses another request and updateButtonStates keeps generation disabled.
     */
    var canSubmit = true
    var isRequesting = false
    var isKeyboardShown = false
    /**
     * Handed to the stream callback, and reset to false just before each polishing request is
     * enqueued.
     */
    val polishDispatchRunnable = AtomicBoolean(false)
    val textVideoViewModel: TextVideoViewModel by activityViewModels()

    /** The activity's equity model, resolved on first use (SwipeTouchListener hides its bar while touching). */
    val viewModel = activityViewModels<EquityViewModel>()
    var scrollY = 0

    /**
     * Starts at 150, but initViewObservable overwrites it: 150 on the mainland distribution, 500
     * elsewhere.
     */
    var maxGenerationTextLe = 150

    /**
     * Shown in tvNumber; initViewObservable sets it to 60 on the mainland distribution and to 30
     * elsewhere.
     */
    var maxGenerationTextVideo = 0L

    /** The style grid's rows: StyleItem entries of the loaded ResponseTVStyle. */
    val styleList = ArrayList<Any>()
    /**
     * Task parameters; trackClick reads styles and video_aspect from it when reporting a Generate
     * click.
     */
    val createTaskRequest: RequestTVSeniorCreateTask =
        RequestTVSeniorCreateTask("", "", 0)
    var textContent: String = ""
    val pendingItems = LinkedList<Any?>()
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread; handler exposes
     * it as a plain Handler.
     */
    val viewHandler = UiHandler(this, Looper.getMainLooper(), 10)
    val handler: Handler get() = viewHandler

    /** Length limit of the prompt, as set by the UI language. */
    val maxTextLength: Int get() = maxGenerationTextLe
    val refreshTask = DispatchRunnable(this, 12)
    var isViewInitialized = false
    var storePopup: CommunalDialog2? = null
    var hasPendingTask = false
    /** Id of the last random copy fetched; the next random request continues from it. */
    var pageIndex = 0

    override fun initBinding(): AiSeniorTextVideoBinding = AiSeniorTextVideoBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val binding = this.binding as AiSeniorTextVideoBinding
        // Five style cells per row; the empty view set below stands in while styleList has no
        // rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        styleItemAdapter = StyleItemAdapter(
            requireActivity(),
            styleList,
            CharacterAdapter(this)
        )
        binding.recyclerView.adapter = styleItemAdapter
        val inflate = layoutInflater.inflate(R.layout.item_style_empty, null)
        styleItemAdapter.setEmptyView(inflate)

        // Load the scene styles; the result and the request state are observed on the activity
        val api = TextVideoApi.instance
        val stylesListener = ListenerAdapter(this, 23)
        val owner = requireActivity()
        val liveData = MutableLiveData<ResponseTVStyle>()
        val state = MutableLiveData<State>()
        TextVideoApi.language = LanguageUtils.getTranslationLanguage()
        val params = LinkedHashMap<String, String>()
        params["language"] = TextVideoApi.language
        // Marks the request as loading before it is sent.
        state.postValue(State.loading())
        var url = api.getHostUrl() + "/open/ai/video/generation/scenes/styles"
        HashMap<String, String>()
        HashMap<String, String>()
        val header = api.getHeader()
        val combinedParams = api.combineParams(params)
        // Each combined parameter is also appended to the URL as a query parameter, e.g.
        // language=en gives .../scenes/styles?language=en plus whatever combineParams adds, and
        // the same map is passed to HttpManager.get as well.
        if (combinedParams != null && combinedParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in combinedParams.keys) {
                builder.appendQueryParameter(key, combinedParams[key])
            }
            url = builder.build().toString()
        }
        HttpManager.get(url, combinedParams, header).execute(
            LiveDataCallback(liveData, state, ResponseTVStyle::class.java, ResponseHandlerSet(api, 7))
        )
        // Both observers follow the activity's lifecycle, not the fragment view's. They forward to
        // the same listener, index 0 for the style data and 1 for the request state.
        liveData.observe(owner, ObserverAdapter(15, StylePhotoCallback(stylesListener, 0)))
        state.observe(owner, ObserverAdapter(15, StylePhotoCallback(stylesListener, 1)))

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                binding.root,
                this,
                4
            )
        )

        // 旋转动画
        ObjectAnimator.ofFloat(binding.wait, "rotation", 0f, 360f).apply {
            duration = 1000
            // A repeat count of -1 is ValueAnimator.INFINITE, so the wait icon turns once per
            // second until the animator is stopped.
            repeatCount = -1
            start()
        }
        // 判断是否为VIP
        binding.llPointShow.visibility = if (VipManager.isVip) View.GONE else View.VISIBLE
    }

    override fun initViewObservable() {
        super.initViewObservable()
        val binding = this.binding as AiSeniorTextVideoBinding
        // The limits are applied here rather than in initView, so the filter, counter and tvNumber
        // below all read the region-specific values.
        if (AppConfig.distribution().isMainland) {
            maxGenerationTextLe = 150
            maxGenerationTextVideo = 60L
        } else {
            maxGenerationTextVideo = 30L
            maxGenerationTextLe = 500
        }
        binding.tvNumber.text = maxGenerationTextVideo.toString()
        // LengthFilter cuts typed or pasted text at the limit, so the counter never passes
        // maxGenerationTextLe; setMaxLines reuses the same number as a line cap.
        binding.edContent.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxGenerationTextLe)
        )
        binding.edContent.setMaxLines(maxGenerationTextLe)
        binding.tvTextNum.text = "0/${maxGenerationTextLe}"
        // Must come after the counter text is set, because highlightTextCount looks for the '/' in
        // it.
        highlightTextCount()
        binding.edContent.addTextChangedListener(DispatchTextWatcher(this, 15))

        // Boxed touch-start coordinates shared with the swipe listener, so it can record where a
        // gesture began.
        val startX = Ref.IntRef()
        val startY = Ref.IntRef()

        binding.rlContent.setOnTouchListener(SwipeTouchListener(startX, startY, this, 1))

        binding.tvStorySelector.setOnClickListener(SeniorTextVideoClickListener(this, 4))
        binding.tvKeywordSelector.setOnClickListener(SeniorTextVideoClickListener(this, 5))
        binding.edContent.setOnClickListener(SeniorTextVideoClickListener(this, 6))
        binding.viewEmpty.setOnClickListener(SeniorTextVideoClickListener(this, 7))
        binding.tvTextDel.setOnClickListener(SeniorTextVideoClickListener(this, 8))
        binding.tvCopy.setOnClickListener(SeniorTextVideoClickListener(this, 9))
        binding.llStop.setOnClickListener(SeniorTextVideoClickListener(this, 10))

        binding.llLand.setOnClickListener(SeniorTextVideoClickListener(this, 0))
        binding.llVertica.setOnClickListener(SeniorTextVideoClickListener(this, 1))

        binding.llMerge.setOnClickListener(SeniorTextVideoClickListener(this, 2))
        binding.llAiTips.setOnClickListener(SeniorTextVideoClickListener(this, 3))

    }

    fun updateButtonStates() {
        val binding = this.binding as AiSeniorTextVideoBinding
        val originalText = binding.edContent.text.toString()
        val trimmedText = originalText.trim()

        val isInputEmpty = trimmedText == ""
        val isContentValid = !isInputEmpty
        // Example: for "   " the trimmed text is empty, so everything stays off. For "a*b" with
        // both flags set, isGeneratingEnabled is true, but the '*' makes shouldEnableGeneration
        // false.
        val isGeneratingEnabled = isContentValid && createEnabled && canSubmit

        val containsSensitivePlaceholder = originalText.contains("*", false)
        val shouldEnableGeneration = isGeneratingEnabled && !containsSensitivePlaceholder

        setCreateEnabled(shouldEnableGeneration)

        // Checks the raw text, so whitespace-only input leaves llSensitiveOk as it is.
        if (binding.edContent.text.toString().isEmpty()) {
            binding.llSensitiveOk.visibility = View.GONE
        }

        // Copy and delete follow isGeneratingEnabled without the '*' check, so for "a*b" they stay
        // visible while generation is disabled.
        binding.tvCopy.visibility = if (isGeneratingEnabled) View.VISIBLE else View.GONE
        binding.tvTextDel.visibility = if (isGeneratingEnabled) View.VISIBLE else View.GONE
    }

    fun setCreateEnabled(enable: Boolean) {
        val binding = this.binding as AiSeniorTextVideoBinding
        // When disabled, llMerge stops taking clicks and the tvCover overlay is shown over it.
        binding.llMerge.isClickable = enable
        binding.tvCover.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun trackClick(name: String) {
        HashMap<String?, String?>().apply {
            // Only Generate clicks carry style and ratio. A video_aspect of 0 is reported as 16:9,
            // and any other value as 9:16.
            if (name.equals("Generate")) {
                put("Style", createTaskRequest.styles)
                put("Ratio", if (createTaskRequest.video_aspect == 0) "16:9" else "9:16")
            }
            put("clickButton", name)
            Analytics.trackEvent("Click_TextToVideoPage_Pro", this)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onStop() {
        super.onStop()
        if (!canSubmit && createEnabled) {
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.home_ts_ai_createing_tips),
                false
            )
        } else {
            super.onStop()
        }
    }


    fun highlightTextCount() {
        val binding = this.binding as AiSeniorTextVideoBinding
        // Example: with counter "12/150" and 12 characters, the "12" before the slash is tinted
        // white. Once the text reaches the limit, the counter is left untinted.
        if (binding.edContent.text.length < maxGenerationTextLe) {
            val styledText = SpannableString(binding.tvTextNum.text)
            val separatorIndex = binding.tvTextNum.text.indexOf("/")
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white))
            styledText.setSpan(colorSpan, 0, separatorIndex, 33)
            binding.tvTextNum.text = styledText
        }
    }


    fun startPolish(){
        val binding = this.binding as AiSeniorTextVideoBinding
        val trimmedContent = binding.edContent.text.toString().trim()
        // An empty or whitespace-only prompt is refused with a toast before any flag changes.
        if (trimmedContent.isEmpty()){
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.vt_polising),
                false
            )
            return
        }

        // Allows one polish at a time. The first call clears canSubmit, so a repeat call before
        // canSubmit is restored gets the in-progress toast instead.
        if (canSubmit&& createEnabled){
            canSubmit=false
            isRequesting=false
            polishDispatchRunnable.set(false)
        }else{
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.home_ts_ai_createing_tips),
                false
            )
            return
        }
        UploadUtils.language
        val content = trimmedContent
        val polishListener =
            SeniorTextVideoCallback(this)

        // Streamed polishing request
        val streamApi = SpeechAnswerStreamApi
        val params = LinkedHashMap<String, String>()
        params["content"] = content
        val url = streamApi.getHostUrl() + "/ai/video/generation/polishing"
        // The body is a JSON object holding the trimmed prompt under "content".
        val body = json.JsonSerializer().toJson(params)
        val commonParams = app.common.RecCloudUtils.commonParams()
        val header = streamApi.getHeader()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBuilder = PostStringBuilder(url, commonParams, header)
        requestBuilder.content = body
        requestBuilder.mediaType = mediaType
        // Falls back to the builder's default media type if the JSON type string cannot be parsed.
        if (mediaType == null) {
            requestBuilder.mediaType = PostStringBuilder.DEFAULT_MEDIA_TYPE
        }
        val request = requestBuilder.build().request.generateRequest(null)
        val tag = "MessageStreamApi"
        Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
        Log.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream" + body)
        Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606f" + request)
        Logger.d(tag, request.body.toString())
        // enqueue runs the call asynchronously on OkHttp's dispatcher. MultiTypeCallback passes
        // the streamed response to SeniorTextVideoCallback together with the flag reset above.
        StreamHttpClient.client.newCall(request).enqueue(
            MultiTypeCallback(18, polishListener, polishDispatchRunnable)
        )
        Logger.d("postMessageStream", "apiPath:/ai/video/generation/polishing,params:" + params + ",")
        Logger.d("getTvSenior", "content:" + content + ',')

    }

}
