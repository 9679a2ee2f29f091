/*
 * Runs the basic text-to-video page: the user types or fetches a script, chooses language, voice,
 * aspect, background music and subtitle style, and submits a creation task. Every choice lands in
 * createRequest, written by the click handlers in initViewObservable and by the dialog callbacks,
 * and createVideoTask sends it with the editor text as video_script. Generation runs
 * onGenerateClick, then startGenerate, then an optional music upload or createVideoTask; it is
 * gated by hasFreeQuota, a logged-in token and needsRecharge. When the server reports prohibited
 * words, showSensitiveDialog and highlightSensitiveWords mask them with asterisks, colour them and
 * count them, while sensitiveWordFound and sensitiveOkShown track the state of those panels.
 */
package app.textvideo

import app.aidialog.AiKeywordDialog
import app.analytics.Analytics
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity
import ranges.DialogHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.TextVideoApi
import app.choosedialog.AiWritingDialog
import app.choosedialog.ChooseVideoBgDialog
import choosedialog.StyleSelectorDialog
import app.choosedialog.TimbreDialog
import app.choosedialog.SubtitleStyleDialog
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textvideo.RequestTVCreateTask
import app.common.LoginManager
import app.common.VipManager
import app.auth2.DialogFactory
import app.dispatch3.DispatchRunnable
import app.util4.RequestFactory
import app.subtitle.DispatchTextWatcher
import app.subtitle.KeyboardVisibilityListener
import app.textvideo.ui.ChooseLanguageDialog
import app.upload.UploadUtils
import app.util.LanguageUtils
import app.util.ToastUtils
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TextVideoFragment : BaseFragment<AiBaseFragmentTextVideoBinding>() {

    /**
     * Aspect dialog, built anew on each tap of llVideoAspect from the current aspect and
     * sceneList.
     */
    var styleSelector: StyleSelectorDialog? = null

    /** Subtitle style dialog, built on the first grant of the media permission (TextVideoCallback). */
    var subtitleSelector: SubtitleStyleDialog? = null

    /**
     * Last background music dialog shown; replaced on each tap of tvMusic once a voice is set.
     */
    var bgMusicDialog: ChooseVideoBgDialog? = null

    var keywordSelector: AiKeywordDialog? = null

    /**
     * Recreated on every tap of tvKeywordSelector, so each writing session starts with a fresh
     * dialog.
     */
    var aiWritingDialog: AiWritingDialog? = null

    private var purchaseDialog: app.dialog2.BuyDialog? = null

    private var isKeyboardVisible = false
    var isKeyboardShown = false

    private var keyboardHeight = 0

    private val requestLock = AtomicBoolean(false)

    /**
     * Scoped to the activity, so the voice language, detect flag and liveData outlive this
     * fragment's view and are shared with anything else bound to the same activity.
     */
    val textViewModel by activityViewModels<TVLanguageViewModel>()

    /** The activity's equity model, resolved on first use. */
    val equityViewModelLazy = activityViewModels<EquityViewModel>()

    var languageDialog: ChooseLanguageDialog? = null

    override fun initBinding() = AiBaseFragmentTextVideoBinding.inflate(layoutInflater)

    /**
     * Replaced in initViewObservable from the translation language before the length filter is
     * installed; the 800 here only holds until then.
     */
    var maxTextLength = 800 // 根据不同语言变化

    /**
     * Cleared while a story copy is being fetched; both the story button and updateGenerateButton
     * require it to be true.
     */
    var isVoiceLoaded = true  // 默认为已加载状态
    var canGenerate = true  // 单独控制是否允许生成视频

    override fun initView() {
        binding.tvSensitive.setText(
            getString(R.string.ts_success_error_num, 1)
        )
        // Cleared first so a recreated view does not add the language list twice; the aspect
        // dialog receives this list as placeList.
        sceneList.clear()
        sceneList.addAll(LanguageUtils.getLanguageList(requireActivity()))
        binding.tvNext.paintFlags = binding.tvNext.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvNumber.text = VipManager.videoGenerationInfo?.video_generation?.price.toString()
        // The free count falls back to 3 when no equity info has been loaded yet.
        binding.tvRecommend.text =
            getString(
                R.string.key_account_code_free_num,
                VipManager.videoGenerationInfo?.video_generation?.limit ?: 3
            )
        // 剩余免费次数，无权益信息时按 0 处理
        val remaining = VipManager.videoGenerationInfo?.video_generation?.let {
            it.limit - it.used
        } ?: 0
        // Example: limit 3 and used 3 give 0, so llFree shows; limit 3 and used 1 give 2, so it
        // hides.
        binding.llFree.visibility =
            if (remaining == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Loads the voice list for the current language, then asks the server for quota and price.
        refreshVoiceLanguage()
        requestEquity()

        // Spins the wait icon once per second with no end; onDestroyView cancels it, because an
        // infinite animator keeps running after the view is gone.
        val v = ObjectAnimator
            .ofFloat(binding.wait, "rotation", 0f, 360f)
        v.setDuration(1000)
        v.repeatCount = ObjectAnimator.INFINITE
        v.start()
        waitAnimator = v

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(binding.root, this, 3)
        )

        languageDialog = ChooseLanguageDialog()
    }

    val refreshTask = DispatchRunnable(this, 11)

    /**
     * Scoped to this fragment, unlike textViewModel, so it is dropped together with the page.
     */
    private val taskViewModel by viewModels<TextVideoViewModel>()

    private var taskId = ""

    private val mainHandler = object : Handler(Looper.getMainLooper()) {}

    /** Main-thread handler that the typing and refresh tasks post to. */
    val uiHandler: Handler get() = mainHandler

    /** When set, reaching the length limit only turns the counter red, without the tip toast. */
    var suppressLengthTip = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initViewObservable() {
        super.initViewObservable()
        val lang = LanguageUtils.getTranslationLanguage()

        // Example: "zh" gives 800 and "en" gives 2000; the filter then stops input past that
        // count, and tvTextNum starts at "0/800" or "0/2000".
        maxTextLength = when (lang) {
            "ja", "tw", "zh" -> 800  // 日语、繁体中文、中文
            else -> 2000  // 其他语言
        }
        binding.edContent.filters =
            arrayOf(InputFilter.LengthFilter(maxTextLength))  // 限制最大长度
        binding.tvTextNum.text = "0/$maxTextLength"
        // 初始化字数统计
        updateTextCount()

        // 统一监听输入框
        binding.edContent.addTextChangedListener(DispatchTextWatcher(this, 13))

        // Any change to the shared liveData re-evaluates whether generating is allowed.
        textViewModel.liveData.observe(viewLifecycleOwner) {
            updateGenerateButton()
        }

        // Voice-language and detect-flag changes both go to LanguageUpdateCallback, told apart by
        // its second argument.
        textViewModel.voiceLanguage.observe(viewLifecycleOwner, FunctionObserver(0, LanguageUpdateCallback(this, 0)))

        textViewModel.detectEnabled.observe(viewLifecycleOwner, FunctionObserver(0, LanguageUpdateCallback(this, 1)))

        // Down point of the current gesture on rlContent, kept between events for the move branch.
        var downX = 0
        var downY = 0

        binding.rlContent.setOnTouchListener { v, event ->
            val touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    // 不要在这里准备滑动，避免影响正常点击
                    v.parent.requestDisallowInterceptTouchEvent(false) // 初始不拦截
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = (event.x - downX).toInt()
                    val dy = (event.y - downY).toInt()

                    // Example: with a slop of 8 px, a move of dx 30 and dy 10 counts as horizontal
                    // and keeps the parent from taking the gesture; dx 5 and dy 20 hands it back
                    // to the scroll parent; moves inside the slop change nothing.
                    if (kotlin.math.abs(dx) > kotlin.math.abs(dy) && kotlin.math.abs(dx) > touchSlop) {
                        // 横向滑动明显，拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else if (kotlin.math.abs(dy) > kotlin.math.abs(dx) && kotlin.math.abs(dy) > touchSlop) {
                        // 竖向滑动明显，交给 ScrollView 滚动
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Up or cancel restores the parent's normal interception so the next gesture
                // starts fresh.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // 返回 false 让事件继续传递，能被点击监听器识别
            false
        }

        binding.tvStorySelector.setOnClickListener {
            // Rapid repeat taps are ignored, which stops two requests from stacking.
            if (DialogHelper.isFastClick()) return@setOnClickListener
            // A random story copy is fetched; BasicTextVideoDialogListener puts it into edContent
            // and sets isVoiceLoaded again. Until then further taps only show the busy tip.
            if (canGenerate && isVoiceLoaded) {
                // Cleared before the request, so a tap during the fetch takes the busy branch and
                // updateGenerateButton keeps generating off until it is set again.
                isVoiceLoaded = false
                TextVideoApi.instance.fetchCopyWriting(
                    currentStep, 0, BasicTextVideoDialogListener(this@TextVideoFragment), this@TextVideoFragment
                )
            } else {
                ToastUtils.showOnMainThread(requireActivity(), getString(R.string.home_ts_ai_createing_tips), false)
            }
        }

        binding.tvKeywordSelector.setOnClickListener {
            // Fast repeat taps are dropped here too, so two writing dialogs are not stacked.
            if (DialogHelper.isFastClick()) return@setOnClickListener
            // AI writing from a keyword: the written text streams into edContent through the host
            // link (ChoiceCallback).
            aiWritingDialog = AiWritingDialog(requireActivity())
            aiWritingDialog!!.host = ChoiceCallback(this@TextVideoFragment)
            aiWritingDialog!!.show()
        }

        // Tapping the editor or the empty overlay below both hide the keyword box.
        binding.edContent.setOnClickListener {
            removeKeywordBox()
        }

        binding.viewEmpty.setOnClickListener {
            removeKeywordBox()
        }

        // Clears the text and every sensitive-word flag and panel in one step, so no masked-word
        // state survives an empty editor.
        binding.tvTextDel.setOnClickListener {
            sensitiveWordFound = false
            removeKeywordBox()
            binding.edContent.setText("")
            binding.llSensitive.visibility = View.GONE
            binding.llStop.visibility = View.GONE
            binding.llSensitiveOk.visibility = View.GONE
            sensitiveOkShown = false
        }

        // The whole editor text, masked asterisks included, goes to the clipboard as plain text.
        binding.tvCopy.setOnClickListener {
            val rclipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText("text", binding.edContent.text.toString())
            rclipboard.setPrimaryClip(data)
            ToastUtils.show(requireActivity(), R.string.copy_view_success, false)
        }

        binding.llLanguage.setOnClickListener {
            // The dialog writes the chosen language and the detect mode into textViewModel.
            val dialog = ChooseLanguageDialog()
            dialog.show(childFragmentManager, "language")
        }

        // Confirmation ends the sensitive-word flow: unlike tvTextDel the text is kept, and
        // setContentBackground(false) restores the plain border and runs language detection again.
        binding.llStop.setOnClickListener {
            PublicDialog(this@TextVideoFragment).apply {
                setTitle(getString(R.string.ts_s_make_stop), false, true)
                setMessage(getString(R.string.ts_s_make_stop_tips))
                setPositiveText(getString(R.string.ts_s_make_stop_ok))
                setNegativeText(getString(R.string.ts_reset_cancel))
                setOnPositiveClickListener {
                    trackClick("StopAndChangeText")
                    sensitiveWordFound = false
                    removeKeywordBox()
                    binding.llSensitive.visibility = View.GONE
                    binding.llStop.visibility = View.GONE
                    binding.llSensitiveOk.visibility = View.GONE
                    sensitiveOkShown = false
                    setContentBackground(false)

                    dismissAllowingStateLoss()
                }
                show()
            }

        }

        binding.llVideoAspect.setOnClickListener {
            // Aspect 0 opens the dialog in vertical mode. The callback stores the picked code as
            // video_aspect and derives styles from it, e.g. code 1 gives "square_1".
            styleSelector = StyleSelectorDialog(
                isVertical = createRequest.video_aspect == 0,
                placeList = sceneList,
                postCallback = {
                    createRequest.video_aspect = it.code
                    createRequest.styles = "square_${it.code}"
                })
            styleSelector?.show(childFragmentManager, "style")
        }

        binding.llVoice.setOnClickListener {
            // Falls back to the device locale's language when no voice language has been chosen.
            val currentLanguage = textViewModel.voiceLanguage.value?.code ?: Locale.getDefault().language
            // The dialog loads the voices of the language; the pick comes back through the
            // page's voice callback (BasicTextVideoCallback mode 2).
            val timebreDialog = TimbreDialog(requireActivity(), currentLanguage, BasicTextVideoCallback(this@TextVideoFragment, 2))
            timebreDialog.show()
            // Kept so onDestroy can release its preview player.
            this.timbreDialog = timebreDialog // Store reference
        }

        binding.tvMusic.setOnClickListener {
            // Without a voice, music cannot be picked: a tip that can't be dismissed by back or
            // outside taps is shown and the music dialog does not open.
            if (createRequest.voice == null) {
                PublicDialog(this@TextVideoFragment).apply {
                    setCancelable(false)
                    setTitle("", false, true)
                    setMessage(getString(R.string.ts_no_bg_tips))
                    setPositiveText(getString(R.string.ts_no_bg_button))
                    setOnPositiveClickListener {
                        dismissAllowingStateLoss()
                    }
                    show()
                }
                return@setOnClickListener
            }

            // Automatic, none or a local file: the dialog writes bgm_type and bgm_file into
            // createRequest through TextVideoCallback.
            val timebreDialog = ChooseVideoBgDialog(requireActivity(), TextVideoCallback(this@TextVideoFragment))
            timebreDialog.show()
            this@TextVideoFragment.bgMusicDialog = timebreDialog // Store reference
        }

        binding.tvFontStyle.setOnClickListener {
            // Media permission first (request code 3); once granted, TextVideoCallback opens the
            // subtitle style dialog, which edits font, colours and stroke on createRequest.
            app.common.PermissionRequester.requestMediaPermission(requireActivity(), 3, TextVideoCallback(this@TextVideoFragment))
        }

        binding.llMerge.setOnClickListener {
            createRequest.video_script = binding.edContent.text.toString()
            // Subtitles are always switched on for tasks started from this button.
            createRequest.subtitle_enabled = true
            trackClick("Generate")
            onGenerateClick()
        }

        // Opens the creation history page with "text" under the "key" extra.
        binding.tvNext.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    TextVideoCreateHistoryActivity::class.java
                ).putExtra("key", "text")
            )
        }

        binding.llAiTips.setOnClickListener(AiTextVideoClickListener2(this, 0))
    }

    /**
     * The button is enabled only when the text, after trimEnd, is non-empty, voice is not the
     * empty string, and both canGenerate and isVoiceLoaded hold. Example: text "  " trims to "",
     * so it stays disabled. An empty editor also hides the sensitive-ok panel, and the disabled
     * state dims rlBottom to 0.8 and hides the copy and delete buttons.
     */
    fun updateGenerateButton() {
        val isContentEmpty = binding.edContent.text.toString().trimEnd() == ""
        val enableButton = !isContentEmpty && createRequest.voice != "" && canGenerate && isVoiceLoaded
        setMergeEnabled(enableButton)
        if (binding.edContent.text.toString().isEmpty()) {
            sensitiveOkShown = false
            binding.llSensitiveOk.visibility = View.GONE
        }
        binding.rlBottom.alpha = if (enableButton) 1f else 0.8f
        binding.tvCopy.visibility = if (enableButton) View.VISIBLE else View.GONE
        binding.tvTextDel.visibility = if (enableButton) View.VISIBLE else View.GONE
    }

    private var isResumed = false
    var timbreDialog: TimbreDialog? = null

    private var waitAnimator: ObjectAnimator? = null

    override fun onDestroyView() {
        waitAnimator?.cancel()
        waitAnimator = null
        super.onDestroyView()
    }

    /**
     * Releases the voice preview player of the last opened voice dialog; the null checks skip this
     * when no voice dialog was opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        timbreDialog?.exoPlayer?.release()
    }

    /**
     * Quota is read again each time the page comes back to the front, and the editor loses focus.
     */
    override fun onResume() {
        super.onResume()
        isResumed = false
        requestEquity()
        binding.edContent.clearFocus()
    }

    /**
     * Hides the soft keyboard when the page leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        binding.edContent.clearFocus()
        KeyboardUtils.hideSoftInput(binding.edContent)
    }

    /**
     * Recolours only the part before "/" and only while the text is under the cap; at or above it
     * the counter keeps whatever style it had. Example: "120/800" gets white on "120". tvTextNum
     * must contain "/" for the span range to be valid.
     */
    fun updateTextCount() {
        if (binding.edContent.text.length < maxTextLength) {
            val styledCount = SpannableString(binding.tvTextNum.text)
            val text = binding.tvTextNum.text
            val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white))
            styledCount.setSpan(color, 0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvTextNum.text = styledCount
        }
    }

    fun requestEquity() {
        // The answer updates the free quota and price views (TextVideoInfoCallback).
        TextVideoApi.instance.getEquity(TextVideoInfoCallback(this), this)
    }


    /**
     * Resets needsRecharge and reads the editor again, so text masked by highlightSensitiveWords
     * is what gets sent; the answer goes to BasicTextVideoCallback built with argument 1.
     */
    fun createVideoTask() {
        needsRecharge = false
        createRequest.video_script = binding.edContent.text.toString()
        TextVideoApi.instance.createVideoTask(
            createRequest,
            BasicTextVideoCallback(this, 1),
            requireActivity()
        )
    }

    /**
     * One request object per fragment that every choice writes into; the language argument is the
     * system configuration's first locale language, or "en" when there is none.
     */
    var createRequest = RequestTVCreateTask(
        0,
        null,
        "",
        null,
        "",
        0,
        null,
        true,
        0,
        1,
        40,
        "#FFFFFF",
        "#FFFFFF",
        0,
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language ?: "en",
        null
    )

    private fun removeKeywordBox() {
        binding.llKeyWord.visibility = View.GONE
        binding.viewEmpty.visibility = View.GONE
    }

    /**
     * Only clickability changes, not the enabled state; tvCover is shown over the button while it
     * is off.
     */
    fun setMergeEnabled(enable: Boolean) {
        binding.llMerge.isClickable = enable
        binding.tvCover.visibility = if (enable) View.GONE else View.VISIBLE
    }

    val pendingTasks = LinkedList<Any?>()

    /**
     * Detection runs only for non-empty text with auto-detect on; a null flag counts as off.
     */
    fun detectLanguage() {
        val text = binding.edContent.text.toString()
        if (text.isNotEmpty() && textViewModel.detectEnabled.value == true) {
            textViewModel.getAutoDeTectLanguage(text)
        }
    }

    private var isEventBound = false

    var textLanguage: String = ""
    /**
     * textLanguage starts empty, so the first call with a non-empty code fetches voices and later
     * calls fetch only when the code changes. The code comes from the chosen voice language,
     * otherwise the translation language.
     */
    fun refreshVoiceLanguage() {
        val newLang = textViewModel.voiceLanguage.value?.code
            ?: LanguageUtils.getTranslationLanguage()

        if (newLang != textLanguage) {
            textLanguage = newLang
            TextVideoApi.instance.fetchVoices(
                newLang,
                BasicTextVideoCallback(this@TextVideoFragment, 2),
                this
            )
        }
    }

    fun trackClick(action: String) {
        val param = HashMap<String, String>()
        // Example: a local file gives Music "local" even when bgm_type is 0; no file with bgm_type
        // 0 gives "null"; anything else gives "Auto". Aspect 0 is logged as "16:9" and any other
        // value as "9:16".
        if (action == "Generate") {
            if (createRequest.bgm_file != null) {
                param["Music"] = "local"
            } else if (createRequest.bgm_type == 0) {
                param["Music"] = "null"
            } else {
                param["Music"] = "Auto"
            }

            if (createRequest.video_aspect == 0) {
                param["Ratio"] = "16:9"
            } else {
                param["Ratio"] = "9:16"
            }
        }

        if (action == "Generate") {
            val text = binding.edContent.text.toString()
            // Text longer than 1000 characters is cut to its first 1000 before it is logged.
            val trimmedText = if (text.length > 1000) text.substring(0, 1000) else text
            param["text"] = trimmedText
        }

        // Every event carries the last voice language, the UI translation language and the button
        // name, whatever the action.
        param["text_language"] = textLanguage

        param["language"] = LanguageUtils.getTranslationLanguage()
        param["clickButton"] = action
        Analytics.logEvent("Click_TextToVideoPage_Basic", param)
    }

    val sceneList = ArrayList<com.melvovan.reccloud.bean.LanguageBeanCreate>()

    /**
     * Read by onGenerateClick to choose between the credit dialog and startGenerate.
     */
    var hasFreeQuota = false  // 是否有免费次数
    var needsRecharge = false    // 默认不需要充值

    /**
     * Text longer than maxTextLength stops with a tip. Without a free quota the credit dialog is
     * built and checked against the account instead of generating; otherwise startGenerate runs.
     */
    fun onGenerateClick() {
        // 第一步：文本长度检查
        if (binding.edContent.text.length > maxTextLength) {
            ToastUtils.showOnMainThread(
                requireContext(),
                getString(R.string.home_ts_content_tips),
                false
            )
            return
        }
        // 第二步：重新请求权益
        requestEquity()

        if (!hasFreeQuota) {
            val request = RequestFactory.newCreditInsufficientDialog(
                10L,
                null,
                null,
                null,
                "Function",
                "TextToVideo",
                "scenes",
                126
            )
            // Shown only when the account's points are below the limit.
            request.checkPointsFromFragment(this@TextVideoFragment, "BasicTextToVideo_NotEnough")
            return
        }
        startGenerate()

    }

    /**
     * Needs both a login and a non-null api_token, otherwise it only logs. With needsRecharge set
     * it shows the error toast for code 19108 and stops before touching the UI.
     */
    fun startGenerate() {
        val loggedIn = LoginManager.isLoggedIn()
        if (loggedIn && LoginManager.userInfoLiveData.value?.api_token != null) {
            if (needsRecharge) {
                // 需要充值时提示
                ToastUtils.showErrorCode(requireActivity(), 19108, null)
                return
            }
            // Sensitive panels are hidden and the button made unclickable before submitting, so a
            // second tap cannot start another task.
            binding.llSensitive.visibility = View.GONE
            // 不需要充值，继续执行后续流程
            setMergeEnabled(false)
            binding.llSensitiveOk.visibility = View.GONE
            sensitiveOkShown = false
            Analytics.logEvent("Expose_StartTextToVideo_Basic", null)

            // With a local music file, the file is uploaded first and this method returns without
            // calling createVideoTask.
            if (createRequest.bgm_file != null) {
                UploadUtils.uploadFile(
                    createRequest.bgm_file!!,
                    TextVideoCallback(this@TextVideoFragment),
                    requireActivity()
                )
                return
            }

            createVideoTask()
        } else {
            Logger.d("loadSpeechTextList", "无登录loadProgress")
        }
    }

    /**
     * Set while the sensitive-ok panel is shown; each path in this fragment that hides
     * llSensitiveOk clears it.
     */
    var sensitiveOkShown = false

    var sensitiveWordFound = false

    /**
     * Each prohibited word is replaced, ignoring case, by as many asterisks as it has characters,
     * so length and offsets stay the same: "bad" in "so Bad!" gives "so ***!". Words are replaced
     * in list order, each on the result of the previous one.
     */
    fun highlightSensitiveWords(prohibitedWords: List<String>) {
        sensitiveWordFound = true
        binding.llSensitive.visibility = View.VISIBLE

        // 步骤1：将敏感词替换为相同长度的星号（从原始内容处理）
        var replacedContent = binding.edContent.text.toString()
        prohibitedWords.forEach { word ->
            val replacement = "*".repeat(word.length)
            replacedContent = replacedContent.replace(word, replacement, ignoreCase = true)
        }
        binding.edContent.setText(replacedContent)

        // 步骤2：处理星号高亮（从替换后的内容处理）
        val spannableText = SpannableString(binding.edContent.text.toString())
        var firstAsteriskIndex = -1  // 标记第一个连续星号的起始位置
        val lengthHighlight = binding.edContent.text.toString().length

        // 遍历所有文本，给所有星号上色
        for (i in 0 until lengthHighlight) {
            if (binding.edContent.text.toString()[i] == '*') {
                spannableText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.space_del_red
                        )
                    ),
                    i,
                    i + 1,  // 每个星号单独上色
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 记录第一个连续星号的位置（只记录一次）
                if (firstAsteriskIndex == -1) {
                    // After the loop below the index points one past the first run of asterisks:
                    // for "ab***cd" it moves from 2 to 5, which setSelection then uses.
                    firstAsteriskIndex = i
                    // 找到整个连续星号段的结束位置
                    while (firstAsteriskIndex < lengthHighlight && binding.edContent.text.toString()[firstAsteriskIndex] == '*') {
                        firstAsteriskIndex++
                    }
                }
            }
        }
        binding.edContent.setText(spannableText)
        // 步骤3：设置光标到第一个连续星号的最后
        if (firstAsteriskIndex != -1) {
            binding.edContent.setSelection(firstAsteriskIndex)
        }
        // 步骤4：计算并显示敏感词数量（使用替换后的内容统计）
        var sensitiveCount = 0
        var inAsteriskGroup = false

        // Counts runs, not characters: "a**b***" gives 2, and masked words that touch merge into
        // one run.
        for (char in replacedContent) {
            if (char == '*') {
                if (!inAsteriskGroup) {
                    sensitiveCount++
                    inAsteriskGroup = true
                }
            } else {
                inAsteriskGroup = false
            }
        }
        val senceText =
            getString(R.string.ts_success_error_num, sensitiveCount)
        binding.tvSensitive.text = senceText
    }

    /**
     * true gives the green border. false gives the black border, shows llLanguage only for
     * non-empty text and runs detectLanguage.
     */
    fun setContentBackground(isChecked: Boolean) {
        // 设置背景
        binding.llContent.background = ContextCompat.getDrawable(
            requireContext(),
            if (isChecked) R.drawable.bg_green_stroke_12_all_edcount else R.drawable.bg_black_stroke_12
        )

        if (!isChecked) {
            // 设置切换语言按钮的可见性
            binding.llLanguage.visibility =
                if (binding.edContent.text.toString().isNotEmpty()) View.VISIBLE else View.GONE

            // 执行语言检测
            detectLanguage()
        }
    }

    /**
     * Three in-process broadcasts, one per list action, so receivers registered with
     * LocalBroadcastManager in this app learn that the lists changed.
     */
    fun sendDataUpdateBroadcasts() {
        LocalBroadcastManager.getInstance(this@TextVideoFragment.requireContext())
            .sendBroadcast(Intent("com.reccloud.TV_LIST_DATA_UPDATED"))
        LocalBroadcastManager.getInstance(this@TextVideoFragment.requireContext())
            .sendBroadcast(Intent("com.reccloud.SPACE_LIST_DATA_UPDATED"))
        LocalBroadcastManager.getInstance(this@TextVideoFragment.requireContext())
            .sendBroadcast(Intent("com.reccloud.SPACE_LIST_DATA_UPDATED_VIDEO"))
    }

    /** Id of the story copy last put into the editor (BasicTextVideoDialogListener). */
    var currentStep = 0

    /** Set while the AI writing answer is being written into the editor, and when it is done. */
    var isWriting = false
    var isWritingDone = false

    /** Stops the streamed AI writing answer; handed to the stream callback with each request. */
    val isStopped = AtomicBoolean(false)

    /**
     * Set and read by other code of this page; nothing in this file reads it.
     */
    var keywordMode = false
    /** Conversation id of the AI writing answer, sent with an AI-content report (llAiTips). */
    var conversationId: String? = null

    companion object {
        /** Static form of [sendDataUpdateBroadcasts] used by the page's callbacks. */
        @JvmStatic
        fun sendDataUpdateBroadcasts(fragment: TextVideoFragment) = fragment.sendDataUpdateBroadcasts()
    }

    /**
     * Marks the sensitive state, then shows a tips dialog. On confirm with code 32105 the words
     * are masked and highlighted first, so the masked text is what createVideoTask sends; any
     * other code creates the task with the text unchanged. Cancel leaves the text and request as
     * they are.
     */
    fun showSensitiveDialog(message: String, code: Int?, prohibitedWords: List<String>) {
        sensitiveWordFound = true
        val tipsDialog = DialogFactory.createTipsDialog(
            getString(R.string.ts_tips),
            message,
            getString(R.string.key_lv_cancle),
            getString(R.string.key_lv_sure),
            message,
            code,
            true
        )
        tipsDialog.setDialogChoiceCallback(object : (Boolean) -> Unit {
            override fun invoke(isOk: Boolean) {
                if (isOk) {
                    if (code == 32105) {
                        // 替换为*，高亮显示
                        highlightSensitiveWords(prohibitedWords)
                        createVideoTask()
                        return
                    } else {
                        // 否则执行“生成视频”
                        createVideoTask()
                    }
                }
            }
        })

        tipsDialog.show(childFragmentManager, "tips")
    }
}
