/*
 * Screen for entering text, optionally translating it, and submitting it as a multi-voice speech
 * merge request. initData builds the language list, with a "no translation" entry at index 0, and
 * prepares the progress dialogs; initView and initViewObservable fill the counters and attach
 * listeners, each tagged with its own numeric action code. The lateinit language fields are set
 * only in initData, so mergeTrackClick, onTranslateResult and onLanguageSelected need initData to
 * have run first. submitMergeTask posts the editor text and listens for the outcome through
 * LiveData tied to this fragment's lifecycle; showSensitiveWords masks and highlights words the
 * server rejects.
 */
package app.textspeech

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.databinding.HomeFragmentMoreTextSpeechBinding
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.zhy.http.okhttp.model.State
import app.aidialog.AiKeywordDialog
import app.aidialog.MergeProgressDialog
import app.aidialog.NotEnoughCreditsDialog
import app.aidialog.SpeechTextLangDialog
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.api.ApiResponseHandler
import app.api.LogSuccessCallback as MergeDataHandler
import app.api.TextSpeechApi
import app.common.FeedbackResultCallback
import app.common.VipManager
import app.dialog2.CommunalDialog2
import app.dispatch3.DispatchRunnable
import app.history.ListIndexHolder
import app.http.RequestBuilder2
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import app.subtitle.KeyboardVisibilityListener
import app.upload.SpeechTaskHelper
import app.util.LanguageUtils
import app.auth2.DialogFactory
import api.http.LiveDataCallback
import callback.IntelligentCallback
import app.log.UrlBuilder as RequestUtils
import app.database.TaskResultHandler as MergeStateHandler
import app.textspeech.MultiCallback as MergeCallback
import tts.BgMusicDialog
import tts.TtsAudioSettingDialog
import viewmodel.UiHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

//更多语言
class MultiTextSpeechFragment : BaseFragment<HomeFragmentMoreTextSpeechBinding>() {

    /**
     * Assigned at the end of initData and passed by onLanguageSelected as the callback for each
     * translation request.
     */
    lateinit var tranHttpCallback: TtsRequestCallback
    /**
     * True only between onResume and onPause.
     */
    var isFragmentResumed = false
    var isActive = false
    var filePickerLauncher: ActivityResultLauncher<Intent>? = null

    var tipsTextView: TextView? = null
    var tipsPopup: PopupWindow? = null

    // 译后语言
    lateinit var currentTranLangBean: STLanguageBeanCreate

    // 待选语言
    lateinit var selectedTargetLang: STLanguageBeanCreate

    /**
     * Combined with non-empty text in updateButtonStates; merging is enabled only when both hold.
     */
    var isTtsEnabled: Boolean = true
    var keyboardShown = false
    var previousText = ""

    // 标识是否已有敏感词
    var hasSensitiveWords = false

    /** Set while the sensitive-word tips dialog of a rejected merge is on screen. */
    var isTipsShowing = false

    var clearConfirmDialog: CommunalDialog2? = null

    var pendingReset = false

    // 敏感词
    var sensitiveChecked = false

    var loadState = 1

    var loadingDialog: SpeechTextLangDialog? = null
    var pickerDialog: AiKeywordDialog? = null
    /**
     * Recomputed by refreshLimit and shown in the counter as "/limit".
     */
    var textMaxLimit: Long = 10000L
    val limitRestricted = 10000L
    val limitUnrestricted = 10000L
    var freeTrialLeft = 0


    // 多语言翻译状态提示
    var translateTitleTips: MergeProgressDialog? = null

    // 合并匹配声音状态提示
    var matchStatusTips: MergeProgressDialog? = null

    var bgMusicDialog: BgMusicDialog? = null
    val requestRunning = AtomicBoolean(false)
    var cachedText: String = ""
    var defaultLangCode = LanguageUtils.getTranslationLanguage()

    init {
        // 再次获取翻译语言（结果未使用）
        LanguageUtils.getTranslationLanguage()
    }

