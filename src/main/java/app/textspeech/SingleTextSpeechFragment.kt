/*
 * Runs a single text-to-speech page: the user types, imports or AI-writes text, picks a voice,
 * previews it with the try button, and merges the whole text into an audio task, optionally with
 * background music, then plays and saves the result. initData builds the translation language
 * list, the dialogs and the first credit request. initView creates two ExoPlayers, a preview
 * player and a merge player, and initViewObservable attaches one TtsClickListener per control.
 * prepareMerge resolves the background music and then passes it to an action such as startMerge,
 * which starts the audio task and reports to MergeListener. The helper listener and callback
 * classes get this fragment and change its public fields, directly or through the alias
 * properties, so most of the state here is shared with them.
 */
package app.textspeech

import android.animation.ObjectAnimator
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer

import app.dialog5.AiTipsDialog
import app.aidialog.SpeechTextLangDialog
import app.aidialog.MergeAgainTipsDialog
import app.aidialog.MergeProgressDialog
import app.aidialog.AiKeywordDialog
import app.aidialog.NotEnoughCreditsDialog
import app.dialog2.CommunalDialog2
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.api.TextSpeechApi
import app.callbacks.ActionDispatcher
import app.common.ActivationHelper
import app.common.VipManager
import app.dialog.TaskStatusDialog
import app.error.CommonUtils
import app.auth2.DialogFactory
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob
import app.util4.RequestFactory
import app.subtitle.TaskCallback
import tts.BgMusicDialog
import tts.TtsAudioSettingDialog
import app.upload.SpeechTaskHelper
import app.upload.UploadUtils
import app.util.KeyboardHelper
import app.util.LanguageUtils
import app.util.PrefsStore
import viewmodel.UiHandler

import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem
import com.melvovan.reccloud.http.data.textspeech.BgMusic
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Fields are public mutable properties because the listener and callback classes built with `this`
 * read and write them directly.
 */
class SingleTextSpeechFragment : BaseFragment<HomeFragmentSingleTextSpeechBinding>(){
    var optionsDialog: TtsAudioSettingDialog? = null
    var tipsPopup: PopupWindow? = null
    var tipsText: TextView? = null
    var resumed = false
    var insertPausePopup: PopupWindow? = null
    /**
     * Holds the pending delayed hide of the insert-pause popup, so that both showing the popup
     * again and hiding it early can cancel that hide first.
     */
    var hidePopupTask: HomeUiRunnable? = null
    /**
     * Guards showInsertPausePopup against a second show before the popup reports itself as
     * showing; hideInsertPausePopup resets it.
     */
    var insertPauseShowing: Boolean = false
    var tryIconAnimator: ObjectAnimator? = null
    var previewPlayer: ExoPlayer? = null
    /**
     * Set to true by startMerge before the task is created; other classes change it through
     * [isMerging].
     */
    var merging = false
    var saveClicked = false
    var translateWaitDialog: MergeProgressDialog? = null
    var mergeAgainDialog: MergeAgainTipsDialog? = null
    var voicePicker: SpeakerChooseDialog? = null
    var mergeResult: ResponseARCreateTaskJob? = null
    var sensitiveFlag = false
    var selectedTimbre: TimbreItem? = null
    var sensitiveChecked = false
    /**
     * Assigned to langList[0], the "no translation" entry, in initData; translateText compares
     * against it, so it must not run before initData.
     */
    lateinit var currentTranLangBean: STLanguageBeanCreate
    var selectedTranLang: STLanguageBeanCreate? = null
    var mergeReady = false
    var translateTipsDialog: MergeProgressDialog? = null
    lateinit var tranHttpCallback: TranslateCallback
    var languageDialog: SpeechTextLangDialog? = null
    var tipsShown = false
    lateinit var mExoPlayerMergePlay: ExoPlayer
    var bottomTipsDialog: AiTipsDialog? = null
    /**
     * Registered in initViewObservable; until then openFilePicker's `?.launch` does nothing.
     */
    var filePicker: ActivityResultLauncher<Intent>? = null
    var tryResult: ResponseARCreateTaskJob? = null
    var loadingDialog: TaskStatusDialog? = null
    /**
     * Free-trial count, computed in initView as limit minus used, for example 5 − 2 = 3.
     */
    var freeTrialRemaining: Int = 0
    var importedFileUri: Uri? = null
    var importedFileName: String? = null
    var importing = false
    var audioSettingDialog: TtsAudioSettingDialog? = null
    var bgMusicDialog: BgMusicDialog? = null
    var localFile: LocalFileBean? = null
    var selectedMusic: BaseMusicItem? = null
    /**
     * Background music source for prepareMerge: 0 means none, 1 means the local file in
     * [localFile], 2 means the online track in [selectedMusic].
     */
    var bgMusicTypeNumber: Int = 0
    /**
     * The first 100 characters of the text at the last focus loss; onInputFocusChanged only calls
     * translateText again when this prefix changes.
     */
    var lastText: String = ""
    var language: String = LanguageUtils.getTranslationLanguage()
    val langList = ArrayList<STLanguageBeanCreate>()
    var playbackSpeed = 1.0f
    var speed = 1.0f
    var voiceVolume = 100
    var bgMusicVolume = 20
    /**
     * defaultTextNum and maxTextLength are both 30000, so updateTextLimit leaves [maxTextNum] at
     * 30000 whichever branch it takes.
     */
    val defaultTextNum = 30000
    val maxTextLength = 30000
    var maxTextNum = 30000
    var isNotShowHour = true
    var isNotShowMax = true
    /**
     * Shown in tvNumTips by initData through a format string; other classes change it through
     * [maxMergeNum].
     */
    var mergeNum = 300
    val prefs: PrefsStore = PrefsStore.instance
    /**
     * Preference keys; this fragment only declares them.
     */
    val insertPauseTipKey = "first_keyboard_show_insert_pause"

