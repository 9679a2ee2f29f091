/*
 * Shows the outcome of a speech-to-text task for one recording: it plays the audio, loads the task
 * result into summary, polish and source tabs, and offers translation, search, notes, sharing,
 * renaming and retry. initData reads the launch extras and picks one of three starts: a local file
 * that still has to be uploaded (unCreateTask), a known task id, or a FileBean whose uniqid is
 * queried. It then calls requestResult, which shows the loading state and starts the query. The
 * loaded detail lives in the static speechTextInfo, which is read by hasTranslation,
 * updateSpeakerOffset, refreshSearchState and guideDialog, and onDestroy clears it.
 * initViewObservable gives each view a listener built with this activity and a distinct integer,
 * and it lets the LiveData of viewModel and sharedViewModel drive later UI changes.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.edit

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData
import speechtext.chat.SttResultChatDialog
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityAudioRecordNewBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import app.textspeech.MultiCallback as TaskCallbackAdapter
import adapters.TextSizeConfigAdapter
import app.analytics.Analytics
import app.callback2.CallbackDispatcher as FileInfoCallback
import app.error.CommonUtils
import extensions.ExtensionPlugin
import app.filemanager.FileManager as FileInfoRepository
import viewmodel.UiHandler
import app.log.UrlBuilder as CommonHelpers
import app.http.HttpClient
import listeners.SeekBarListener
import callbacks.ActionDispatcher as MarkdownRenderer
import app.ui.SpeedPopupWindow as NotePopupHelper
import app.observers.LiveDataObserverDispatcher as ActivityObserver
import app.observers.ObserverAdapter as LiveObserver
import org.commonmark.node.Node
import app.purchase.CreditDialogFactory
import api.http.LiveDataCallback as LiveDataResponseHandler
import resultpage.AudioRecordResultViewModel
import app.stt.TranslateResultDialog
import app.dialogs.LanguageSelectDialog
import ui.speechnote.NoteDialog
import app.observers.ObserverAdapter
import app.speechtext.AudioRecordCallback
import app.speechtext.AudioRecordClickListener
import app.speechtext.AudioRecordResultCallback
import app.speechtext.AudioPageChangeCallback
import app.speechtext.AudioPlayerListener
import app.speechtext.TickerRunnable
import app.speechtext.TaskResultListener
import app.speechtext.SummaryFragment
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttPolishFragment
import app.speechtext.SttSourceContentFragment
import app.speechtext.SpeechTextPolishFragment
import app.exportfile.TabFragmentStateAdapter
import app.speechtext.TranslateResultCallback
import app.agent.TextChangeWatcher
import sizing.TextSizePlugin
import sizing.TextSizeSpec
import app.api.LogSuccessCallback as RepositoryCallback
import app.auth.TokenRefresher as ResponseParser
import app.api.SpeechTextRepository
import app.upload.SpeechTaskManager
import app.account2.StateCallbackHandler as StateConsumer
import app.aidialog.ActionHandler as DetailCallback
import app.aidialog.MergeProgressDialog as TranslateProgressDialog
import syntax.SyntaxPlugin
import app.common.FileUploadTaskManager
import app.common.RecCloudUtils as RequestUtils
import textsize.SpanPlugin
import textsize.TextSizeConfig
import theming.ThemePlugin
import app.history.ActionDispatcher as RenameCallback
import agent.chat.ToolsChatTaskCallback as TranslationErrorHandler
import app.callbacks.TranslationTaskHandler
import app.dispatch4.ResultHolder as UploadListener
import app.util.KeyboardHelper
import app.util.MediaPlayerController
import app.util.PlayerState
import app.util.ToastUtils

class AudioRecordResultActivity : BaseActivity<ActivityAudioRecordNewBinding>() {

    /**
     * The loading-tip ticker currently posted on handler. startLoadingTips replaces it and
     * stopLoadingTips removes and clears it, so these two methods never leave two tip tickers
     * posted.
     */
    var tipsRunnable: TickerRunnable? = null
    var currentTipIndex = 0
    /**
     * Set by startTranslate to the progress dialog it shows under the tag "stTran".
     */
    var translateDialog: TranslateProgressDialog? = null
    /**
     * Selected result tab, as refreshSearchState reads it: 0 highlights tvSummer, 1 highlights
     * tvPolish and 2 highlights tvSourceText, and each value picks that tab's search counters.
     */
    var currentTab = 0
    /**
     * Translation type stored by startTranslate and sent as the select_type request parameter.
     */
    var selectType: Int = 0
    /**
     * Target language for translation. initData sets it to the same "origin" bean as
     * languageBeanCreate, and startTranslate replaces it. Its isCreate flag chooses which request
     * path startTranslate takes.
     */
    lateinit var needChangeLangBean: LanguageBeanCreate
    /**
     * Note tip popup, inflated in initData; onDestroy dismisses it if it is still showing.
     */
    lateinit var popupWindowNote: PopupWindow
    var translateResultDialog: TranslateResultDialog? = null
    /** Translation language dialog built by TaskResultListener once a result is loaded. */
    var languageDialog: LanguageSelectDialog? = null
    /** Note dialog opened from the note button (AudioRecordClickListener kind 17). */
    var noteDialog: NoteDialog? = null
    private var chatDialog: SttResultChatDialog? = null
    /**
     * The AI chat sheet opened by the chat button (AudioRecordClickListener kind 17); built on first
     * use with this page's detail in the page's SharedViewModel. Null while no detail is loaded.
     */
    val guideDialog: SttResultChatDialog?
        get() {
            val info = speechTextInfo ?: return null
            // The detail is written on every access, so a reused dialog still sees the current
            // speechTextInfo through the shared view model.
            sharedViewModel.detailedInfo = info
            return chatDialog ?: SttResultChatDialog(this, sharedViewModel).also { chatDialog = it }
        }
    /**
     * Set only on the unCreateTask path, from the "localFileBean" extra; requestResult hands it to
     * FileUploadTaskManager for upload.
     */
    var localFileBean: LocalFileBean? = null
    var fileBean: FileBean? = null
    /**
     * From the "isUnCreateTask" extra. When true, requestResult uploads localFileBean instead of
     * querying an existing task.
     */
    var unCreateTask: Boolean = false
    var state = 0
    /**
     * How the page was opened; with 1 the task detail loaded for a task-id-only launch (ActionHandler
     * kind 4) only sets up the player and skips [refreshContent]. No launcher sets it, so it is 0.
     */
    var launchType = 0
    /**
     * From the "isTruncation" extra. It is passed to retryTask and submitTranslationTask, and with
     * retryTask it also decides whether truncation_at is sent.
     */
    var isTruncation: Boolean = false
    var taskId: String? = null
    var startTime: Long = 0
    /**
     * Computed by updateSpeakerOffset from the polish type and speaker identification of the
     * loaded detail.
     */
    var speakerOffset: Int = 0
    lateinit var languageBeanCreate: LanguageBeanCreate
    // Result tabs, built by TaskResultListener in the order summary, polish, source; the
    // speaker-aware fragments replace the plain ones when speaker identification is on.
    var summaryFragment: SummaryFragment? = null
    var polishFragment: SttPolishContentFragment? = null
    var speakerPolishFragment: SttPolishFragment? = null
    var sourceFragment: SttSourceContentFragment? = null
    var speakerSourceFragment: SpeechTextPolishFragment? = null
    lateinit var adapter: TabFragmentStateAdapter
    var currentPage = 0
    /**
     * Created first in initData because the launch branches there set its media. onDestroy
     * releases both underlying players.
     */
    lateinit var mExoPlayer: MediaPlayerController
    var notePopupHelper: NotePopupHelper? = null
    var isRetrying = false
    /**
     * Built by initMarkdown. Each call replaces the previous renderer, so the text size of the
     * last call is the one in effect. It must be built before renderMarkdown runs.
     */
    lateinit var markdown: MarkdownRenderer

    var filePath: String? = ""
    /**
     * Replaced by the "isSource" extra whenever extras or data are present. A missing extra
     * becomes the text "null" through toString. The value is reported as source_type in the error
     * reason.
     */
    var izSource: String = "RecCloud"
    /**
     * Length in milliseconds, taken from the local file, the FileBean, or recordTime × 1000.
     */
    var duration: Long? = 0L

    /**
     * Inputs to updateSpeakerOffset: 1 is the base without polish type 1, 4 is the base with it,
     * and speakerStep is added when speaker identification is on.
     */
    var speakerBaseIndex: Int = 1
    var polishBaseIndex: Int = 4
    var speakerStep: Int = 1

    /** Translation type selected for the task (translation.selected_type). */
    var langType: Int = 0

    /** Billed length: whole minutes of the recording times speakerOffset. */
    var durationMs: Long = 0L

    /**
     * Main-thread handler that runs the tip ticker and progressRunnable.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Ticker posted once in initData with no delay; the 1 sets it apart from the tip ticker built
     * with 0.
     */
    val progressRunnable = TickerRunnable(this, 1)

    /**
     * Six rotating messages shown while the task runs.
     */
    val tipsList = arrayOf(
        R.string.key_stt_loading_tip1,
        R.string.key_stt_loading_tip2,
        R.string.key_stt_loading_tip3,
        R.string.key_stt_loading_tip4,
        R.string.key_stt_loading_tip5,
        R.string.key_stt_loading_tip6
    )

    val viewModel: AudioRecordResultViewModel by viewModels()
    /**
     * View model of the translation dialog (TranslateResultDialog, activity scope): the page follows
     * its translation task state and the tab it asks for.
     */
    val sharedViewModel: app.speechtext.SharedViewModel by viewModels()

    /**
     * Both flags gate handleBack. startTranslate clears canExitChange and mirrors it into
     * viewModel.exitChangeAllowed.
     */
    var canExitCreate = true
    var canExitChange = true

    /**
     * Main-looper handler. showLoadingState sends it message 2 after 100 ms, and onDestroy removes
     * all its messages and callbacks.
     */
    val uiHandler: Handler = UiHandler(this, Looper.getMainLooper(), 13)

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val translateActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AudioRecordCallback(this))

    val pageListener = AudioPageChangeCallback(this)

    /** Same callback as [pageListener], registered on the result pager. */
    val pageChangeCallback: AudioPageChangeCallback get() = pageListener

    /**
     * Request code that onActivityResult compares against.
     */
    val RequestCode: Int = 98

    /**
     * One TaskResultListener receives every load, retry and submit result issued from this page.
     */
    val speechTextTaskCallback = TaskResultListener(this)

    /**
     * Added to FileUploadTaskManager in requestResult for uploads and removed in onDestroy.
     */
    val uploadListener = UploadListener(this, 9)

    /**
     * Callback that receives translation results, passed to both translation paths in
     * startTranslate.
     */
    val translateRequest = TranslateResultCallback(this, 1)

    companion object {
        // Static, so it outlives this instance until onDestroy sets it to null. Every reader here
        // treats null as "no result loaded yet".
        @JvmField
        var speechTextInfo: SpeechTextInfoDetailed? = null

        // Total length of the first two summary sections.
        @JvmStatic
        fun summaryLength(list: List<SummaryContent>?): Int {
            // Adds only the first two sections: ["abc", "de", "xyz"] gives 3 + 2 = 5. A null or
            // empty list gives 0. refreshSearchState shows the AI card only at 100 or more.
            if (list != null && !list.isEmpty()) {
                val length = list[0].content.length
                if (list.size > 1) {
                    return list[1].content.length + length
                }
                return length
            }
            return 0
        }

        // True when any content type has a selected translation other than the source language.
        @JvmStatic
        fun hasTranslation(): Boolean {
            // Returns false when translations or sourceLanguage is missing. With source "en", a
            // list whose only selected code is "en" does not count, one selected "fr" counts, and
            // two selected codes count whatever they are.
            val translations = speechTextInfo?.translations ?: return false
            val sourceLanguage = speechTextInfo?.sourceLanguage ?: return false
            for (list in listOf(translations.origin, translations.polish, translations.summary)) {
                val selected = list.filter { it.selected == 1 }
                if (!selected.isEmpty() && (selected.size >= 2 || selected.size == 1
                            && selected[0].code != sourceLanguage)
                ) {
                    return true
                }
            }
            return false
        }

        // Logs Click_TextExtractionResultPage with the button name under clickButton.
        @JvmStatic
        fun trackClick(stActivity: AudioRecordResultActivity, buttonName: String) {
            val map = HashMap<String, String>()
            map["clickButton"] = buttonName
            Analytics.logEvent("Click_TextExtractionResultPage", map)
        }

        // Blocks exit, shows the progress dialog and records the target language and type, then
        // starts a translation. When needChangeLangBean.isCreate is exactly true,
        // SpeechTaskManager issues the request; for false or null, the POST is built here.
        @JvmStatic
        fun startTranslate(
            activity: AudioRecordResultActivity,
            speechTextDetailed: SpeechTextInfoDetailed,
            languageBeanCreate: LanguageBeanCreate,
            selectType: Int
        ) {
            // Cleared before any request goes out, so handleBack refuses to close while the
            // translation runs.
            activity.canExitChange = false
            activity.binding.llTran.visibility = View.VISIBLE
            val tipsText = activity.getString(R.string.st_title_transate)
            val bundle = Bundle()
            bundle.putString("tipsText", tipsText)
            val dialog = TranslateProgressDialog()
            dialog.arguments = bundle
            activity.translateDialog = dialog
            dialog.show(activity.supportFragmentManager, "stTran")
            // Mirrors the exit flag into the view model so observers of exitChangeAllowed see the
            // translation in progress.
            activity.viewModel.exitChangeAllowed.value = activity.canExitChange
            activity.needChangeLangBean = languageBeanCreate
            activity.selectType = selectType
            if (activity.needChangeLangBean.isCreate == true) {
                SpeechTaskManager.requestAudioTranslation(
                    speechTextDetailed.taskId,
                    activity.needChangeLangBean.code,
                    activity.selectType,
                    activity.translateRequest,
                    activity,
                    false
                )
                return
            }
            val taskId = speechTextDetailed.taskId
            val code = activity.needChangeLangBean.code
            val type = activity.selectType
            val callback = activity.translateRequest
            val repository = SpeechTextRepository
            // Wraps the callback together with taskId, code and type; both result observers below
            // use it.
            val taskHandler = TranslationTaskHandler(callback, taskId, code, type, activity)
            val successData = MutableLiveData<Any?>()
            val errorData = MutableLiveData<com.zhy.http.okhttp.model.State>()
            val params: MutableMap<String, String> = CommonHelpers.buildParams("language", code)
            // Sent along with the language so the server receives the selected type for this
            // translation.
            params["select_type"] = type.toString()
            val path = "/ai/audio/recognition/automatic/documents/$taskId/translations"
            val url = CommonHelpers.buildUrl(repository, RequestUtils.postLoading(errorData), path)
            val request = HttpClient.post()
            request.url = url
            request.tag = null
            request.headers = repository.getHeader()
            request.params = repository.combineParams(params)
            // Results arrive through successData and errorData rather than directly, so the two
            // observers below decide what happens next.
            request.build().execute(
                LiveDataResponseHandler(successData, errorData, Boolean::class.java, ResponseParser(repository, 4))
            )
            // Both observers are tied to the activity lifecycle. A LiveData value set before
            // observe is still delivered once the observer becomes active.
            successData.observe(activity, LiveObserver(13, RepositoryCallback(8, taskHandler)))
            errorData.observe(activity, LiveObserver(13, TranslationErrorHandler(type, 5, taskId, code, taskHandler)))
        }

        // Rounds up to whole seconds: 61001 ms becomes 62 s and shows "01:02". 3725000 ms shows
        // "1:02:05", and 0 shows "00:00". Hours are not zero-padded.
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val totalSeconds = Math.ceil(millis / 1000.0).toLong()
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            if (hours > 0L) {
                return String.format("%d:%02d:%02d", hours, minutes, seconds)
            }
            return String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Does nothing until a detail is loaded. The dialog is prefilled with the title, or "" when
     * there is none, and RenameCallback receives the detail and this page on confirm.
     */
    fun showRenameDialog() {
        val detailed = speechTextInfo ?: return
        val title = detailed.title
        val dialog = app.dialog2.TitleRenameDialog.newInstance(androidx.core.os.bundleOf("name" to (title ?: "")))
        dialog.confirmListener = RenameCallback(5, detailed, this)
        dialog.show(supportFragmentManager, "rename")
    }

    /**
     * Gives the selected tab label the larger sp_15 size and the gradient, and the other two sp_13
     * without it. It then shows the search position for that tab and decides whether the AI card
     * is visible.
     */
    fun refreshSearchState() {

        binding.tvSourceText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if(currentTab == 2)
                resources.getDimension(R.dimen.sp_15)
            else
                resources.getDimension(R.dimen.sp_13)
        )
        binding.tvSummer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if(currentTab == 0)
                resources.getDimension(R.dimen.sp_15)
            else
                resources.getDimension(R.dimen.sp_13)
        )
        binding.tvPolish.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if(currentTab == 1)
                resources.getDimension(R.dimen.sp_15)
            else
                resources.getDimension(R.dimen.sp_13)
        )
        binding.tvSourceText.setGradientEnabled(currentTab == 2)
        binding.tvSummer.setGradientEnabled(currentTab == 0)
        binding.tvPolish.setGradientEnabled(currentTab == 1)
        // Missing values fall back to index -1 and count 0, which shows "0" of "0" with both
        // arrows dimmed. Index 2 of count 5 shows "3" of "5" with both arrows bright.
        val (index, count) = when (currentTab) {
            0 -> (viewModel.summarySearchIndex.value ?: -1) to (viewModel.summarySearchCount.value ?: 0)
            1 -> (viewModel.polishSearchIndex.value ?: -1) to (viewModel.polishSearchCount.value ?: 0)
            2 -> (viewModel.sourceSearchIndex.value ?: -1) to (viewModel.sourceSearchCount.value ?: 0)
            else -> -1 to 0
        }

        binding.layoutSearch.tvIndex.text = (index + 1).toString()
        binding.layoutSearch.tvCount.text = count.toString()

        // Arrows are only dimmed through alpha; their click listeners stay attached.
        binding.layoutSearch.tvPre.alpha = if (index > 0) 1f else 0.5f
        binding.layoutSearch.tvNext.alpha = if (index + 1 < count) 1f else 0.5f

        val sum: List<SummaryContent> = viewModel.summaryContents.value ?: ArrayList()
        // A translation selected_type of 2 hides the AI card even on the summary tab with a long
        // summary.
        val isHideAiCard = speechTextInfo?.translation?.selected_type == 2
        binding.ivCard.visibility =
            if (currentTab == 0 && summaryLength(sum) >= 100 && !isHideAiCard) View.VISIBLE
            else View.GONE
    }

    /**
     * Adds the theme, extension, syntax, text-size and span plugins in that order. Only the
     * text-size plugin depends on textSize, and it is explicitly enabled.
     */
    fun initMarkdown(activity: AudioRecordResultActivity, textSize: Float) {
        val extensions = ArrayList<Any?>()
        extensions.add(ThemePlugin.create(activity))
        extensions.add(ExtensionPlugin())
        extensions.add(SyntaxPlugin.create())
        val sizeConfig = TextSizeConfig(TextSizeSpec(textSize))
        sizeConfig.enabled = true
        extensions.add(TextSizePlugin(TextSizeConfigAdapter(sizeConfig)))
        extensions.add(SpanPlugin())
        val builder = MarkdownRenderer.createMarkwon(activity)
        builder.usePlugins(extensions)
        markdown = builder.build()
    }

    /**
     * Sets the running text and shows the tips, then stops any earlier ticker before posting a new
     * one, so repeated calls never stack tickers.
     */
    fun startLoadingTips() {
        binding.tvText.text = getString(R.string.ai_st_task_running)
        binding.tvTips.visibility = View.VISIBLE
        stopLoadingTips()
        val runnable = TickerRunnable(this, 0)
        tipsRunnable = runnable
        handler.post(runnable)
    }

    fun stopLoadingTips() {
        tipsRunnable?.let {
            handler.removeCallbacks(it)
            tipsRunnable = null
        }
    }

    /**
     * With a task id, the existing task is retried, sending truncation_at only when isTruncation
     * is set. Otherwise a new task is submitted from fileBean, which then must have a uniqid and a
     * title, or the !! operators throw.
     */
    fun retry() {
        showLoadingState()
        startLoadingTips()
        if (!taskId.isNullOrEmpty()) {
            isRetrying = true
            trackClick(this, "Retry")
            val truncationAt =
                if (isTruncation) speechTextInfo?.truncation_at else 0
            SpeechTextRepository.retryTask(
                taskId!!,
                isTruncation,
                TaskCallbackAdapter(6, speechTextTaskCallback, this),
                this,
                truncationAt ?: 0
            )
            return
        }
        trackClick(this, "Retry")
        SpeechTaskManager.submitTranslationTask(
            fileBean?.uniqid!!,
            fileBean?.title!!,
            languageBeanCreate.code,
            isTruncation,
            speechTextTaskCallback,
            this
        )
    }

    /**
     * The translation check comes first, so when both flags are false only the "change" toast
     * appears.
     */
    fun handleBack() {
        if (!canExitChange) {
            ToastUtils.show(this, getString(R.string.st_exit_tips_change), false)
            return
        }
        if (!canExitCreate) {
            ToastUtils.show(this, getString(R.string.st_exit_tips_create), false)
            return
        }
        finish()
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // Makes the bottom spacer exactly as tall as the system bottom inset.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun initData() {
        super.initData()
        mExoPlayer = MediaPlayerController(this)
        binding.styledPlayerView.player = mExoPlayer.exoPlayer
        val intent = intent
        val intentData = intent?.data
        // Without extras or data, no launch field is set and the code goes straight to the popup
        // setup and requestResult.
        if (intent != null && (intent.extras != null || intentData != null)) {
            izSource = intent.getStringExtra("isSource").toString()
            unCreateTask = intent.getBooleanExtra("isUnCreateTask", false)
            isTruncation = intent.getBooleanExtra("isTruncation", false)
            intent.getStringExtra("pageFrom")
            state = intent.getIntExtra("state", 0)
            if (unCreateTask) {
                // finish() only schedules the close, so the rest of initData, requestResult
                // included, still runs when the extra is missing.
                if (intent.getSerializableExtra("localFileBean") != null) {
                    val localFile = intent.getSerializableExtra("localFileBean") as LocalFileBean
                    localFileBean = localFile
                    filePath = localFile.filePath
                    duration = localFileBean?.duration ?: 0L
                    mExoPlayer.setMediaUri(filePath ?: "")
                    mExoPlayer.prepare()
                    languageBeanCreate =
                        LanguageBeanCreate("origin", getString(R.string.vtran_source))
                    needChangeLangBean = languageBeanCreate
                } else {
                    finish()
                }

            } else {
                fileBean =
                    intent.getSerializableExtra("fileBean") as? FileBean
                taskId = intent.getStringExtra("taskId")
                val speechTextResultItem =
                    intent.getSerializableExtra("speechTextResultItem") is SpeechTextResultItem

                val file = fileBean
                if (file != null) {
                    duration = file.duration
                    languageBeanCreate =
                        LanguageBeanCreate("origin", getString(R.string.vtran_source))
                    needChangeLangBean = languageBeanCreate
                    val filePlayerUrl = file.filePlayerUrl
                    // A playable URL is prepared paused; without one, the file list is fetched by
                    // uniqid so the URL can be supplied later.
                    if (filePlayerUrl != null) {
                        filePath = filePlayerUrl
                        mExoPlayer.setMediaUri(filePlayerUrl)
                        mExoPlayer.prepare()
                        mExoPlayer.setPlayWhenReady(false)
                    }
                    if (file.filePlayerUrl == null) {
                        FileInfoRepository.fetchAiFileList(
                            null,
                            null,
                            file.uniqid,
                            FileInfoCallback(this, 28),
                            this
                        )
                    }
                }
                // A task-id-only launch: duration comes from "recordTime" in seconds (90 gives
                // 90000 ms) and the task detail is fetched.
                if (fileBean == null) {
                    languageBeanCreate =
                        LanguageBeanCreate("origin", getString(R.string.vtran_source))
                    needChangeLangBean = languageBeanCreate
                    duration = intent.getIntExtra("recordTime", 0).toLong() * 1000
                    taskId?.let {
                        SpeechTextRepository.getTaskDetail(it, DetailCallback(this, 4), this)
                    }
                }
            }
        }
        // A zero delay still defers the first tick until after initData returns on the main
        // thread.
        handler.postDelayed(
            progressRunnable,
            0
        )
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_note_pop_tips, null)
        // Wraps its content and is not focusable.
        popupWindowNote = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        // Clipping is off so the tip may extend past the screen edges.
        popupWindowNote.isClippingEnabled = false
        val listener = NotePopupHelper(this)
        notePopupHelper = listener
        listener.speedChangeListener = AudioRecordResultCallback(this, 13)
        Glide.with(this)
            .load(R.drawable.ic_vt_process)
            .into(binding.ivIcon)
        // The second call replaces the renderer from the first, so edSummary's text size is the
        // one in use.
        initMarkdown(this, binding.edPolish.textSize)
        initMarkdown(this, binding.edSummary.textSize)
        requestResult()
    }

    /** Reloads the task result into the page, as the first load does. */
    fun refreshContent() = requestResult()

    /**
     * Always starts from the loading state. Uploads go first, then a known task id, then a lookup
     * by fileBean uniqid with an empty task id; if none applies, only the loading state shows.
     */
    fun requestResult() {
        val loadStateCallback = speechTextTaskCallback
        showLoadingState()
        if (unCreateTask) {
            // The listener is added before the upload is started, so upload events reach it from
            // the start.
            FileUploadTaskManager.addListener(uploadListener)
            localFileBean?.let { FileUploadTaskManager.runFileUploadTask(it) }
            startLoadingTips()
            return
        }
        if (!taskId.isNullOrEmpty()) {
            taskId?.let {
                SpeechTaskManager.queryTaskResultDefault(it, loadStateCallback, this)
                return
            }
        } else {
            fileBean?.uniqid?.let {
                SpeechTaskManager.queryTaskResultDefault("", loadStateCallback, this, it)
            }
        }
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    override fun darkMode(): Boolean {
        return true
    }

    override fun initViewObservable() {
        // Share stays disabled until a result arrives, while pager swiping is allowed from the
        // start.
        binding.llShare.isEnabled = false
        binding.flContent.isUserInputEnabled = true

        // Each observer pairs a LiveData with a callback built with this activity and its own
        // integer.
        viewModel.resultState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(1, AudioRecordResultCallback(this@AudioRecordResultActivity, 0))
        )
        viewModel.errorState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(1, AudioRecordResultCallback(this@AudioRecordResultActivity, 1))
        )
        viewModel.loadingState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(1, StateConsumer(2))
        )

        viewModel.processState.observe(this@AudioRecordResultActivity, ActivityObserver(this@AudioRecordResultActivity, 19))
        viewModel.noteState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(1, AudioRecordResultCallback(this@AudioRecordResultActivity, 12))
        )

        binding.vToolbar.ivLeftOne.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 12))
        binding.llTran.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 13))

        binding.llContent.setOnTouchListener { v, _ ->
            // A touch on the content area closes the soft keyboard; the touch itself goes on.
            (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
            false
        }

        mExoPlayer.addListener(
            AudioPlayerListener(this@AudioRecordResultActivity)
        )

        binding.llContent.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 14))
        binding.tvSpeed.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 15))

        binding.tvPolish.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 8))
        binding.tvSummer.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 11))

        binding.tvSourceText.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 16))

        viewModel.chatState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 14)
            )
        )

        binding.ivChat.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 17))
        binding.llNote.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 18))
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this@AudioRecordResultActivity, 27))

        binding.ivPlay.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 19))
        binding.tvWrongTry.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 20))
        binding.llRe.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 21))
        binding.llShare.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 0))
        binding.llEdit.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 1))
        binding.tvCopy.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 2))
        binding.vToolbar.ivEdit.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 3))
        binding.vToolbar.tvTitle.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 4))

        binding.llSearch.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 5))
        binding.layoutSearch.tvCancel.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 6))
        // Keyboard show and hide events go to an AudioRecordCallback built with this page.
        KeyboardHelper.register(
            this@AudioRecordResultActivity,
            AudioRecordCallback(this@AudioRecordResultActivity)
        )
        // Mutable holder, initially null, shared with the search text watcher.
        val searchRef = kotlin.jvm.internal.Ref.ObjectRef<Runnable?>()
        binding.layoutSearch.etSearch.addTextChangedListener(TextChangeWatcher(3, this@AudioRecordResultActivity, searchRef))

        binding.layoutSearch.tvNext
            .setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 7))
        binding.layoutSearch.tvPre
            .setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 9))

        viewModel.polishSearchIndex.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 2)
            )
        )

        viewModel.polishSearchCount.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 3)
            )
        )
        viewModel.summarySearchIndex.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 4)
            )
        )
        viewModel.summarySearchCount.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 5)
            )
        )
        viewModel.sourceSearchIndex.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 6)
            )
        )
        viewModel.sourceSearchCount.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 7)
            )
        )

        binding.ivCard.setOnClickListener(AudioRecordClickListener(this@AudioRecordResultActivity, 10))

        viewModel.editState.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 8)
            )
        )
        viewModel.summaryContents.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 9)
            )
        )

        // The translation dialog's task state and requested tab are followed here as well.
        sharedViewModel.stateLiveData.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 10)
            )
        )
        sharedViewModel.tabIndex.observe(
            this@AudioRecordResultActivity,
            ObserverAdapter(
                1,
                AudioRecordResultCallback(this@AudioRecordResultActivity, 11)
            )
        )
    }

    /**
     * Pauses playback and puts the play icon back.
     */
    fun stopPlayback() {
        mExoPlayer.pause()
        binding.ivPlay.setImageResource(R.mipmap.space_add_play_rec_w)
    }

    /**
     * Left empty without calling super, so the framework does not write view or fragment state
     * into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Dismisses the popup, stops the tips, releases and clears both players, clears the static
     * detail, drops every uiHandler message and unregisters the upload listener.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (popupWindowNote.isShowing) popupWindowNote.dismiss()
        stopLoadingTips()

        val player = mExoPlayer
        player.exoPlayer?.release()
        player.exoPlayer = null
        player.mediaPlayer?.release()
        player.mediaPlayer = null
        // Marks the controller as holding no player after the release.
        player.state = PlayerState.NONE
        speechTextInfo = null
        uiHandler.removeMessages(1)
        uiHandler.removeMessages(2)
        uiHandler.removeCallbacksAndMessages(null)
        FileUploadTaskManager.removeListener(uploadListener)
    }

    override fun onPause() {
        super.onPause()
        // Playback and the tip ticker stop whenever the page leaves the foreground.
        if (mExoPlayer.isPlaying()) stopPlayback()
        stopLoadingTips()
    }

    override fun onStop() {
        super.onStop()
        if (mExoPlayer.isPlaying()) stopPlayback()
    }

    override fun initBinding(): ActivityAudioRecordNewBinding {
        return ActivityAudioRecordNewBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        Log.d(TAG, "initView")
        // The translation dialog is created when the translate button is tapped.
        translateResultDialog = null
    }

    /**
     * Polish type 1 with speaker identification gives 1 + 4 = 5 and without it gives 4. Any other
     * type gives 1 + 1 = 2 with speaker identification and 1 without it.
     */
    fun updateSpeakerOffset() {
        speakerOffset = if (speechTextInfo?.polishType == 1) {
            if (speechTextInfo?.speaker_identification == 1)
                speakerStep + polishBaseIndex
            else
                polishBaseIndex
        } else {
            if (speechTextInfo?.speaker_identification == 1)
                speakerStep + speakerBaseIndex
            else
                speakerBaseIndex
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val value = Pair(requestCode, resultCode)
        // Only request 98 with RESULT_OK is matched, and it only logs.
        when (value) {
            Pair(RequestCode, RESULT_OK) -> {
                Log.d(TAG, "OKonActivityResult")
            }
        }
    }

    /**
     * Hides and disables the result actions, dims the toolbar, and swaps the failure panel and
     * content for the waiting panel. Message 2 goes to uiHandler after 100 ms.
     */
    fun showLoadingState() {
        binding.vToolbar.ivEdit.visibility = View.GONE
        stopLoadingTips()
        val messageWrite = uiHandler.obtainMessage()
        messageWrite.what = 2
        uiHandler.sendMessageDelayed(messageWrite, 100)
        binding.ivChat.visibility = View.GONE
        binding.tvCopy.visibility = View.GONE
        binding.ivCard.visibility = View.GONE
        // Passing true dims the toolbar, as setToolbarEnabled reads it.
        setToolbarEnabled(true)
        binding.ivChat.isClickable = false
        binding.llEdit.isEnabled = false
        binding.llNote.isClickable = false
        binding.llShare.isEnabled = false
        binding.llRe.isEnabled = false
        binding.llSearch.isEnabled = false
        binding.llTran.isClickable = false
        binding.tvSummer.isClickable = false
        binding.tvSourceText.isClickable = false
        binding.rlFalse.visibility = View.GONE
        binding.rlWait.visibility = View.VISIBLE
        binding.tvCopy.visibility = View.GONE
        // Marks the source tab label as selected.
        binding.tvSourceText.isSelected = true
        refreshSearchState()
        binding.flContent.visibility = View.GONE
        binding.ivCard.visibility = View.GONE
    }

    /**
     * Despite its name, true dims the toolbar: icons go to alpha 0.5 and labels to white_50. false
     * restores full alpha and white. The translate icon is also refreshed from hasTranslation.
     */
    fun setToolbarEnabled(disabled: Boolean) {
        val alpha = if (disabled) 0.5f else 1f
        val textColor = if (disabled) R.color.white_50 else R.color.white

        binding.ivEdit.alpha = alpha
        binding.ivRe.alpha = alpha
        binding.ivNote.alpha = alpha
        binding.ivTran.alpha = alpha
        binding.ivShare.alpha = alpha
        binding.ivSearch.alpha = alpha

        binding.tvEdit.setTextColor(ContextCompat.getColor(this, textColor))
        binding.tvRe.setTextColor(ContextCompat.getColor(this, textColor))
        binding.tvNote.setTextColor(ContextCompat.getColor(this, textColor))
        binding.tvSearch.setTextColor(ContextCompat.getColor(this, textColor))
        updateTranslateIcon(hasTranslation())
        binding.tvTran.alpha = alpha
        binding.tvShare.setTextColor(ContextCompat.getColor(this, textColor))
    }

    fun updateTranslateIcon(hasTranslation: Boolean) {
        binding.ivTran.setImageResource(if (hasTranslation) R.mipmap.ic_stt_translated else R.mipmap.icon_st_tran_w)
    }

    /**
     * Parses the text, renders the node and applies it to the given EditText. initMarkdown must
     * have run first.
     */
    fun renderMarkdown(it: String, edPolish: EditText) {
        val node: Node = markdown.parseMarkdown(it)
        val renderer = markdown.renderNode(node)
        markdown.applyRenderedText(
            edPolish,
            renderer
        )
    }

    /**
     * A non-zero status takes its message from CommonUtils. Status 0 reports "<step>000" with the
     * given message, so step 3 reports "3000". The analytics event is sent only when logEvent is
     * true.
     */
    fun showError(
        status: Int,
        step: Int,
        message: String?,
        logEvent: Boolean
    ) {
        stopLoadingTips()
        binding.tvWrongTry.visibility = View.VISIBLE
        binding.rlWait.visibility = View.GONE
        binding.rlFalse.visibility = View.VISIBLE
        var messageSeq = status.toString()
        val messageDetail: String?
        if (status != 0) {
            messageDetail = CommonUtils.getErrorMessage(status)
        } else {
            messageSeq = "${step}000"
            messageDetail = message
        }
        val data = hashMapOf("isSuccess" to "0")
        data["country"] = java.util.Locale.getDefault().country

        // Status 19105 has a fixed reason. Any other reason records the progress text before the
        // line below resets it to "0".
        data["reason"] =
            if (status == 19105) {
                "Insufficient equity points"
            } else {
                (
                    java.lang.StringBuilder("{task_Id:").append(
                        taskId
                    ).append(",state:").append(
                        status
                    ).append(",message:").append(message)
                        .append('-').append(messageDetail).append(",process:").append(
                            binding.tvProcess.text
                        ).append(",country:").append(java.util.Locale.getDefault().country)
                        .append(",source_type:")
                ).append(izSource).append('}').toString()
            }
        binding.tvProcess.text = "0"
        binding.tvTextTry.text = getString(R.string.speech_text_false)
        // Status -11 hides the retry button and shows its own text; 19105 opens the credit
        // purchase dialog.
        if (status != -11) {
            if (status == 19105) {
                val dialog = CreditDialogFactory.newBuyDialog(
                    null,
                    null,
                    null,
                    0L,
                    true,
                    "Function",
                    "SpeechToText",
                    "extract",
                    "credit_insufficient"
                )
                // Uses showAllowingStateLoss, so the dialog is shown even after the activity state
                // has been saved.
                dialog.showAllowingStateLoss(supportFragmentManager, "AiTextExtraction_NotEnough")
            }
        } else {
            binding.tvWrongTry.visibility = View.GONE
            binding.tvTextTry.text = getString(R.string.home_st_ai_content_tips_erro_3)
        }

        // A null task id is reported as "", and a null message detail also becomes "".
        data["task_id"] = if (taskId == null) "" else taskId!!
        data["status"] = messageSeq
        data["message"] = messageDetail ?: ""
        if (logEvent) Analytics.logEvent("Expose_TextExtraction_Result", data)
    }
}
