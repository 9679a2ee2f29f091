package app.callbacks

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.aidialog.MergeBlakeDialog
import app.stt.DataChangeListener
import app.subtitle.DispatchTextWatcher
import app.subtitle.LambdaDispatcher
import app.util.LanguageUtils
import app.util.ToastUtils
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogRealtimeSttResultTranslateBinding
import com.melvovan.reccloud.http.data.speechtext.STTTranslation
import com.zhy.http.okhttp.model.State

/**
 * Translation sheet of a real-time transcription result: picks a target language for the original
 * text (tab 0) or the summary (tab 1), optionally bilingual, and shows or deletes existing
 * translations. The detail comes from the activity's [KeypointsViewModel].
 */
class RealTimeSTTResultTranslateDialog : BaseBottomFragmentDialog<DialogRealtimeSttResultTranslateBinding>() {

    /**
     * Shared with the hosting activity, so the detail and prices are the ones the activity holds.
     */
    val viewModel: KeypointsViewModel by activityViewModels()

    /** 0 original text, 1 summary. */
    var currentTab = 0
    /** Language of the transcription itself. */
    var languageCode = ""
    var summaryType = 0
    /** Set right before this dialog asks for an update, so only its own requests move it. */
    var hasInitialized = false
    var multiSelectEnabled = false
    var selectedLanguage: LanguageBeanCreate? = null
    var languageAdapter: DataChangeListener? = null
    /** Loading dialog of a running translation. */
    var priceConfig: MergeBlakeDialog? = null

    val allLanguages = ArrayList<LanguageBeanCreate>()
    val baseAllList = ArrayList<LanguageBeanCreate>()
    val displayLanguages = ArrayList<LanguageBeanCreate>()
    val currentTranslations = ArrayList<STTTranslation>()
    val originTranslations = ArrayList<STTTranslation>()
    val realtimeSummaryTranslations = ArrayList<STTTranslation>()
    val summaryTranslations = ArrayList<STTTranslation>()

    /** Index of [selectedLanguage] in the shown list. */
    val currentLanguage: Int get() = displayLanguages.indexOf(selectedLanguage)


    private val bind get() = binding

    override fun initBinding(): DialogRealtimeSttResultTranslateBinding = DialogRealtimeSttResultTranslateBinding.inflate(layoutInflater)

    override fun initView() {
        // Without the argument, the original-text tab opens.
        currentTab = arguments?.getInt("initialTabIndex", 0) ?: 0
        val detail = viewModel.detailLiveData.value
        // Without a loaded detail, the source language is empty and summaryType is 0, so tab 1
        // reads summaryTranslations.
        languageCode = detail?.language ?: ""
        summaryType = detail?.summaryType ?: 0
        // The three lists are refilled on every initView, so a recreated view holds no stale
        // entries.
        originTranslations.clear()
        realtimeSummaryTranslations.clear()
        summaryTranslations.clear()
        detail?.translations?.let {
            originTranslations.addAll(it.origin)
            realtimeSummaryTranslations.addAll(it.realtime_summary)
            summaryTranslations.addAll(it.summary)
        }
        allLanguages.clear()
        // The full list, the base list and the shown list are separate copies. Narrowing the shown
        // list leaves the other two intact.
        allLanguages.addAll(LanguageUtils.getLanguageList(requireActivity()))
        baseAllList.clear()
        baseAllList.addAll(allLanguages)
        displayLanguages.clear()
        displayLanguages.addAll(allLanguages)
        languageAdapter = DataChangeListener(displayLanguages, currentTranslations).apply {
            // The index is looked up at click time, so it matches the shown list as it is then.
            listener = { LambdaDispatcher(this@RealTimeSTTResultTranslateDialog, 2).invoke(it, displayLanguages.indexOf(it)) }
        }
        bind.reLanguages.layoutManager = LinearLayoutManager(requireContext())
        bind.reLanguages.adapter = languageAdapter
        // Runs after the adapter is attached, because selectTab updates it and scrolls the list.
        selectTab(currentTab)
    }