    /** Whether the soft keyboard is up; SingleTextKeyboardListener acts only on a change. */
    var inputFocused = false
    val lastInsertPauseDateKey = "last_insert_pause_date"
    var translatedText: String = ""
    var lastMatchText: String = ""
    var inputActive = true
    /**
     * Atomic so that a check-and-set of the translating state can be done in one step from
     * callbacks.
     */
    val translating = AtomicBoolean(false)
    var currentTaskId: String = ""
    val sensitiveChecker: ActivationHelper = ActivationHelper(1)
    var resultUrl: String = ""
    val pendingTasks = LinkedList<Any>()
    /**
     * Posts on the main looper. The insert-pause auto-hide runnable goes through it, so
     * hideInsertPausePopup removes it from this handler.
     */
    val uiHandler = UiHandler(this@SingleTextSpeechFragment, Looper.getMainLooper(), 8)
    /**
     * Two TypingProgressTask instances with codes 0 and 1; onDestroy removes the code-1 one from
     * [hideTask] so it cannot run after destruction.
     */
    val typingProgressTask = TypingProgressTask(this, 0)
    /**
     * Handler() with no looper binds to the thread that creates the fragment, which for fragments
     * is normally the main thread.
     */
    val hideTask: Handler = Handler()
    val pauseTask = TypingProgressTask(this, 1)
    val mergePlayerListener = SingleSpeechPlayerListener(this)
    var localSavePath: String = ""

    // Names the helper callbacks (TtsClickListener, CreditSeekCallback, MergeListener,
    // TranslateCallback, FragmentTaskCallback, TypingProgressTask, HomeUiRunnable) use for this
    // screen's state. Aliases read and write the fields above; the rest is state only they keep.

    /** Editing and actions are allowed (false while AI writing streams text in). */
    var ready: Boolean
        get() = inputActive
        set(value) { inputActive = value }

    /** The text watcher reacts to edits only while [ready]. */
    val isTtsEnabled: Boolean get() = ready

    /** A merge already succeeded, so the merge button means "merge again". */
    var hasMerged = false
    /**
     * Read-only view of [hasMerged].
     */
    val retry: Boolean get() = hasMerged
    /**
     * Kotlin would name the Java setter of an `is`-prefixed property setMerging; the JvmName keeps
     * it as setIsMerging for Java callers.
     */
    @set:JvmName("setIsMerging") var isMerging: Boolean
        get() = merging
        set(value) { merging = value }
    /**
     * Alias of [currentTaskId].
     */
    var taskId: String
        get() = currentTaskId
        set(value) { currentTaskId = value }

    /** Non-empty: a media URI that the try button plays directly instead of synthesizing. */
    var voiceCloneMode: String = ""
    var tryAudioUrl: String = ""

    // Names the audio-setting sliders (TtsAudioSettingDialog's listeners) use. Clearing any of the
    // three strings clears [voiceCloneMode], as TtsClickListener does before a settings change, so
    // the try button synthesizes again with the new speed or volume.
    var cachedAudioUrl: String
        get() = voiceCloneMode
        set(value) { voiceCloneMode = value }
    var eventSource: String
        get() = voiceCloneMode
        set(value) { voiceCloneMode = value }
    var currentSpeaker: String
        get() = voiceCloneMode
        set(value) { voiceCloneMode = value }

    /** The volume slider's value; it is sent to the synthesis as [voiceVolume]. */
    var volume: Int
        get() = voiceVolume
        set(value) { voiceVolume = value }

    /**
     * Both names forward to reportClick, so they log the same Click_TextToSpeechPage event.
     */
    fun recordAction(buttonName: String) = reportClick(buttonName)
    fun reportEvent(buttonName: String) = reportClick(buttonName)
    var audioSettingPicker: TtsAudioSettingDialog?
        get() = audioSettingDialog
        set(value) { audioSettingDialog = value }
    /**
     * These aliases add no state. The `!!` pair throw if read before initData assigns
     * translateTipsDialog and selectedTranLang.
     */
    val voiceDialog: MergeAgainTipsDialog? get() = mergeAgainDialog
    val mergePlayer: ExoPlayer get() = mExoPlayerMergePlay
    val userSettings: PrefsStore get() = prefs
    val mergeTranFragmentDialog: MergeProgressDialog get() = translateTipsDialog!!
    val needChangeLangBean: STLanguageBeanCreate get() = selectedTranLang!!
    var maxMergeNum: Int
        get() = mergeNum
        set(value) { mergeNum = value }
    /**
     * lateinit: reading it before some helper assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buytsDialog: NotEnoughCreditsDialog
    var hasFreeTrial = false
    /**
     * Derived on every read from VipManager.isVip, so it follows VIP changes without a refresh
     * here.
     */
    val isFreeUser: Boolean get() = !VipManager.isVip
    var confirmDialog: AiKeywordDialog? = null
    var mergeDialogHolder: CommunalDialog2? = null

