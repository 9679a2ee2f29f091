/*
 * Drives the summary tab. initData reads the arguments and starts a background template fetch;
 * initView wires the editor and buttons; the view-model observers then keep the text current. A
 * generation streams through summaryCallback, which on the main handler resets state, starts a
 * feeder thread and queues every received character in pendingTasks. uiHandler message 2 polls
 * every 200 ms until that queue drains and then runs SummaryUiUpdater kind 3. isEditable and a
 * non-empty pendingTasks both block refreshSummaryViews, so stored text never overwrites a running
 * animation. onDestroyView clears the feeder flag, cancels the stream and drops every queued
 * callback.
 */
package app.speechtext

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.Analytics
import app.api.TaskListener
import app.api.RealtimeSttApi
import app.aidialog.ActionHandler
import app.dialog2.MergeTipsDialog2
import app.gesture.GestureListener
import app.keypoints.ViewportLayoutListener
import app.quavenia.ui.DispatchRunnable
import app.runnables.DeferredTask
import app.subtitle.RecordNavClickListener
import com.google.android.material.search.h
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.databinding.HomeAudioRecSummaryBinding
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import resultpage.AudioRecordResultViewModel

/**
 * Summary tab of the speech-to-text result page: shows the AI summary (raw markdown text), lets
 * the user regenerate it from a template, copy, report and search it. The generated answer is
 * typed into the editor character by character from [pendingTasks] by a background feeder
 * ([SummaryUiUpdater] type 0).
 */
class SummaryFragment : BaseFragment<HomeAudioRecSummaryBinding>() {

    /** Shared with the host result activity. */
    @get:JvmName("viewModelValue")
    val viewModel: AudioRecordResultViewModel by ViewModelLazy(
        AudioRecordResultViewModel::class,
        { AiActivityStoreProvider(this, 0).invoke() as ViewModelStore },
        { AiActivityFactoryProvider(this).invoke() as ViewModelProvider.Factory },
        { AiActivityStoreProvider(this, 1).invoke() as CreationExtras },
    )

    /**
     * The delegated property's JVM getter is renamed to viewModelValue, which is what lets this
     * explicit getViewModel() exist without a signature clash.
     */
    fun getViewModel(): AudioRecordResultViewModel = viewModel

    /**
     * Assigned from the arguments in initData. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var speechTextInfo: SpeechTextInfoDetailed
    /**
     * Stays empty when the argument is absent.
     */
    var langCode: String = ""

    /** Summary templates offered by the chooser; [selectedTemplate] is the one shown in tvTemplate. */
    val templates = ArrayList<TemplateItem>()
    var selectedTemplate: TemplateItem? = null
    /**
     * Read-only alias of selectedTemplate. It is null until applySummary or another caller sets a
     * template.
     */
    val templateItem: TemplateItem? get() = selectedTemplate

    /** Streamed answer text collected for the current generation. */
    var summaryContent: String = ""
    /** Conversation id of the last generated answer, used by the report dialog. */
    var conversationId: String = ""

    /** False while an answer is still being typed; editing and double-tap edit need it true. */
    var isEditable = true
    /**
     * onStart sets this to true. While it is true, each onMessage post first runs SummaryUiUpdater
     * kind 4, as long as the fragment is added.
     */
    var isFirstLayout = true
    /**
     * Volatile so that writes made on the main thread are visible to other threads, such as the
     * feeder started right after them. onDestroyView clears the flag; onStart and applySummary set
     * it.
     */
    @Volatile
    var isAlive = true
    var startTime = 0L
    /**
     * A concurrent queue because the main thread offers and clears characters while a feeder
     * thread runs. Only an empty queue lets uiHandler finalize and lets refreshSummaryViews
     * proceed.
     */
    val pendingTasks = ConcurrentLinkedQueue<Char>()

    /** Simulated generation progress shown in [progressDialog]. */
    var generationProgress = 0
    /**
     * Null while no progress dialog exists. loadingDialog exposes it read-only.
     */
    var progressDialog: MergeTipsDialog2? = null
    val loadingDialog: MergeTipsDialog2? get() = progressDialog