    override fun initViewObservable() {
        bind.ivClear.setOnClickListener(ClickCallback(this, 0))
        bind.ivSelectMulti.setOnClickListener(ClickCallback(this, 5))
        bind.tvStart.setOnClickListener(ClickCallback(this, 6))
        bind.tvSure.setOnClickListener(ClickCallback(this, 7))
        bind.etSearch.addTextChangedListener(DispatchTextWatcher(this, 4))
        viewModel.updateLiveData.observe(this) { FragmentCallback(this, 4).invoke(it) }
        viewModel.loadingLiveData.observe(this) { FragmentCallback(this, 5).invoke(it) }
        // Null progress values are dropped before they reach the callback.
        viewModel.progressLiveData.observe(this) { if (it != null) FragmentCallback(this, 3).invoke(it) }
        // Prices may arrive after the dialog opens; the shown cost is refreshed when they do.
        viewModel.equityResponseLiveData.observe(this) { updatePointsDisplay() }
    }

    /** Shows the translations of [tab] and preselects the language they are in. */
    fun selectTab(tab: Int) {
        currentTab = tab
        currentTranslations.clear()
        currentTranslations.addAll(
            when {
                // Tab 1 uses the realtime-summary translations when summaryType is -1, and the
                // regular summary ones otherwise.
                tab == 0 -> originTranslations
                summaryType == -1 -> realtimeSummaryTranslations
                else -> summaryTranslations
            }
        )
        languageAdapter?.updateData(displayLanguages, currentTranslations)
        // The selection is made after the adapter has the new tab's data, so the index refers to
        // the right list.
        selectCurrentLanguage()
        updatePointsDisplay()
        updateTranslateButton()
    }

    /**
     * Selects the language already translated (the non-source one of a bilingual pair), or the
     * stored translation language when there is none.
     */
    fun selectCurrentLanguage() {
        val translated = currentTranslations.filter { it.selected == 1 }
        // Exactly two selected translations mean a bilingual pair and switch multi-select on. One
        // or none switches it off.
        multiSelectEnabled = translated.size == 2
        bind.ivSelectMulti.isSelected = multiSelectEnabled
        // Example: with source "en" and selected codes "en" and "fr", "fr" is chosen. With nothing
        // selected, the stored translation language is used.
        val code = translated.firstOrNull { it.code != languageCode }?.code
            ?: translated.firstOrNull()?.code
            ?: LanguageUtils.getTranslationLanguage()
        // Null when that code is not in the shown list; then nothing is highlighted or scrolled
        // to.
        selectedLanguage = displayLanguages.firstOrNull { it.code == code }
        val index = currentLanguage
        if (index >= 0) {
            languageAdapter?.setSelectedIndex(index)
            // Posted so the scroll happens after the pending adapter update is applied.
            bind.reLanguages.post { bind.reLanguages.scrollToPosition(index) }
        }
    }

    /**
     * A language already translated is viewed for free ("sure"); any other language needs a paid
     * translation ("start"). Nothing can be started without a selection.
     */
    fun updateTranslateButton() {
        val lang = selectedLanguage
        // An existing translation, or the source language itself, needs no paid run, so "sure" is
        // shown instead of "start".
        val translated = lang != null && currentTranslations.any { it.code == lang.code }
        val isSource = lang != null && lang.code == languageCode
        bind.tvSure.visibility = if (translated || isSource) View.VISIBLE else View.GONE
        bind.tvStart.visibility = if (translated || isSource) View.GONE else View.VISIBLE
        // With no selection, "start" shows dimmed at half alpha and cannot be clicked.
        bind.tvStart.isEnabled = lang != null
        bind.tvStart.alpha = if (lang != null) 1f else 0.5f
    }

    /** Shows the points a translation of the current tab costs. */
    fun updatePointsDisplay() {
        // Nothing changes until prices are loaded.
        val prices = viewModel.equityResponseLiveData.value?.prices ?: return
        // Tab 0 shows prices.translation and tab 1 shows prices.translation_summary.
        val cost = if (currentTab == 0) prices.translation else prices.translation_summary
        bind.tvNumber.text = cost.toString()
    }

    fun handleError(state: State.Error) {
        // Clearing the flag keeps later updates, which this dialog did not ask for, from moving
        // it.
        hasInitialized = false
        // The toast needs an activity, so a detached dialog shows nothing.
        val activity = activity ?: return
        ToastUtils.showErrorCode(activity, state.status, state.httpResponseCode)
    }
}