    /**
     * Index 0 is the "no translation" placeholder; the named languages follow, in the order
     * initData adds them.
     */
    val langList: ArrayList<STLanguageBeanCreate> = ArrayList()

    var selectedTimbre: TimbreItem? = null

    var canUseTrial: Boolean = true
    var useLimitFlag: Boolean = true
    /**
     * Formatted into the merge-count tip in initData.
     */
    var mergeNumThreshold: Int = 300

    var menuDialog: NotEnoughCreditsDialog? = null
    var voiceLangCode: String = ""

    val pendingTasks = LinkedList<Any>()
    val uiHandler = UiHandler(this, Looper.getMainLooper(), 7)
    val refreshRunnable = DispatchRunnable(this, 7)

    override fun initBinding(): HomeFragmentMoreTextSpeechBinding {
        return HomeFragmentMoreTextSpeechBinding.inflate(layoutInflater)
    }

    companion object {

        /** 将敏感词替换为*并标红，显示敏感词数量 */
        @JvmStatic
        fun showSensitiveWords(fragment: MultiTextSpeechFragment, words: List<String>) {
            // Set before masking so other code can tell that the text already carries flagged
            // words.
            fragment.hasSensitiveWords = true
            fragment.binding.llSensitive.visibility = View.VISIBLE
            var content = fragment.binding.edContent.text.toString()
            for (word in words) {
                // Matching ignores case and each hit becomes the same number of stars, so text
                // length and character positions do not change; "Bad" with the word "bad" becomes
                // "***".
                content = content.replace(word, "*".repeat(word.length), true)
            }
            fragment.binding.edContent.setText(content)
            // Read back from the editor so the span positions below line up with the text it now
            // holds.
            val masked = fragment.binding.edContent.text.toString()
            val spannable = SpannableString(masked)
            var firstFound = false
            var cursor = -1
            // Every '*' is coloured one at a time, including any stars the user typed before
            // masking.
            for (index in masked.indices) {
                if (masked[index] == '*') {
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(fragment.requireActivity(), R.color.space_del_red)
                        ),
                        index,
                        index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The cursor goes just past the first run of stars: in "ab***cd" the first
                    // star is at 2 and the loop stops at 5.
                    if (!firstFound) {
                        // 光标移到第一段敏感词之后
                        cursor = index
                        while (cursor < masked.length && masked[cursor] == '*') {
                            cursor++
                        }
                        firstFound = true
                    }
                }
            }
            fragment.binding.edContent.setText(spannable)
            // Still -1 when the text has no stars, so the selection is left alone.
            if (cursor != -1) {
                fragment.binding.edContent.setSelection(cursor)
            }
            // 统计连续*的段数
            var sensitiveCount = 0
            // Counts runs, not stars: "a**b*" gives 2, and two masked words with nothing between
            // them count as one.
            var inMaskedRun = false
            for (ch in masked) {
                if (ch == '*') {
                    if (!inMaskedRun) {
                        sensitiveCount++
                        inMaskedRun = true
                    }
                } else {
                    inMaskedRun = false
                }
            }
            val tips = fragment.getString(R.string.ts_success_error_num, sensitiveCount)
            fragment.binding.tvSensitive.text = tips
        }
    }

    override fun initData() {
        super.initData()
        // Shows the merge-count threshold, 300 by default.
        binding.tvNumTips.text = this.getString(R.string.home_ts_merge_num_man, mergeNumThreshold)

        // Requests the current speech equity; onResume and submitMergeTask make the same call
        // again.
        TextSpeechApi.observeSpeechEquity(1, TtsRequestCallback(this), this)

        val supportLangs =
            listOf("zh", "en", "es", "ja", "de", "fr", "pt", "it")

        // Falls back to "en" when the translation language is not among the eight supported codes.
        val systemLang = LanguageUtils.getTranslationLanguage().takeIf { it in supportLangs } ?: "en"

        // 翻译语言
        val noMore = getString(R.string.ai_ts_no_tran)
        // The placeholder uses the system language code but carries the "no translation" label, so
        // index 0 means translation is off.
        langList.add(0, STLanguageBeanCreate(systemLang, noMore, true, true, true))

        val systemLangName = LanguageUtils.getLanguageName(requireActivity(), systemLang)
        // The system language is added again under its real name, so it appears twice: as the
        // placeholder and as the first named entry.
        langList.add(STLanguageBeanCreate(systemLang, systemLangName))

        // The other seven codes follow in list order, giving nine entries in all.
        supportLangs.filter { it != systemLang }.forEach {
            val name = LanguageUtils.getLanguageName(requireActivity(), it)
            langList.add(STLanguageBeanCreate(it, name))
        }

        // Both selections start at the placeholder, so a fresh screen has no translation chosen.
        currentTranLangBean = langList.first()
        selectedTargetLang = langList.first()
        // 翻译状态提示
        val matchStatusString = getString(R.string.st_title_transate)
        val bundle2 = Bundle().apply { putString("tipsText", matchStatusString) }
        translateTitleTips = MergeProgressDialog().apply { arguments = bundle2 }

        bgMusicDialog = BgMusicDialog(requireActivity(), false, null)

        // 合并匹配声音列表状态提示
        val matchStatusStringContent = getString(R.string.ts_mul_match_sta_tips)
        val bundleMatch = Bundle().apply { putString("tipsText", matchStatusStringContent) }
        // Built here but only shown later, when submitMergeTask starts a merge.
        matchStatusTips = MergeProgressDialog().apply { arguments = bundleMatch }

        TtsAudioSettingDialog()

        tranHttpCallback = TtsRequestCallback(this)
    }

    override fun initView() {
        // 为“更多”按钮添加下划线
        binding.tvNext.paintFlags = binding.tvNext.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        VipManager.tsUserInfo?.equity?.let {
            // Remaining free trials are the equity limit minus the used count; this runs only when
            // equity data is already loaded.
            freeTrialLeft = it.limit - it.used
            binding.tvRecommend.text = this.getString(R.string.key_free_trial, freeTrialLeft)
        }
        // A length of 0 never exceeds the threshold, so the first limit depends only on
        // canUseTrial.
        refreshLimit(0L)
        binding.tvTextNum.text = binding.edContent.length().toString()
        binding.tvTextMaxNum.text = "/${textMaxLimit}"
        updateButtonStates()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        val contentView =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.item_popip_frame_tips, null, false)
        // Created with focusable set to true, so taps outside the popup dismiss it.
        tipsPopup = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true)
        tipsTextView = contentView.findViewById(R.id.tv_my_point)

        binding.tvNext.setOnClickListener(ActionClickListener(this, 5))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(binding.root, this, 2)
        )
        // Activity Result launchers must be registered before the fragment is started; the picked
        // file goes to FeedbackResultCallback.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FeedbackResultCallback(this, 2)
        )
        binding.tvTips.setOnClickListener(ActionClickListener(this, 10))
        // 关键词选择
        binding.tvKeywordSelector.setOnClickListener(ActionClickListener(this, 11))

        // 故事编写
        binding.tvStorySelector.setOnClickListener(ActionClickListener(this, 12))

        // 文件选择
        binding.tvUploadSelector.setOnClickListener(ActionClickListener(this, 0))

        // 停止合并
        binding.llStop.setOnClickListener(ActionClickListener(this, 1))

        // 翻译
        binding.ivTranslate.setOnClickListener(ActionClickListener(this, 2))

        // 输入框
        binding.edContent.setOnClickListener(ActionClickListener(this, 3))


        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Mutable holder shared with the text watcher; it starts empty so the first edit is
        // compared against an empty string.
        val lastText = Ref.ObjectRef<String?>()
        lastText.element = ""
        binding.edContent.addTextChangedListener(ContentTextWatcher(lastText, this, clipboard, 0))


        // 空白区域点击事件
        binding.viewEmpty.setOnClickListener(ActionClickListener(this, 4))

        // 复制文本
        binding.tvCopy.setOnClickListener(ActionClickListener(this, 6))

        // 清空文本
        binding.tvTextDel.setOnClickListener(ActionClickListener(this, 7))

        // AI提示词
        binding.llAiTips.setOnClickListener(ActionClickListener(this, 8))

        // 底部合并
        binding.llBottom.setOnClickListener(ActionClickListener(this, 9))
    }

    /** 根据输入内容更新按钮状态 */
    fun updateButtonStates() {
        // Merge stays disabled for empty text even when isTtsEnabled is true.
        val isEmpty = binding.edContent.text.toString() == ""
        setMergeEnabled(!isEmpty && isTtsEnabled)
        // Clearing the text also resets the sensitive-word check and hides its confirmation
        // banner.
        if (binding.edContent.text.toString().isEmpty()) {
            sensitiveChecked = false
            binding.llSensitiveOk.visibility = View.GONE
        }
        // Copy, delete and translate are shown only while the editor has text.
        binding.tvCopy.visibility =
            if (binding.edContent.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTextDel.visibility =
            if (binding.edContent.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivTranslate.visibility =
            if (binding.edContent.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** 根据文本长度刷新字数上限 */
    fun refreshLimit(textLength: Long) {
        val trial = canUseTrial
        // With the trial available, 12000 characters exceed 10000 and set the flag to false, while
        // 500 keep it true; without the trial it is false whatever the length.
        useLimitFlag = if (trial && textLength > limitUnrestricted) {
            false
        } else {
            trial
        }
        // Both constants are 10000, so the limit comes out as 10000 in every case.
        textMaxLimit = if (!useLimitFlag) limitRestricted else limitUnrestricted
        // This posts to the UI thread because refreshLimit may be called from text watchers or
        // callbacks off the main thread.
        // The counter shows the new limit, as the editor's initial "/limit" label does.
        requireActivity().runOnUiThread { binding.tvTextMaxNum.text = "/${textMaxLimit}" }
    }

    override fun onPause() {
        super.onPause()
        // Background music pauses with the screen; onResume restarts it only if it was playing.
        bgMusicDialog?.pausePlayback()
        isFragmentResumed = false
    }

    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        bgMusicDialog?.let { player ->
            if (player.wasPlaying) {
                player.player?.play()
            }
        }
        // Equity is fetched again on every resume, so the trial count reflects use made elsewhere.
        TextSpeechApi.observeSpeechEquity(1, TtsRequestCallback(this), this)
    }

    /** 拉取指定语言的默认声音 */
    fun fetchDefaultVoice(defLangCode: String) {
        Logger.d("getCurrentLangDefVoice", "defLangCode${defLangCode}")
        // The categories response is handled by MultiTypeCallback with code 26, which also
        // receives the requested language code.
        TextSpeechApi.getVoiceCategories(defLangCode, MultiTypeCallback(26, defLangCode, this), this)
    }

    /** 处理翻译结果 */
    fun onTranslateResult(sourceText: String) {
        // 保存译文
        if (currentTranLangBean == langList[0]) {
            // Translated text is stored only while the placeholder is the current language;
            // otherwise the list is left unchanged.
            langList[0].translatedContent = sourceText
        }
        // Timbres are fetched for the default language code, not the language just translated
        // into.
        SpeechTaskHelper.fetchTimbres(defaultLangCode, DialogFactory(20), this)
    }

    // 根据状态切换
    fun setMergeEnabled(enabled: Boolean) {
        binding.tvMerge.isEnabled = enabled
        binding.llBottom.isEnabled = enabled
        // Disabled state is shown at half opacity as well as being made unclickable.
        binding.llBottom.alpha = if (enabled) 1f else 0.5f
    }

    /** Same event as [mergeTrackClick]; the click listeners use this name. */
    fun trackClick(clickButton: String, longText: String?) = mergeTrackClick(clickButton, longText)

    fun mergeTrackClick(clickButton: String, longText: String?) {
        val data = HashMap<String, String>()
        when {
            clickButton == "SetTranslate" -> {
                // A null value is stored as the text "null", because toString is applied to the
                // nullable string.
                data["language"] = longText.toString()
            }

            clickButton == "SyntheticVoice" -> {
                data["language"] = currentTranLangBean.code
                // Only the first 1000 characters are sent with the event.
                data["text"] = if (binding.edContent.text.toString().length > 1000) {
                    binding.edContent.text.toString().substring(0, 1000)
                } else {
                    binding.edContent.text.toString()
                }
            }
        }
        // The button name is always recorded, whatever other keys were added.
        data["clickButton"] = clickButton
        Analytics.logEvent("Click_MutiTTSPage", data)
    }

    /** 提交合并任务 */
    fun submitMergeTask() {
        TextSpeechApi.observeSpeechEquity(1, TtsRequestCallback(this), this)
        // Each submit resets the sensitive-word state, so a new request starts unchecked.
        binding.llBottom.isEnabled = true
        sensitiveChecked = false
        binding.llSensitiveOk.visibility = View.GONE
        val now = System.currentTimeMillis()
        // The title is the current local time in year-month-day-hour-minute-second form, joined
        // with dashes.
        val title = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.getDefault()
        ).format(Date(now))
        ListIndexHolder.setRecentListIndex(ListIndexHolder.statusStop)

        val content = binding.edContent.text.toString()
        val resultCallback = IntelligentCallback(27, this, title)
        // The progress dialog is shown only if it is not already attached, which keeps a repeated
        // submit from adding it twice.
        matchStatusTips?.takeIf { !it.isAdded }
            ?.showWithTextLength(childFragmentManager, "merge", binding.edContent.text.length)
        val mergeCallback = MergeCallback(4, resultCallback, this)

        // New LiveData objects are made for each submit, so observers from earlier requests never
        // see this request's result.
        val successData = MutableLiveData<Any?>()
        val stateData = MutableLiveData<State>()
        val params = LinkedHashMap<String, String>()
        params["title"] = title
        params["content"] = content
        params["app_lang"] = TextSpeechApi.APP_LANG
        params["version"] = "1"
        // Asks the server to include any prohibited words in its response.
        params["return_prohibited_words"] = "1"
        params["source"] = "android"
        // Building the URL also posts a loading state into stateData before the request is sent.
        val url = RequestUtils.buildUrl(
            TextSpeechApi,
            RequestUtils.postState(stateData, State.loading()),
            "/ai/audio/speech/multiple"
        )
        val builder: RequestBuilder2 = HttpManager.post()
        builder.url = url
        builder.tag = null
        builder.headers = TextSpeechApi.getHeader()
        builder.params = TextSpeechApi.combineParams(params)
        builder.build().execute(
            LiveDataCallback(
                successData,
                stateData,
                ResponseSTCommon::class.java,
                { r, b -> TextSpeechApi.handleResponse(r, b) }
            )
        )
        // Observers are attached after execute; LiveData hands its latest value to a new active
        // observer, so a result posted earlier is still delivered, and only while the fragment is
        // active.
        successData.observe(this, ObserverAdapter(14, MergeDataHandler(19, mergeCallback)))
        stateData.observe(this, ObserverAdapter(14, MergeStateHandler(29, mergeCallback, content)))
    }

    /** 文件选择 */
    fun openFilePicker() {
        binding.llAiTips.visibility = View.GONE
        // Opens the system document picker limited to openable plain-text files.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "text/plain"
        }
        // Does nothing if the launcher has not been registered yet.
        filePickerLauncher?.launch(intent)
    }

    /** 选择完语言后调用 */
    fun onLanguageSelected(target: STLanguageBeanCreate) {
        loadingDialog?.dismiss()
        selectedTargetLang = target
        // The whole current editor text is translated into the chosen language, and the reply goes
        // to tranHttpCallback.
        SpeechTaskHelper.translateSpeech(
            binding.edContent.text.toString(),
            target.code,
            tranHttpCallback,
            this
        )
    }
}
