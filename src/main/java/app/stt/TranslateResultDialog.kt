/*
 * Shows a bottom-sheet dialog where the user picks a target language and translates, views or
 * deletes translations on one of three tabs: summary, polish or source text. Data comes from an
 * activity-scoped SharedViewModel. initView loads the language list minus the source language,
 * plus the three translation lists. selectTab then swaps currentItems and refreshes the adapter,
 * the chosen language and the reset, translate, multi-select and points controls. Clicks go to
 * SttResultClickListener and LiveData updates go to TranslateCallback, and both call back into
 * this class's public members and mergeDialog, so selectTab must run again whenever a translation
 * list changes.
 */
package app.stt

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import app.aidialog.MergeProgressDialog
import app.purchase.CreditDialogFactory
import app.dialogs.ContentTextWatcher
import app.speechtext.FunctionObserver
import app.speechtext.SharedViewModel
import app.subtitle.LambdaDispatcher
import app.subtitle.PositionRunnable
import app.util.LanguageUtils
import app.util.ToastUtils

import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogSttResultTranslateBinding
import com.melvovan.reccloud.http.data.speechtext.STTTranslation

import com.zhy.http.okhttp.model.State

class TranslateResultDialog : BaseBottomFragmentDialog<DialogSttResultTranslateBinding>() {
    /**
     * Scoped to the activity through the store, extras and factory lambdas, so this dialog shares
     * one SharedViewModel with the activity and any fragment using the same store; reading it
     * needs the fragment attached.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: SharedViewModel by createViewModelLazy(
        SharedViewModel::class,
        ActivityStoreLambda(this, 0) as () -> ViewModelStore,
        ActivityStoreLambda(this, 1) as () -> CreationExtras,
        ActivityFactoryLambda(this) as () -> ViewModelProvider.Factory
    )
    /**
     * Created in initView; until then it is null and the adapter?. calls elsewhere do nothing.
     */
    var adapter: DataChangeListener? = null
    /**
     * 0 is summary, 1 polish, 2 source text; it chooses both the list shown and the price shown.
     */
    var tabIndex = 0
    /**
     * Target language highlighted in the list; null when selectedLanguages is empty, which
     * disables the translate button.
     */
    var currentLanguage: LanguageBeanCreate? = null
    var allSelected = false
    /**
     * Set by TranslateCallback when a request starts loading and dismissed when it succeeds or
     * fails.
     */
    var mergeDialog: MergeProgressDialog? = null

    /**
     * Every language from LanguageUtils except the source language.
     */
    val allLanguages: ArrayList<LanguageBeanCreate> = ArrayList()
    /**
     * Languages shown in the list; the adapter, the click handlers and selectCurrentLanguage all
     * index into it.
     */
    val selectedLanguages: ArrayList<LanguageBeanCreate> = ArrayList()

    /**
     * Per-tab translation lists; an item with selected == 1 marks the translation chosen in that
     * tab.
     */
    var summaryItems: List<STTTranslation> = ArrayList()

    var polishItems: List<STTTranslation> = ArrayList()

    var originItems: List<STTTranslation> = ArrayList()

    /**
     * Points at whichever tab list selectTab chose; it is reassigned, not copied, when the tab
     * changes.
     */
    var currentItems: List<STTTranslation> = ArrayList()

    /**
     * Source language of the document, or empty when the view model has no detail.
     */
    var sourceLanguageCode: String = ""

