/*
 * Edits a speech-text record across three tab pages that the user cannot swipe between, and sends
 * the edited record back to AudioRecordResultActivity when the user leaves. initData loads the
 * record's polished, original and summary contents and the language into the shared
 * SpeechTextViewModel and starts a five-second repeating task. initView depends on the record set
 * there: it builds the pages, using the multi-speaker fragments when the record asks for speaker
 * identification. initViewObservable wires the tab, save, back, search and replace views and
 * observes the view model's contents, completion and error events. On back, the view model submits
 * the update and its record replaces the static one.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.edit

import app.dialog2.ProcessDialog
import app.analytics.Analytics
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.viewbinding.ViewBinding
import app.mine.CallbackDispatcher
import click.ClickLimiter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import app.util.KeyboardHelper
import app.keypoints.ViewportLayoutListener
import app.exportfile.TabFragmentStateAdapter
import app.speechtext.ContentEditClickListener
import app.speechtext.FunctionObserver
import app.speechtext.MultiSpeakerEditFragment
import app.speechtext.PageChangeListener
import app.speechtext.SttEditCallback
import app.speechtext.SttEditContentFragment
import app.speechtext.SttEditContentFragment2
import app.speechtext.SttEditMultiFragment
import app.speechtext.SummaryEditFragment
import app.observers.DispatchTask
import app.coroutine2.SpeechTextViewModel
import app.dialogs.ContentTextWatcher
import java.util.Timer

class STTContentEditActivity : BaseActivity<ViewBinding>() {
    /** Height of the replace bar, taken on its first layout (ViewportLayoutListener kind 4). */
    var lastPosition = 0

    /**
     * The same object is handed to the view model in initData, so edits made through the view
     * model reach it as well.
     */
    lateinit var speechTextInfo: SpeechTextInfoDetailed
    lateinit var languageBean: LanguageBeanCreate

    var isEditing: Boolean = false
    /**
     * Page shown and tab highlighted: 0 is the tvSummer tab, 1 the tvPolish tab and 2 the
     * tvSourceText tab.
     */
    var tabIndex: Int = DEFAULT_INDEX

    val languageInfoKey = "languageInfo"
    val indexKey = "index"
    val viewModel: SpeechTextViewModel by viewModels()

    /**
     * Only one set of these pages is created, chosen in initView by speaker_identification, and
     * the other set stays null.
     */
    var commonPage: SummaryEditFragment? = null
    var sourcePage: SttEditContentFragment? = null
    var summaryPage: SttEditContentFragment2? = null
    var speakerPage: MultiSpeakerEditFragment? = null
    var speakerSummaryPage: SttEditMultiFragment? = null
    lateinit var adapter: TabFragmentStateAdapter

    var searchIndex: Int = 0
    var searchCount: Int = 0

    lateinit var inputMethodManager: InputMethodManager
    /** Last keyboard height reported to the keyboard listener; 0 while the keyboard is hidden. */
    var keyboardHeight = 0
    /**
     * Registered on vpContent in initView.
     */
    val pageChangeCallback = PageChangeListener(this)
    val clickLimiter = ClickLimiter()

    /** Progress dialog shown while an edit is saved; SttEditCallback dismisses it when the save ends. */
    val processDialog = ProcessDialog()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    override fun initBinding(): ViewBinding {
        return ActivitySttContentEditBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // The speech-text record is taken from a static field on AudioRecordResultActivity, not
        // from the intent. A process restarted by the system holds none, so the screen closes
        // back to the result page, which loads the record again.
        speechTextInfo = AudioRecordResultActivity.speechTextInfo ?: return finish()
        // If the extra is missing or is not a LanguageBeanCreate, the safe cast yields null and
        // the !! throws a NullPointerException.
        languageBean = (intent.getSerializableExtra(languageInfoKey) as? LanguageBeanCreate)!!
        // With no "index" extra, the screen opens on page 0.
        tabIndex = intent.getIntExtra(indexKey, DEFAULT_INDEX)

        viewModel.apply {
            polishContents.value = this@STTContentEditActivity.speechTextInfo.polish_contents
            originContents.value = this@STTContentEditActivity.speechTextInfo.origin_contents
            summaryContents.value = this@STTContentEditActivity.speechTextInfo.summary_contents
            this.speechTextInfo = this@STTContentEditActivity.speechTextInfo
            resultState.value = languageBean
            // Starts the view model's recurring task every five seconds, only once
            if (timer == null) {
                timer = Timer()
                timer?.schedule(DispatchTask(this, 14), 5000L, 5000L)
            }
        }
    }

    override fun initView() {
        // Closing from initData left no record to show.
        if (isFinishing) return
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        adapter = TabFragmentStateAdapter(this)
        // A value of 1 selects the speaker pages and any other value selects the single-text
        // pages. In both cases position 0 is the SummaryEditFragment.
        if (speechTextInfo.speaker_identification == 1) {
            speakerPage = MultiSpeakerEditFragment()
            commonPage = SummaryEditFragment()
            speakerSummaryPage = SttEditMultiFragment()
            adapter.addFragment(commonPage!!)
            adapter.addFragment(speakerPage!!)
            adapter.addFragment(speakerSummaryPage!!)
        } else {
            sourcePage = SttEditContentFragment()
            commonPage = SummaryEditFragment()
            summaryPage = SttEditContentFragment2()
            adapter.addFragment(commonPage!!)
            adapter.addFragment(sourcePage!!)
            adapter.addFragment(summaryPage!!)
        }
        // Highlights the tab for the requested tabIndex before the pager opens on that page.
        updateTabTextSizes()
        (binding as ActivitySttContentEditBinding).vpContent.apply {
            // vpContent is a ViewPager2 (offscreenPageLimit, registerOnPageChangeCallback).
            adapter = this@STTContentEditActivity.adapter
            (binding as ActivitySttContentEditBinding).vpContent.offscreenPageLimit = 2
            (binding as ActivitySttContentEditBinding).vpContent.isUserInputEnabled = false
            (binding as ActivitySttContentEditBinding).vpContent.registerOnPageChangeCallback(pageChangeCallback)
            // False jumps straight to the requested page without a scroll animation.
            setCurrentItem(tabIndex, false)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        (binding as ActivitySttContentEditBinding).tvPolish.setOnClickListener(ContentEditClickListener(this, 0))
        (binding as ActivitySttContentEditBinding).tvSummer.setOnClickListener(ContentEditClickListener(this, 6))
        (binding as ActivitySttContentEditBinding).tvSourceText.setOnClickListener(ContentEditClickListener(this, 7))

        // Matched by KeyboardHelper.unregister in onDestroy.
        KeyboardHelper.register(this, CallbackDispatcher(this, 15))
        // Each LiveData gets its own SttEditCallback kind, so a change in one value does not
        // trigger the handling for another.
        viewModel.polishContents.observe(
            this, FunctionObserver(
                4,
                SttEditCallback(this, 4)
            )
        )
        viewModel.summaryContents.observe(
            this, FunctionObserver(
                4,
                SttEditCallback(this, 0)
            )
        )
        viewModel.originContents.observe(
            this, FunctionObserver(
                4,
                SttEditCallback(this, 1)
            )
        )
        viewModel.completedEvent.observe(
            this, FunctionObserver(
                4,
                SttEditCallback(this, 2)
            )
        )
        viewModel.errorEvent.observe(
            this, FunctionObserver(
                4,
                SttEditCallback(this, 3)
            )
        )
        (binding as ActivitySttContentEditBinding).tvSave.setOnClickListener(ContentEditClickListener(this, 1))
        (binding as ActivitySttContentEditBinding).ivBack.setOnClickListener(ContentEditClickListener(this, 2))
        (binding as ActivitySttContentEditBinding).llReplaceText.viewTreeObserver.addOnGlobalLayoutListener(ViewportLayoutListener(this, 4))
        (binding as ActivitySttContentEditBinding).llSearch.setOnClickListener(ContentEditClickListener(this, 3))
        (binding as ActivitySttContentEditBinding).tvCancel.setOnClickListener(ContentEditClickListener(this, 4))
        (binding as ActivitySttContentEditBinding).tvAll.setOnClickListener(ContentEditClickListener(this, 5))
        (binding as ActivitySttContentEditBinding).etSearch.addTextChangedListener(ContentTextWatcher(this, 9))
    }

    /**
     * Renders the tab at tabIndex at 15sp with the gradient on, and the other two tabs at 13sp
     * with no gradient. For example, tabIndex 1 enlarges tvPolish and shrinks tvSummer and
     * tvSourceText. getDimension already returns pixels, so the sizes are set in COMPLEX_UNIT_PX
     * to avoid scaling them a second time.
     */
    fun updateTabTextSizes() {
        (binding as ActivitySttContentEditBinding).tvSourceText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (tabIndex == 2) resources.getDimension(R.dimen.sp_15) else resources.getDimension(
                R.dimen.sp_13
            ),
        )
        (binding as ActivitySttContentEditBinding).tvSummer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (tabIndex == DEFAULT_INDEX) resources.getDimension(R.dimen.sp_15) else resources.getDimension(
                R.dimen.sp_13
            ),
        )
        (binding as ActivitySttContentEditBinding).tvPolish.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (tabIndex == 1) resources.getDimension(R.dimen.sp_15) else resources.getDimension(
                R.dimen.sp_13
            ),
        )
        (binding as ActivitySttContentEditBinding).tvSourceText.setGradientEnabled(tabIndex == 2)
        (binding as ActivitySttContentEditBinding).tvSummer.setGradientEnabled(tabIndex == DEFAULT_INDEX)
        (binding as ActivitySttContentEditBinding).tvPolish.setGradientEnabled(tabIndex == 1)
    }

    /**
     * Saves nothing and does not call super, so neither the activity's nor its fragments' state
     * goes into the bundle. A recreated screen builds its pages again in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * The order matters. The update is submitted first, then the view model's record is copied to
     * the static field that initData reads, and only then does the screen return RESULT_OK with
     * its own intent and finish.
     */
    override fun onBackPressed() {
        trackCompleteClick()
        viewModel.submitContentUpdate()
        AudioRecordResultActivity.speechTextInfo = viewModel.speechTextInfo
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Builds the "type" attribute by appending one word per active view model flag, in a fixed
     * order: isLoading adds "Polish", isSaving adds "Summary" and isExporting adds "Original". For
     * example, isLoading and isExporting together give "PolishOriginal", and no flags give "none".
     */
    fun trackCompleteClick() {
        var contentType = if (viewModel.isLoading) "Polish" else ""
        if (viewModel.isSaving) {
            contentType += "Summary"
        }
        if (viewModel.isExporting) {
            contentType += "Original"
        }
        val eventAttributes = hashMapOf("clickButton" to "edit_complete")
        if (TextUtils.isEmpty(contentType)) {
            eventAttributes["type"] = "none"
        } else {
            eventAttributes["type"] = contentType
        }
        Analytics.logEvent("Click_TextExtractionResultPage", eventAttributes)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the keyboard listener stops before the activity
        // is torn down.
        KeyboardHelper.unregister(this)
        super.onDestroy()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.apply {
            // The top inset is not applied, so the content reaches the top edge under the status
            // bar. The bottom inset lifts it above the navigation bar.
            setPadding(insets.left, 0, insets.right, insets.bottom)
        }
    }
}