    /** Set to cancel the answer stream when the view goes away. */
    val streamCancelled = AtomicBoolean(false)
    /**
     * Read-only alias of streamCancelled.
     */
    val stopFlag: AtomicBoolean get() = streamCancelled

    /**
     * Stream callbacks post here so that fields and views are touched on the main thread,
     * whichever thread calls the listener.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val resultCallback: Runnable = DispatchRunnable(this, 7)
    /**
     * The callback returns true, so every message counts as handled, but only what 2 does
     * anything.
     */
    val uiHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        // what 2: the stream finished after text arrived; finalize once the typed queue is drained.
        if (msg.what == 2 && isAdded) {
            // Example: with 40 characters still queued, the message is re-sent after 200 ms and
            // checked again. Finalization therefore waits for the last character.
            if (pendingTasks.isEmpty()) SummaryUiUpdater(this, 3).run()
            else uiHandler.sendEmptyMessageDelayed(2, 200L)
        }
        true
    }

    /**
     * Stream listener of a summary (re)generation typed into the editor: chunks are queued for the
     * feeder thread, the final answer is handed to DeferredTask 7 and errors to AiErrorHandler.
     */
    val summaryCallback: TaskListener = object : TaskListener {
        override fun onStart() {
            // The reset is posted like the chunks are, so it runs before any onMessage post queued
            // after it.
            mainHandler.post {
                summaryContent = ""
                isEditable = false
                // Clearing the queue stops leftover characters from an earlier generation being
                // typed into the new one.
                pendingTasks.clear()
                isFirstLayout = true
                isAlive = true
                // Each generation gets its own feeder thread, started only after the queue is
                // emptied and the flags are set.
                Thread(SummaryUiUpdater(this@SummaryFragment, 0)).start()
            }
        }

        override fun onMessage(message: String?) {
            // Null or empty chunks are dropped, so they neither append text nor trigger the
            // first-chunk step.
            if (message.isNullOrEmpty()) return
            mainHandler.post {
                if (isFirstLayout && isAdded) SummaryUiUpdater(this@SummaryFragment, 4).run()
                // summaryContent keeps the whole text in arrival order, while each character is
                // also queued for typing. For example, chunks "He" and "llo" leave summaryContent
                // as "Hello" with five characters queued.
                summaryContent += message
                message.forEach { pendingTasks.offer(it) }
            }
        }

        override fun onData(data: Any?) {
            // Anything other than a SpeechTextAnswer, including null, is ignored.
            val answer = data as? SpeechTextAnswer ?: return
            // The isAdded check skips the final answer if the fragment was detached before the
            // post ran.
            mainHandler.post { if (isAdded) DeferredTask(7, this@SummaryFragment, answer).run() }
        }

        override fun onError4(exc: Exception?) {
            mainHandler.post {
                if (!isAdded) return@post
                // Editing is re-enabled before either branch, so refreshSummaryViews is no longer
                // blocked by isEditable.
                isEditable = true
                // An ApiException goes to AiErrorHandler kind 1. Any other failure, including a
                // null exception, just redraws the stored summary.
                if (exc is api.http.ApiException) AiErrorHandler(exc, this@SummaryFragment, 1).run()
                else refreshSummaryViews()
            }
        }
    }

    /**
     * Assigned in initView, before the touch listener is attached.
     */
    lateinit var gestureDetector: GestureDetector
    /**
     * Records of the highlight spans now applied to edContent. A match's position in this list is
     * its search index.
     */
    val searchSpans = ArrayList<SearchSpan>()

    override fun initBinding(): HomeAudioRecSummaryBinding =
        HomeAudioRecSummaryBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // requireArguments throws if the fragment was created without arguments.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        speechTextInfo = args.getSerializable("speechTextInfo") as SpeechTextInfoDetailed
        langCode = args.getString("langCode") ?: ""
        // Called last, once speechTextInfo and langCode are set.
        loadTemplates()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        gestureDetector = GestureDetector(requireContext(), GestureListener(this, 12))
        // A null key listener keeps edContent from taking keyboard input while it still shows its
        // text.
        binding.edContent.keyListener = null
        binding.edContent.setOnTouchListener(h(this, 9))
        binding.llContent.viewTreeObserver.addOnGlobalLayoutListener(ViewportLayoutListener(this, 1))
        // One SummaryActionListener class serves the template, report, copy and regenerate views,
        // told apart by kinds 0 to 3.
        binding.llTemplate.setOnClickListener(SummaryActionListener(this, 0))
        binding.tvAiReport.setOnClickListener(SummaryActionListener(this, 1))
        binding.tvCopy.setOnClickListener(SummaryActionListener(this, 2))
        binding.llAgainCreate.setOnClickListener(SummaryActionListener(this, 3))
        binding.tvNote.setOnClickListener(RecordNavClickListener(this))
        // Draws whatever summary the view model already holds before any observer fires.
        refreshSummaryViews()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Binding to viewLifecycleOwner ends each observer with the view, so a recreated view does
        // not register duplicates.
        viewModel.summaryContents.observe(viewLifecycleOwner, SpeechInfoObserver(this, 1))
        viewModel.translationState.observe(viewLifecycleOwner, SpeechInfoObserver(this, 0))
        viewModel.summaryTypeData.observe(viewLifecycleOwner, SpeechInfoObserver(this, 2))
        viewModel.searchKeyword.observe(viewLifecycleOwner) { SummaryResultCallback(this, 0).invoke(it) }
    }

    /** Fetches the summary templates off the main thread and hands them to ActionHandler kind 3. */
    private fun loadTemplates() {
        // The request runs on a plain thread so the main thread is not held while it waits.
        Thread {
            val list = try {
                // Items that are not TemplateItem are dropped.
                RealtimeSttApi.getSummaryTemplates().filterIsInstance<TemplateItem>()
            } catch (e: Exception) {
                // A failed request gives null, nothing is posted, and the template list stays as
                // it was.
                null
            }
            if (list != null) mainHandler.post {
                // Checked again on the main thread, because the view may be gone by the time the
                // request ends.
                if (isAdded && view != null) ActionHandler(this, 3).onSuccess(list)
            }
        }.start()
    }

    /** Shows the first summary entry (and the translated one, when present) from the view model. */
    fun refreshSummaryViews() {
        // Returns early when there is no view, while a generation is running, or while characters
        // are still queued.
        if (view == null || !isEditable || pendingTasks.isNotEmpty()) return
        val contents = viewModel.summaryContents.value.orEmpty()
        val text = contents.firstOrNull()?.content.orEmpty()
        // Text is replaced only when it differs, so an unchanged summary does not reset the
        // editor.
        if (binding.edContent.text.toString() != text) binding.edContent.setText(text)
        // The second entry, if any, is shown as the translation. With a single entry, edTrans is
        // cleared and hidden.
        val trans = contents.getOrNull(1)?.content.orEmpty()
        binding.edTrans.isVisible = trans.isNotEmpty()
        binding.edTrans.setText(trans)
        binding.llProgress.isVisible = false
        binding.llWrite.isVisible = true
        binding.llTips.isVisible = text.isNotEmpty()
        // The span records are emptied here, so a later search starts from no stored matches.
        if (searchSpans.isNotEmpty()) searchSpans.clear()
    }

    /**
     * Types a finished answer generated from [template] into the editor. The feeder thread hands
     * one character at a time to the UI thread and finalizes the text when the queue is empty.
     */
    fun applySummary(answer: String, template: TemplateItem) {
        selectedTemplate = template
        binding.tvTemplate.text = template.title
        summaryContent = answer
        // The editor starts blank and the whole answer is queued at once, unlike the streamed
        // path, which queues per chunk.
        binding.edContent.setText("")
        binding.llProgress.isVisible = false
        binding.llWrite.isVisible = false
        pendingTasks.clear()
        answer.forEach { pendingTasks.add(it) }
        isEditable = true
        isAlive = true
        // The feeder starts only after the queue and the flags are ready.
        Thread(SummaryUiUpdater(this, 0)).start()
    }

    /** Highlights every case-insensitive match of [keyword]; an empty keyword clears them. */
    fun highlightSearch(keyword: String) {
        // Returns without change if the editor has no text object.
        val text = binding.edContent.text ?: return
        // Old spans are removed first, so repeated searches never stack highlights.
        searchSpans.forEach { s ->
            s.span?.let { text.removeSpan(it) }
            s.fSpan?.let { text.removeSpan(it) }
        }
        searchSpans.clear()
        if (keyword.isEmpty()) {
            // -1 means no match is selected.
            viewModel.searchIndex.value = -1
            return
        }
        // Pattern.quote treats the keyword literally, so "a.b" matches only "a.b" and not "axb".
        val matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text)
        while (matcher.find()) {
            val index = searchSpans.size
            // The first match gets the selected color pair; every later match gets the other pair.
            val select = index == 0
            val bg = BackgroundColorSpan(Color.parseColor(if (select) "#6617DB28" else "#66FFE70F"))
            val fg = ForegroundColorSpan(Color.parseColor(if (select) "#CFFFCF" else "#FFFACF"))
            // Exclusive-exclusive spans do not grow over text inserted at a match's edges.
            text.setSpan(bg, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(fg, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example: keyword "ab" in "Ab xab" gives records (0, 2, index 0, selected) and (4, 6,
            // index 1).
            searchSpans.add(SearchSpan(bg, matcher.start(), matcher.end(), index, fg, select))
        }
        viewModel.searchIndex.value = if (searchSpans.isEmpty()) -1 else 0
        // Scrolls to the end offset of the first match, which is the selected one.
        if (searchSpans.isNotEmpty()) scrollToLine(this, binding.scrollView, binding.edContent, searchSpans[0].end)
    }

    override fun onDestroyView() {
        // The flag and the stream are stopped before the handlers are emptied, so no new work is
        // started against the dying view.
        isAlive = false
        streamCancelled.set(true)
        mainHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        /** Reports a button click on the text extraction result page, with the template if any. */
        @JvmStatic
        fun reportClick(button: String, template: TemplateItem?) {
            // Example: button "copy" with a template of id 5 logs clickButton, template_id "5" and
            // template with its title.
            val map = HashMap<String, String>()
            map["clickButton"] = button
            if (template != null) {
                map["template_id"] = template.id.toString()
                map["template"] = template.title
            }
            Analytics.logEvent("Click_TextExtractionResultPage", map)
        }

        /** Reports that a page was opened from the summary tab. */
        @JvmStatic
        fun openPage(page: String, template: TemplateItem?) = reportClick(page, template)

        /** Scrolls [scrollView] so the line holding [offset] in [edit] sits at the top third. */
        @JvmStatic
        fun scrollToLine(fragment: SummaryFragment, scrollView: NestedScrollView, edit: EditText, offset: Int) {
            // Posted so the edit's layout reflects recent text changes. A null layout skips the
            // scroll.
            edit.post {
                if (!fragment.isAdded) return@post
                val layout = edit.layout ?: return@post
                // The offset is clamped into the text, so 120 in a 100-character text lands on the
                // last line.
                val line = layout.getLineForOffset(offset.coerceIn(0, edit.text.length))
                val rect = Rect()
                edit.getDrawingRect(rect)
                scrollView.offsetDescendantRectToMyCoords(edit, rect)
                // Example: edit top 300 in scroll coordinates, line top 900 and scroll height 1200
                // give y = 300 + 900 - 400 = 800.
                val y = rect.top + layout.getLineTop(line) - scrollView.height / 3
                // A negative target, such as one near the top of the text, is raised to 0.
                scrollView.smoothScrollTo(0, y.coerceAtLeast(0))
            }
        }
    }
}