    override fun initBinding(): DialogSttResultTranslateBinding {
        return DialogSttResultTranslateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        allLanguages.clear()
        sourceLanguageCode = viewModel.detailedInfo?.sourceLanguage ?: ""
        allLanguages.addAll(LanguageUtils.getLanguageList(requireActivity()))

        // Removing the source language keeps it from being offered as a translation target.
        allLanguages.removeIf { it.code == sourceLanguageCode }

        selectedLanguages.clear()
        selectedLanguages.addAll(allLanguages)

        // Missing detail or translations give each tab an empty list rather than null.
        summaryItems = viewModel.detailedInfo?.translations?.summary ?: ArrayList()
        polishItems = viewModel.detailedInfo?.translations?.polish ?: ArrayList()
        originItems = viewModel.detailedInfo?.translations?.origin ?: ArrayList()
        currentItems = summaryItems

        // The adapter must exist before selectCurrentLanguage and selectTab, which push the
        // selected index and new data into it.
        adapter = DataChangeListener(selectedLanguages, currentItems)
        binding.reLanguages.layoutManager = LinearLayoutManager(requireContext())
        binding.reLanguages.adapter = adapter

        // Passes the tapped language and its position in selectedLanguages; indexOf gives -1 if it
        // is no longer there.
        adapter?.listener = { language -> LambdaDispatcher(this, 18).invoke(language, selectedLanguages.indexOf(language)) }

        // Looks the language up by code; an unknown code does nothing, and a match opens the
        // delete confirmation.
        adapter?.onDelete = { code, _ -> selectedLanguages.firstOrNull { it.code == code }?.let { TranslateCallback(this, 1).invoke(it) } }

        selectCurrentLanguage()
        // Uses initialTabIndex from the arguments, defaulting to the summary tab; this sets
        // currentItems and refreshes every control.
        selectTab(arguments?.getInt("initialTabIndex", 0) ?: 0)

        binding.tvTabSummary.setOnClickListener { selectTab(0) }
        binding.tvTabPolish.setOnClickListener { selectTab(1) }
        binding.tvTabSource.setOnClickListener { selectTab(2) }

        updateAllSelectedState()
        updateResetButton()
        updateTranslateButton()
        updatePointsDisplay()
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener { dismiss() }

        binding.ivSelectMulti.setOnClickListener(SttResultClickListener(this, 6))

        binding.llTran.setOnClickListener(SttResultClickListener(this, 7))

        binding.tvCheck.setOnClickListener(SttResultClickListener(this, 8))

        // Registered before loadUserInfo so the loaded info reaches updatePointsDisplay.
        viewModel.userInfo.observe(this, FunctionObserver(9, TranslateCallback(this, 3)))
        viewModel.loadUserInfo()
        viewModel.progress.observe(this, FunctionObserver(9, TranslateCallback(this, 4)))

        // translateState and stateLiveData get the same progress-dialog and error handling.
        viewModel.translateState.observe(this, FunctionObserver(9, TranslateCallback(this, 5)))

        viewModel.stateLiveData.observe(this, FunctionObserver(9, TranslateCallback(this, 0)))

        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }

        binding.llReset.setOnClickListener(SttResultClickListener(this, 2))