    /** AI-writing stream state, set by FragmentTaskCallback and read by TypingProgressTask. */
    var isStreamEnd = false
    var isTypingDone = false
    var responded = false
    var hasError = false
    var conversationId: String = ""

    /** The last saved file: its URI, path and MIME type, for the "open file" button. */
    var outputUri: Uri? = null
    var filePath: String? = null
    var ttsLastInput: String? = null
    var saveFileName: String = ""

    /**
     * Alias of getCurrentLangDefVoice for the helper classes.
     */
    fun loadDefaultVoice(langCode: String) = getCurrentLangDefVoice(langCode)

    override fun initBinding(): HomeFragmentSingleTextSpeechBinding {
        return  HomeFragmentSingleTextSpeechBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Builds non-view state: the credit request, the translation languages and the dialogs that
     * initView and the click listeners later use.
     */
    override fun initData() {
        super.initData()
        // Keeps the activity window's screen on while it shows this page.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.tvNumTips.text = getString(R.string.home_ts_merge_num_man, mergeNum)
        loadingDialog = TaskStatusDialog(requireContext(), 0)
        // Requests the user's speech credits. CreditSeekCallback with code 0 gets the result, and
        // passing `this` ties the request to this fragment's lifecycle; onResume and startMerge
        // repeat the request.
        TextSpeechApi.observeSpeechEquity(
            0,
            CreditSeekCallback(this@SingleTextSpeechFragment, 0),
            this
        )
        // The translation targets; a device language outside this list falls back to "en".
        val langArr = listOf("zh", "en", "es", "ja", "de", "fr", "pt", "it")
        var defaultTransLangCode = LanguageUtils.getTranslationLanguage()
        if (!langArr.contains(defaultTransLangCode)) {
            defaultTransLangCode = "en"
        }
        // Index 0 is the "no translation" entry, carrying the default code. Index 1 is the default
        // language, followed by the other seven codes. With "ko" this gives [no-tran(en), en, zh,
        // es, ja, de, fr, pt, it]; with "ja" it gives [no-tran(ja), ja, zh, en, es, de, fr, pt,
        // it].
        langList.add(0, STLanguageBeanCreate(defaultTransLangCode, getString(R.string.ai_ts_no_tran), true, true, true))
        langList.add(STLanguageBeanCreate(defaultTransLangCode, LanguageUtils.getLanguageName(requireActivity(), defaultTransLangCode)))

        val filteredLangArr = langArr.filter { it != defaultTransLangCode }
        filteredLangArr.forEach {
            val languageName = LanguageUtils.getLanguageName(requireActivity(), it)
            langList.add(STLanguageBeanCreate(it, languageName))
        }
        // Both the current and the selected translation start at "no translation".
        currentTranLangBean = langList[0]
        selectedTranLang = langList[0]
        // translateTipsDialog and translateWaitDialog are the same dialog class; they differ only
        // by the tipsText argument, which is read when the dialog is created.
        translateTipsDialog = MergeProgressDialog().apply {
            arguments = Bundle().apply { putString("tipsText", this@SingleTextSpeechFragment.getString(R.string.st_title_transate)) }
        }
        bgMusicDialog = BgMusicDialog(requireActivity(), false, null)
        mergeAgainDialog = MergeAgainTipsDialog()
        // Choices in the merge-again dialog go to SingleSpeechCallback with this fragment.
        mergeAgainDialog?.setCallback(SingleSpeechCallback(this@SingleTextSpeechFragment))
        translateWaitDialog = MergeProgressDialog().apply {
            arguments = Bundle().apply { putString("tipsText", this@SingleTextSpeechFragment.getString(R.string.ai_ts_music_wait_true)) }
        }
        audioSettingDialog = TtsAudioSettingDialog()
        // Built once here and reused for every translateTo request.
        tranHttpCallback = TranslateCallback(this@SingleTextSpeechFragment)
    }

    /**
     * Binds the view state: credit text, text counter, both players, the seek bar and the default
     * voice.
     */
    override fun initView() {
        binding.tvNext.paintFlags = binding.tvNext.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        VipManager.tsUserInfo?.equity?.let {
            // Skipped when tsUserInfo or its equity is null, which leaves [freeTrialRemaining] at
            // 0.
            freeTrialRemaining = it.limit - it.used
            binding.tvRecommend.text = getString(R.string.key_free_trial, freeTrialRemaining)
        }
        // Mainland distributions get a different input hint and also show the AI tips row.
        binding.edContent.hint = getString(if (AppConfig.distribution().isMainland) R.string.ai_st_free_tips_one else R.string.ai_st_free_tips_over)
        // With size 0 the limit stays at maxTextLength, so the counter starts at "0" and "/30000".
        updateTextLimit(0L)
        val currentLength = binding.edContent.text.length
        binding.tvTextNum.text = currentLength.toString()
        binding.tvTextMaxNum.text = "/" + maxTextNum

        // The preview player is bound to view widgets, so onDestroyView releases it. The merge
        // player is released only in onDestroy.
        previewPlayer = ExoPlayer.Builder(requireActivity()).build()
        binding.styledPlayerView.setPlayer(previewPlayer)
        mExoPlayerMergePlay = ExoPlayer.Builder(requireActivity()).build()
        binding.playFinish.setPlayer(mExoPlayerMergePlay)

        // The preview player reports to TextSpeechPlayerListener; the merge player reports to
        // [mergePlayerListener], created once as a field.
        previewPlayer?.addListener(TextSpeechPlayerListener(this))
        mExoPlayerMergePlay.addListener(mergePlayerListener)
        // The seek bar uses the same callback class as the credit request, with code 2.
        binding.seekBar.setOnSeekBarChangeListener(CreditSeekCallback(this@SingleTextSpeechFragment, 2))
        updateButtonStates()
        // Spins the try-button loading icon once per second without end; prepareMerge starts it
        // and resetTryButton cancels it.
        tryIconAnimator = ObjectAnimator.ofFloat(binding.tvTryIcLoading, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
        // Starts loading the default voice for [language] before the voice picker exists;
        // initVoicePicker then builds the picker with whatever [selectedTimbre] holds at that
        // moment.
        getCurrentLangDefVoice(language)
        binding.aiTips.visibility = if (AppConfig.distribution().isMainland) View.VISIBLE else View.GONE
        initVoicePicker()
        voicePicker?.setLanguage(language)
    }

    /**
     * Installs the text watcher, keyboard and file-picker listeners, the tips popup and every
     * click handler.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        var clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A mutable holder shared with ContentTextWatcher, so the watcher can keep the previous
        // content across callbacks; it starts as "".
        val lastContent = Ref.ObjectRef<String?>()

        lastContent.element = ""
        // Watcher code 1; it also gets the clipboard manager.
        binding.edContent.addTextChangedListener(ContentTextWatcher(lastContent,this@SingleTextSpeechFragment,clipboard, 1))
        val tipsView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.item_popip_frame_tips, null, false)
        // The tips popup is focusable, so it takes input while shown. The insert-pause popup built
        // later is not focusable.
        tipsPopup = PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        tipsText = tipsView.findViewById<TextView>(R.id.tv_my_point)
        // Every control gets a TtsClickListener with this fragment and its own number, and the
        // number selects the action. The codes 0 to 27 are each used once, with 21 used by the
        // insert-pause popup.
        binding.ivDownSuccess.ivClose.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,14))
        binding.ivDownSuccess.tvToCheckFile.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,3))

        // One SingleTextKeyboardListener class serves both keyboard visibility and the file-picker
        // result, as two separate instances.
        KeyboardHelper.register(requireActivity(), SingleTextKeyboardListener(this@SingleTextSpeechFragment))
        // registerForActivityResult throws if called after the fragment has started, so this
        // method has to run before then.
        filePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SingleTextKeyboardListener(this@SingleTextSpeechFragment))
        binding.tvNext.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,8))
        binding.tvTips.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,9))
        binding.tvKeywordSelector.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,10))
        binding.tvStorySelector.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,11))
        binding.tvUploadSelector.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,12))
        binding.llStop.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,13))
        binding.edContent.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,20))
        binding.viewEmpty.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,22))
        binding.llInsertPause.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,23))
        binding.ivHideKeyboard.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,24))
        binding.tvCopy.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,25))
        binding.tvTextDel.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,26))
        binding.llAiTips.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,27))
        binding.ivTranslate.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,0))
        binding.llVoiceSetting.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,1))
        binding.llBgMusic.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,2))
        binding.llTimbre.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,4))
        binding.llTry.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,5))
        binding.llMerge.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,6))
        binding.llHide.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,15))
        binding.tvPlay.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,16))
        binding.tvPause.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,17))
        binding.llSaveLocal.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,18))
        binding.tvSaveRec.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,19))
        binding.ivShowPlay.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,7))
        // The audio-setting dialog reports to a FragmentTaskCallback and the background-music
        // dialog to ActionDispatcher code 6.
        audioSettingDialog?.mPresenter = FragmentTaskCallback(this@SingleTextSpeechFragment)
        bgMusicDialog?.callback = ActionDispatcher(this@SingleTextSpeechFragment,6)
    }

    /**
     * Releases the merge player, drops the pending code-1 TypingProgressTask and releases the
     * voice picker's preview player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExoPlayerMergePlay.release()
        // Only removes callbacks that were posted on [hideTask].
        hideTask.removeCallbacks(pauseTask)
        voicePicker?.releasePlayer()
    }
    /**
     * Unregisters the keyboard listener and closes the popup before the view goes away, because
     * the popup is anchored to views in it.
     */
    override fun onDestroyView() {
        KeyboardHelper.unregister(requireActivity())
        hideInsertPausePopup()
        // Nulled after release so later `previewPlayer?.` calls become no-ops instead of using a
        // released player.
        previewPlayer?.release()
        previewPlayer = null
        super.onDestroyView()
    }
    /**
     * [resumed] tracks whether the page is in the foreground for the helper classes.
     */
    override fun onPause() {
        super.onPause()
        pauseMergePlayer()
        if (bgMusicDialog != null) bgMusicDialog!!.pausePlayback()
        resumed = false
    }

    /**
     * Resumes background-music preview only if it was playing when paused, then refreshes credits.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        // wasPlaying is set by the dialog itself; here it is only read.
        if (bgMusicDialog != null && bgMusicDialog!!.wasPlaying) {
            bgMusicDialog!!.player?.play()
        }
        TextSpeechApi.observeSpeechEquity(
            0,
            CreditSeekCallback(this@SingleTextSpeechFragment, 0),
            this
        )
    }
    /**
     * Stops the try preview when the page leaves the screen and shows the play icon again; a
     * paused or idle player is left as it is.
     */
    override fun onStop() {
        super.onStop()
        // Returns early when the preview player is already released (null after onDestroyView).
        val player = previewPlayer ?: return
        if (player.isPlaying) {
            previewPlayer?.stop()
            binding.tvTryIc.visibility = View.VISIBLE
            binding.tvTryIc.background = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.space_add_play_rec_w
            )
        }
    }
    /**
     * Recomputes the action buttons from the current text, the voice and the input state, and
     * resets the try label.
     */
    fun updateButtonStates() {
        val isEmpty = binding.edContent.text.toString() == ""
        // Merge and try are both enabled only with non-empty text, a chosen voice and input not
        // locked by AI writing.
        setMergeEnabled(!isEmpty && selectedTimbre != null && inputActive)
        // Empty text also clears mergeReady and hides the sensitive-check result.
        if (binding.edContent.text.toString().isEmpty()) {
            mergeReady = false
            binding.llSensitiveOk.visibility = View.GONE
        }
        binding.tvCopy.visibility =
            if (!binding.edContent.text.isEmpty()) View.VISIBLE else View.GONE
        binding.tvTextDel.visibility =
            if (!binding.edContent.text.isEmpty()) View.VISIBLE else View.GONE
        binding.ivTranslate.visibility =
            if (binding.edContent.text.isEmpty()) View.GONE else View.VISIBLE
        //恢复文本
        binding.tvTry.text = getString(R.string.home_ts_voice_try)
        // Clears the last matched text, so the next match is computed from scratch.
        lastMatchText = ""
    }

    /**
     * Logs a click analytics event. "TextToSpeech" also carries the language and the text, cut to
     * its first 1000 characters, so a 1500-character text sends characters 0 to 999.
     */
    fun reportClick(buttonName: String) {
        val params = HashMap<String, String>()
        if (buttonName == "TextToSpeech") {
            if (binding.edContent.text.toString().length > 1000) {
                val string = binding.edContent.text.toString().substring(0, 1000)
                params["text"] = string
            } else {
                params["text"] = binding.edContent.text.toString()
            }
            params["language"] = language
        }
        params["clickButton"] = buttonName
        Analytics.logEvent("Click_TextToSpeechPage", params)
    }

    /**
     * waitAtLeastOneSecond=true is the try path: it disables try and shows the spinner. false is
     * the merge path: it disables only the merge button. Then it works out the background music
     * and calls [action] with it, or with null.
     */
    fun prepareMerge(waitAtLeastOneSecond: Boolean, action: (BgMusic?) -> Unit) {
        if (waitAtLeastOneSecond) {
            binding.llTry.isEnabled = false
            tryIconAnimator?.start()
            binding.tvTryIcLoading.visibility = View.VISIBLE
            binding.tvTryIc.visibility = View.GONE
            binding.tvTry.text = getString(R.string.home_ts_keyword_merging_create)
        } else {
            binding.llMerge.isEnabled = false
        }
        var bgMusic: BgMusic? = null
        // A music volume of 0 means no background music, whatever type is selected.
        if (bgMusicVolume == 0  ) {
            action.invoke(null)
        } else {
            when (bgMusicTypeNumber) {
                0 -> {
                    action.invoke(null)
                }
                1 -> {
                    // 本地音乐
                    val file = localFile
                    if (file != null) {
                        // The lambda reads file.ossUrl when it runs, not when it is built, so it
                        // sees a URL that the upload stores before calling it.
                        val onUploaded = {
                            bgMusic = BgMusic(null, file.ossUrl, bgMusicVolume)
                            action.invoke(bgMusic)
                        }
                        // 如果还没有上传过，则先上传
                        if (file.ossUrl == null) {
                            val filePath = localFile?.filePath
                            if (filePath != null) {
                                // Uploads the local file first; SpeechResultCallback code 0 gets
                                // the try flag and the continuation to run after upload.
                                UploadUtils.uploadFile(
                                    filePath,
                                    SpeechResultCallback(0, this@SingleTextSpeechFragment, waitAtLeastOneSecond, onUploaded),
                                    requireContext()
                                )
                            }
                        } else {
                            onUploaded.invoke()
                        }
                    }
                }

                2 -> {
                    // 在线音乐
                    val music = selectedMusic
                    // Online music is sent by id with no URL; without a selected track the action
                    // gets null.
                    if (music != null) bgMusic = BgMusic(music.id, null, bgMusicVolume)
                    action.invoke(bgMusic)
                }
            }
        }
    }
    /**
     * On focus gain it posts HomeUiRunnable code 3 after 200 ms. On focus loss it hides the pause
     * popup and, while input is active, calls translateText when the first 100 characters changed.
     */
    fun onInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            binding.edContent.postDelayed(HomeUiRunnable(this, 3),200)
        } else {
            hideInsertPausePopup()
            if (inputActive) {
                val subSequence = binding.edContent.text.subSequence(
                    0,
                    min(
                        binding.edContent.text.length.toDouble(),
                        100.0
                    ).toInt()
                )
                // Example: with a 250-character text, an edit at position 150 leaves the prefix
                // unchanged, so no call is made; an edit at position 10 triggers one.
                if (lastText != subSequence.toString()) {
                    lastText = subSequence.toString()
                    translateText(binding.edContent.text.toString())
                }
            }
        }
    }
    /**
     * Recomputes the character limit from a size and redraws the counter through HomeUiRunnable
     * code 0 on the UI thread, so it can be called from any thread.
     */
    fun updateTextLimit(size:Long) {
        // isNotShowMax becomes false only when isNotShowHour is true and size exceeds 30000;
        // otherwise it copies isNotShowHour.
        isNotShowMax = if (isNotShowHour && size > maxTextLength) false else isNotShowHour
        maxTextNum = if (isNotShowMax) maxTextLength else defaultTextNum
        requireActivity().runOnUiThread(HomeUiRunnable(this, 0))
    }

    /**
     * Cancels the pending auto-hide, dismisses the popup if shown and clears the guard; it is safe
     * to call when nothing is shown.
     */
    fun hideInsertPausePopup() {
        if (hidePopupTask != null) {
            uiHandler.removeCallbacks(hidePopupTask!!)
            hidePopupTask = null
        }
        if (insertPausePopup != null && insertPausePopup!!.isShowing) {
            insertPausePopup!!.dismiss()
        }
        insertPauseShowing = false
    }

    /**
     * Builds the insert-pause popup once, shows it centered above [anchor] and schedules its hide
     * after 3 seconds.
     */
    fun showInsertPausePopup(anchor: LinearLayout) {
        if(insertPausePopup == null) {
            val popupView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.pop_tts_insert_pause, null, false)

            insertPausePopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            )
            // Not focusable and no outside-touch dismissal, so the text field keeps the keyboard
            // while the popup is up; a transparent background is set with these flags.
            insertPausePopup?.isTouchable = true
            insertPausePopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            insertPausePopup?.isOutsideTouchable = false
            insertPausePopup?.isFocusable = false
          popupView.setOnClickListener(TtsClickListener(this@SingleTextSpeechFragment,21))
        }
        // Two guards: the window state and [insertPauseShowing], which is set before the window
        // reports itself as showing.
        if (insertPausePopup?.isShowing==true) {
            return
        }
        if (insertPauseShowing ) {
            return
        }
        insertPauseShowing = true
        Log.d(TAG, "showInsertPausePopupWindow")
        if (hidePopupTask != null) {
            uiHandler.removeCallbacks(hidePopupTask!!)
        }
        // Measured with UNSPECIFIED because the popup has not been laid out yet and its size is
        // needed for the offsets.
        insertPausePopup?.contentView?.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val height = insertPausePopup?.contentView?.measuredHeight?: 0
        val width = insertPausePopup?.contentView?.measuredWidth?: 0

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]

        // Centers the popup horizontally on the anchor. Example: anchor width 200 and popup width
        // 120 give an offset of 40; a wider popup gives a negative offset.
        val horizontalOffset = (anchor.width - width) / 2
        // Places the popup's bottom 8 px below the anchor's top, so it overlaps the anchor
        // slightly.
        val verticalOffset = -height + 8
         insertPausePopup ?.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            anchorX + horizontalOffset,
            anchorY + verticalOffset
        )

        // The runnable is kept in [hidePopupTask] so that hideInsertPausePopup or a new show can
        // remove it from [uiHandler].
        hidePopupTask = HomeUiRunnable(this@SingleTextSpeechFragment,2).also {
            uiHandler.postDelayed(
                it,
                3000L
            )
        }
    }

    // 设置发音人

    fun showTimbre(timbre: TimbreItem) {
        // Shows the voice's title and icon; Glide crops the icon to a circle and shows the app
        // logo if loading fails.
        binding.tvName.text = timbre.title
        Glide.with(this)
            .load(timbre.icon)
            .error(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.ivIcon)

    }

    // 启动合成任务

    /**
     * Saves the merged speech now loaded in the merge player (MergeListener sets it) as an mp3
     * named after the merge task ([saveFileName]); FragmentTaskCallback reports the download and
     * the saved file. Nothing happens before a merge has finished.
     */
    fun saveMergedAudio() {
        val url = mExoPlayerMergePlay.currentMediaItem?.localConfiguration?.uri?.toString()
        if (url.isNullOrEmpty()) return
        app.upload.FileTaskUtils.downloadFile(url, saveFileName, FragmentTaskCallback(this), false)
    }

    /**
     * Starts the full merge task with the given music; MergeListener gets the result.
     */
    fun startMerge(music: BgMusic?) {
        Log.d(TAG, "mergeJob")
        // Re-enables the merge button that prepareMerge(false) disabled.
        binding.llMerge.isEnabled = true
        mergeReady = false
        // 合成时预先更新积分
        TextSpeechApi.observeSpeechEquity(
            0,
            CreditSeekCallback(this@SingleTextSpeechFragment, 0),
            this
        )
        binding.llSensitiveOk.visibility = View.GONE
        merging = true
        val create = System.currentTimeMillis()
        // The task title is the current local time as yyyy-MM-dd-HH-mm-ss, which gives second
        // resolution.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val taskName = sdf.format(Date(create))
        // Saved as the file name so that saveMergedAudio names the mp3 after this task.
        saveFileName = taskName
        val timbre = selectedTimbre
        // Without a selected voice, no task is created.
        if (timbre != null) {
            SpeechTaskHelper.createAudioTask(
                title = taskName,
                voice_language = language,
                textLang = language,
                voice =  timbre.voice,
                text = binding.edContent.text.toString(),
                isVip = false,
                volume = voiceVolume,
                rate = speed,
                backgroundMusic = music,
                callback = MergeListener(this@SingleTextSpeechFragment),
                lifecycleOwner = this@SingleTextSpeechFragment
            )
        }

    }
    // 切换发音人相关
    fun initVoicePicker() {
        // Builds the picker once. Its language, voice and speed are copied at creation; later
        // changes have to go through the picker, as initView does with setLanguage.
        if (voicePicker == null) {
            val activity = requireActivity()
            val voice = selectedTimbre?.voice ?: ""
            voicePicker = SpeakerChooseDialog(activity).also {
                it.activity = activity
                it.language = language
                it.voice = voice
                it.unusedList = ArrayList()
                // Voice previews play at this page's speech rate (ExoPlayer needs a speed above 0).
                it.speed = speed
            }
            // The chosen voice becomes the current one, as when the default voice is loaded.
            voicePicker!!.onTimbreSelected = { timbre, _ ->
                selectedTimbre = timbre
                voicePicker?.voice = timbre.voice ?: ""
                showTimbre(timbre)
                updateButtonStates()
            }
        }
    }

        /**
         * Opens the system document picker for one openable plain-text file; the result goes to
         * the SingleTextKeyboardListener registered in initViewObservable.
         */
        fun openFilePicker() {
            binding.llAiTips.visibility = View.GONE
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "text/plain"
                }
                filePicker?.launch(intent)

        }
    /**
     * The merge and try controls are always enabled together; disabled ones are drawn at half
     * opacity.
     */
    fun setMergeEnabled(enabled: Boolean) {
        binding.tvMerge.isEnabled = enabled
        binding.llMerge.isEnabled = enabled
        binding.llTry.isEnabled = enabled
        binding.tvTry.isEnabled = enabled
        binding.llMerge.alpha = if (enabled) 1f else 0.5f
        binding.llTry.alpha = if (enabled) 1f else 0.5f
    }
    fun pauseMergePlayer() {
        mExoPlayerMergePlay.pause()
    }
    /**
     * Masks every sensitive word and highlights the masks in red in the input, moves the cursor
     * past the first mask and shows how many masked runs there are.
     */
    fun highlightSensitiveWords(sensitiveWords: List<String>) {
        sensitiveChecked = true
        binding.llSensitive.visibility =View.VISIBLE
        var output = binding.edContent.text.toString()
        // 敏感词替换为星号
        for (word in sensitiveWords) {
            val repeat = "*".repeat(word.length)
            // Case-insensitive, and the same length as the word. Example: ["bad"] turns "Bad day,
            // bad" into "*** day, ***".
            output = output.replace(word, repeat, ignoreCase = true)
        }
        // The text is set twice: first plain, to read back the masked content, then as a spannable
        // with the colors.
        binding.edContent.setText(output)
        val content = binding.edContent.text.toString()
        val spannable = SpannableString(content)
        var index = -1
        var found = false
        // 红色高亮（敏感词）
        for (i in content.indices) {
            // Every '*' is colored, including asterisks that were already in the text before
            // masking.
            if (content[i] == '*') {
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.space_del_red
                        )
                    ),
                    i,
                    i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Only the first run sets the cursor target, to the index just after its last
                // asterisk; for "*** day, ***" that is 3.
                if (!found) {
                    var start = i
                    while (start < (content.length) && content[start] == '*') {
                        start++
                    }
                    index = start
                    found = true
                }
            }
        }
        binding.edContent.setText(spannable)
        if (index != -1) {
            binding.edContent.setSelection(index)
        }
        // 统计连续星号段的数量
        var inSensitiveBlock = false
        var sensitiveCount = 0
        // Counts maximal runs of asterisks, so adjacent masked words such as "badbad" become
        // "******" and count as one; "*** day, ***" gives 2.
        for (i in content.indices) {
            if (content[i] == '*') {
                if (!inSensitiveBlock) {
                    sensitiveCount++
                    inSensitiveBlock = true
                }
            } else {
                inSensitiveBlock = false
            }
        }
        binding.tvSensitive.text = getString(R.string.ts_success_error_num,sensitiveCount)
    }

    /**
     * With "no translation" selected, it stores the source text as that entry's content, then
     * requests voices for [language] through RequestFactory code 20.
     */
    fun translateText(sourceText: String) {
        if (currentTranLangBean == langList[0]) {
            langList[0].translatedContent = sourceText
        }
        SpeechTaskHelper.fetchTimbres(language, RequestFactory(20),this)

    }
    /**
     * Closes the language dialog, records the target and sends the current text for translation
     * into target.code; [tranHttpCallback] gets the result.
     */
    fun translateTo(target: STLanguageBeanCreate) {

        languageDialog?.dismiss()
        selectedTranLang = target

        SpeechTaskHelper.translateSpeech(binding.edContent.text.toString(), target.code,tranHttpCallback, this@SingleTextSpeechFragment)

    }

    /**
     * Loads the voice categories for the language; MultiTypeCallback code 28 gets them along with
     * the language code.
     */
    fun getCurrentLangDefVoice(defLangCode: String) {
        Logger.d("getCurrentLangDefVoice", "defLangCode$defLangCode")
        TextSpeechApi.getVoiceCategories(defLangCode,MultiTypeCallback(28,defLangCode,this@SingleTextSpeechFragment),this@SingleTextSpeechFragment)
    }
    /**
     * Called by TextSpeechActivity.finish: stops the voice preview so nothing keeps playing, then
     * runs [onFinish] to close the page.
     */
    fun setFinishCb(onFinish: () -> Unit) {
        if (view != null) stopPreview()
        onFinish()
    }

    /**
     * Resets the try icon to play and stops the preview player; both need the view, because of
     * binding and requireContext.
     */
    fun stopPreview() {
        binding.tvTryIc.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.space_add_play_rec_w
            )
        previewPlayer?.stop()
    }

    companion object {

        /**
         * Formats milliseconds as H:MM:SS when at least an hour, else MM:SS. Sub-second remainders
         * are dropped: 3,725,000 gives "1:02:05" and 65,400 gives "01:05".
         */
        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            val totalSeconds = durationMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
        /**
         * Logs an Expose_TextToSpeech_Result event with isSuccess "0", the task id, a status and a
         * message.
         */
        @JvmStatic
        fun reportResult(
            fragment: SingleTextSpeechFragment,
            status: Int,
            taskId: String?,
            message: String?,
            progress: Int,
        ) {
            val params = HashMap<String, String?>()
            params["isSuccess"] = "0"
            // Status 19105 gets a fixed reason text; any other status gets a brace string with the
            // task id, status and message.
            params["reason"] = if (status != 19105) {
                "{task_Id:$taskId,state:$status,message:$message,process:0},country:${LanguageUtils.getTranslationLanguage()}"
            } else {
                "Insufficient equity points"
            }
            params["country"] = LanguageUtils.getTranslationLanguage()
            var report = message
            var sta = "$status"
            // A non-zero status replaces the message with CommonUtils' text for that code. Status
            // 0 reports the progress with "000" appended, so progress 5 gives "5000".
            if (status != 0) {
                report = CommonUtils.getErrorMessage(status)
            } else {
                sta = "${progress}000"
            }
            params["task_id"] = taskId ?: ""
            params["status"] = sta
            params["message"] = report
            Analytics.logEvent("Expose_TextToSpeech_Result", params)
        }
        /**
         * Undoes the loading state that prepareMerge(true) sets on the try button: it re-enables
         * the button, stops the spinner and restores the label and play icon.
         */
        @JvmStatic
        fun resetTryButton(it: SingleTextSpeechFragment) {
            it.binding.llTry.isEnabled = true
            it.tryIconAnimator?.cancel()
            it.binding.tvTryIcLoading.visibility = View.GONE
            it.binding.tvTryIc.visibility = View.VISIBLE
            it.binding.tvTry.text = it.getString(R.string.home_ts_voice_try)
            it.binding.tvTryIc.background =    it.requireActivity().getDrawable(R.mipmap.space_add_play_rec_w)
        }

        /**
         * Marks the text as sensitive-checked and shows a tips dialog; TaskCallback code 28 gets
         * the user's choice together with the word list.
         */
        @JvmStatic
        fun showSensitiveTips(
            fragment:SingleTextSpeechFragment,
            words: List<String>
        ) {
            val text: String = fragment.binding.edContent.text.toString()
            var count = 0
            for (word in words) {
                if (text.contains(word, ignoreCase = true)) {
                    count++
                }
            }
            val sensitiveTextList = words.joinToString("、")
            val firstMasked = words[0] == "*"
            val content =
                fragment.getString(R.string.ts_content)
            val contentColor = ContextCompat.getColor(fragment.requireContext(), R.color.erro_grey)
            // Set before the dialog shows, so the check counts as done whatever the user picks.
            fragment.sensitiveChecked = true

            val dialog = DialogFactory.createTipsDialog(
                fragment.getString(R.string.ts_tips),
                content,
                fragment.getString(R.string.key_lv_cancle),
                fragment.getString(R.string.key_lv_sure),
                content,
                contentColor,
                true
            )
            dialog.setDialogChoiceCallback(TaskCallback(28,fragment,words))
            dialog.show(fragment.childFragmentManager, "tips")
        }

    }
}