        binding.etSearch.addTextChangedListener(ContentTextWatcher(this, 13))
    }

    /**
     * Status 19105 opens the credit purchase dialog, 19910 shows the no-content toast, and any
     * other status shows the generic error toast with both codes.
     */
    fun handleError(state: State.Error) {
        if (state.status == 19105) {
            val creditInsufficientDialog = CreditDialogFactory.newBuyDialog(
                entryPage = "Function",
                functionName = "SpeechToText",
                subFeature = "translate",
                triggerReason = "credit_insufficient"
            )
            creditInsufficientDialog.show(childFragmentManager, "AiTextExtraction_Translate")
        } else if (state.status == 19910) {
            ToastUtils.showStringResource(requireActivity(),R.string.key_stt_result_translate_no_content, false)
        } else {
            ToastUtils.showErrorCode(requireActivity(), state.status, state.httpResponseCode)
        }
    }

    fun updatePointsDisplay() {
        // Without user info the points row is hidden and nothing else changes.
        val userInfo = viewModel.userInfo.value ?: run { binding.llPoint.visibility = View.GONE; return }

        // The summary tab uses the summary translation price; every other tab uses the plain
        // translation price.
        val credit = when (tabIndex) {
            0 -> userInfo.prices.translation_summary
            1 -> userInfo.prices.translation
            2 -> userInfo.prices.translation
            else -> userInfo.prices.translation
        }

        binding.tvNumber.text = credit.toString()
        binding.llPoint.visibility = View.VISIBLE
    }

    fun selectCurrentLanguage() {
        if (selectedLanguages.isEmpty()) {
            currentLanguage = null
            return
        }

        // Prefers the language marked selected in the current tab, but only while it is still in
        // selectedLanguages. For example, currentItems [fr selected=0, de selected=1] with
        // selectedLanguages [en, de, fr] picks de at index 1.
        val matchedLanguage = currentItems.firstOrNull { it.selected == 1 }
            ?.let { selectedItem -> selectedLanguages.firstOrNull { it.code == selectedItem.code} }

        val index = if (matchedLanguage != null) {
            selectedLanguages.indexOf(matchedLanguage).also { i -> currentLanguage = matchedLanguage; adapter?.setSelectedIndex(i) }
        } else {
            // With no match, the first language in the list becomes current.
            0.also { currentLanguage = selectedLanguages[0]; adapter?.setSelectedIndex(0) }
        }

        if (index < 0) return

        // Posted to the list's queue so the runnable gets the chosen index after the current UI
        // pass.
        binding.reLanguages.post(PositionRunnable(this, index, 19))
    }

    fun selectTab(index: Int) {
        tabIndex = index

        // Each tab is styled on its own: the chosen one gets the highlight colour, bold face and
        // background, and the others get white, normal text and no background.
        val isSummarySelected = index == 0
        val isPolishSelected = index == 1
        val isOriginSelected = index == 2

        binding.tvSummary.setTextColor(if (isSummarySelected) Color.parseColor("#2D2D33") else Color.WHITE)
        if (isSummarySelected) {
            binding.tvTabSummary.setBackgroundResource(R.drawable.bg_white_30)
            binding.tvSummary.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvTabSummary.setBackgroundResource(0)
            binding.tvSummary.setTypeface(null, Typeface.NORMAL)
        }

        binding.tvPolish.setTextColor(if (isPolishSelected) Color.parseColor("#2D2D33") else Color.WHITE)
        if (isPolishSelected) {
            binding.tvTabPolish.setBackgroundResource(R.drawable.bg_white_30)
            binding.tvPolish.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvTabPolish.setBackgroundResource(0)
            binding.tvPolish.setTypeface(null, Typeface.NORMAL)
        }

        binding.tvSource.setTextColor(if (isOriginSelected) Color.parseColor("#2D2D33") else Color.WHITE)
        if (isOriginSelected) {
            binding.tvTabSource.setBackgroundResource(R.drawable.bg_white_30)
            binding.tvSource.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvTabSource.setBackgroundResource(0)
            binding.tvSource.setTypeface(null, Typeface.NORMAL)
        }

        // An index outside 0..2 keeps the previous list while no tab is highlighted.
        when (index) {
            0 -> currentItems = summaryItems
            1 -> currentItems = polishItems
            2 -> currentItems = originItems
        }
        Log.d(TAG, currentItems.toString())

        // The adapter and current language are refreshed from the new currentItems before the
        // buttons, which read both.
        adapter?.updateData(selectedLanguages, currentItems)
        selectCurrentLanguage()
        updateResetButton()
        updateTranslateButton()
        updateAllSelectedState()
        updatePointsDisplay()
    }

    /**
     * Deletes the translation of [language] from this document (DELETE on the document's
     * translation of that language, as the translation page does) after the user confirmed it
     * (TranslateCallback index 1). Once the server agrees, the language leaves the translated lists
     * of all three tabs and the current tab is redrawn; a failure is reported by its error code.
     */
    fun deleteTranslation(language: LanguageBeanCreate) {
        // Without a task id no request is sent and nothing changes.
        val taskId = viewModel.detailedInfo?.taskId ?: return
        val repository = app.api.SpeechTextRepository
        val result = androidx.lifecycle.MutableLiveData<Any?>()
        val state = androidx.lifecycle.MutableLiveData<State>()
        val request = app.http.factory.HttpManager.deleteRequest()
        // The path ends with the task id and the language code, so one call removes one language's
        // translation.
        request.url = repository.getHostUrl() + "/ai/audio/recognition/automatic/documents/$taskId/translations/${language.code}"
        request.headers = repository.getHeader()
        val form = okhttp3.FormBody.Builder()
        // The repository's common parameters are sent as a form body with the DELETE.
        for ((key, value) in repository.combineParams(null)) {
            form.add(key, value)
        }
        request.body = form.build()
        request.build().enqueue(
            api.http.LiveDataCallback(result, state, Boolean::class.javaObjectType, repository::handleResponse)
        )
        // Only a result of true removes the language; both observers are tied to this fragment's
        // lifecycle.
        result.observe(this) { deleted ->
            if (deleted != true) return@observe
            // Filtering by code replaces each tab's list. selectTab then points currentItems at
            // the filtered list of the current tab and redraws the adapter and buttons.
            summaryItems = summaryItems.filter { it.code != language.code }
            polishItems = polishItems.filter { it.code != language.code }
            originItems = originItems.filter { it.code != language.code }
            selectTab(tabIndex)
        }
        // isAdded guards requireActivity, which throws once the fragment is detached.
        state.observe(this) { st ->
            if (st is State.Error && isAdded) ToastUtils.showErrorCode(requireActivity(), st.status, st.httpResponseCode)
        }
    }

    fun updateResetButton() {
        // Reset is disabled when the tab has no translations, or when exactly one item is selected
        // and it is the source language. For example, [en selected] with source en disables it,
        // and [en selected, fr selected] enables it.
        val hasSourceLanguage = if (currentItems.isEmpty()) {
            true
        } else {
            val selected = currentItems.filter { it.selected == 1 }
            selected.size == 1 && selected[0].code == sourceLanguageCode
        }

        if (hasSourceLanguage) {
            binding.llReset.alpha = 0.5f
            binding.llReset.isEnabled = false

            binding.ivReset.alpha = 0.5f
            binding.tvReset.alpha = 0.5f
        } else {
            binding.llReset.alpha = 1.0f
            binding.llReset.isEnabled = true

            binding.ivReset.alpha = 1.0f
            binding.tvReset.alpha = 1.0f
        }
    }

    fun updateTranslateButton() {
        // Copied to a local so the null check holds for the rest of the method.
        val selectedLanguage = currentLanguage

        if (selectedLanguage == null) {
            binding.llTran.alpha = 0.5f
            binding.llTran.isEnabled = false

            binding.llTran.visibility = View.VISIBLE
            binding.tvCheck.visibility = View.GONE
            binding.llPoint.visibility = View.GONE

            return
        }

        // If the chosen language already has a translation in this tab, the view button replaces
        // the translate button. For example, currentLanguage de with currentItems [de, fr] shows
        // tvCheck and leaves the points row as it was.
        for (item in currentItems) {
            if (item.code == selectedLanguage.code) {
                binding.llTran.visibility = View.GONE
                binding.tvCheck.visibility = View.VISIBLE
                return
            }
        }

        // Otherwise the translate button is shown enabled together with its price.
        binding.llTran.visibility = View.VISIBLE
        binding.tvCheck.visibility = View.GONE

        binding.llTran.alpha = 1.0f
        binding.llTran.isEnabled = true
        updatePointsDisplay()

    }

    fun updateAllSelectedState() {
        val selectedCount = currentItems.count { it.selected == 1 }

        // The multi-select icon is highlighted only when exactly two items are selected
        allSelected = selectedCount == 2

        binding.ivSelectMulti.isSelected = allSelected
    }

    override fun onStart() {
        super.onStart()
        // Keeps the window from resizing when the keyboard opens for the search field; this is set
        // in onStart, when the dialog window exists.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
