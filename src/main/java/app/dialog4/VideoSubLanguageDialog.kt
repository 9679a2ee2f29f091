/*
 * Bottom-sheet dialog for picking a subtitle language in single or multi mode, with a searchable
 * picker list and a cost or free-trial hint for the chosen language. The activity-scoped
 * SubscriptionStateHolder pushes the full language list, cost and point updates into allLanguages
 * and currentLanguage. Each list or mode change runs updateModeViews, then filterLanguages, which
 * rebuilds filteredLanguages, picks the current item and calls updateFreeModeVisibility to redraw
 * the hint. Arguments are read in onCreate and again in initView, so argument values overwrite
 * earlier field changes. The cancelable flag drives the close button, outside-touch handling and
 * window dimming.
 */
package app.dialog4

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.adapter.LangItemAdapter
import app.common.VipManager
import app.velvorio.callback.SubscriptionStateHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogVideoSubLanguageNewBinding
import com.melvovan.reccloud.ui.dialog.home.videosubtilies.PickerLayoutManager

class VideoSubLanguageDialog : BaseBottomFragmentDialog<DialogVideoSubLanguageNewBinding>() {
    val viewModel: SubscriptionStateHolder by activityViewModels()
    var isSingle = true
    var videoTime: Long = 0
    private var cancelable = true
    private var showCost = true
    val originCode = "origin"
    /**
     * Built in initView over filteredLanguages, so that list is the data the picker shows.
     */
    lateinit var langItemAdapter: LangItemAdapter
    private lateinit var layoutManager: PickerLayoutManager
    /**
     * Unfiltered list from the view model; its first entry is taken as the source language, and
     * the entry with originCode prices the other languages.
     */
    val allLanguages = ArrayList<LanguageBeanCreate>()
    val filteredLanguages = ArrayList<LanguageBeanCreate>()
    var currentLanguage: LanguageBeanCreate? = null

    /**
     * Replaced by the first entry of allLanguages on every updateModeViews call that has data.
     */
    var sourceLanguage = LanguageBeanCreate("", "")

    var baseCost: Int = 1
    var extraCost: Int = 2

    var startTime = VipManager.getAvailablePoints()

    var freeCount = 0
    var usedCount = 0
    var remainCount = 0

    /** Position of the current language in the filtered list, -1 when it is not listed (LanguageListUpdater scrolls to it). */
    var costLimit = -1

    var showCostTips = false

    /** Runs when the dialog is closed without choosing (LanguageDialogClickListener). */
    var pendingTask: (() -> Any?)? = null
    /** Told the chosen language, first-language and single-choice flags, minimum cost and type. */
    var progressTracker: ((LanguageBeanCreate, Boolean, Boolean, Long, Int) -> Unit)? = null

    override fun initBinding(): DialogVideoSubLanguageNewBinding =
        DialogVideoSubLanguageNewBinding.inflate(layoutInflater)

    override fun initView() {
        parsBundle()
        cancelable = !isFirstShowDialog
        setCancelable(cancelable)
        langItemAdapter = LangItemAdapter(filteredLanguages as ArrayList<Any>)
        layoutManager = PickerLayoutManager(
            requireContext(), binding.langLayout.rvLanguage
        )
        // Fires when the picker settles on a position; an out-of-range position is ignored, so the
        // selection stays as it was.
        layoutManager.scrollListener = OnItemSelectedListener { pos ->
            val language = filteredLanguages.getOrNull(pos)
            if (language != null) {
                langItemAdapter.updateSelection(pos, isSingle)
                binding.langLayout.tvLangNameChoose.text = language.name
                currentLanguage = language
                updateFreeModeVisibility(language)
            }
        }
        binding.langLayout.rvLanguage.layoutManager = layoutManager
        binding.langLayout.rvLanguage.adapter = langItemAdapter
        // Runs on every layout pass of the parent, so the mode labels are re-synced whenever the
        // sheet lays out.
        binding.langLayout.rlParent.viewTreeObserver.addOnGlobalLayoutListener {
            updateModeViews()
        }
        binding.langLayout.tvSingle.setOnClickListener {
            isSingle = true
            updateModeViews()
            filterLanguages(binding.langLayout.etSearch.text.toString())
        }
        binding.langLayout.tvMul.setOnClickListener {
            isSingle = false
            updateModeViews()
            filterLanguages(binding.langLayout.etSearch.text.toString())
        }
        binding.langLayout.ivCostTips.setOnClickListener {
            showCostTips = true
            currentLanguage?.let { updateFreeModeVisibility(it) }
        }
        binding.langLayout.rlMerge.setOnClickListener {
            dismiss()
        }
        binding.langLayout.ivClear.setOnClickListener {
            binding.langLayout.etSearch.text = null
        }
        binding.langLayout.etSearch.doAfterTextChanged {
            filterLanguages(it?.toString().orEmpty())
        }
        binding.langLayout.etSearch.setOnEditorActionListener { v, _, _ ->
            filterLanguages(v.text.toString())
            true
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // A new list replaces the old one and is filtered with the current search text, so the
        // selection survives when its code is still listed.
        viewModel.updateLanguageList.observe(this) {
            allLanguages.clear()
            allLanguages.addAll(it.orEmpty())
            updateModeViews()
            filterLanguages(binding.langLayout.etSearch.text.toString())
        }
        viewModel.updateCost.observe(this) {
            currentLanguage?.let { updateFreeModeVisibility(it) }
        }
        viewModel.updatePoint.observe(this) {
            currentLanguage?.let { updateFreeModeVisibility(it) }
        }
        // Each equity answer restores the free-trial and price state for this video's length.
        viewModel.equityData.observe(this) { LanguageListUpdater(this, 1).invoke(it) }
        binding.ivClose.visibility = if (cancelable) View.VISIBLE else View.GONE
        // Only a positive argument height is written into the window attributes; zero keeps the
        // base class height.
        if (dialogHeight > 0) {
            val params = dialog?.window?.attributes
            params?.height = dialogHeight
        }
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, ahead of parsBundle, because the style must be set in onCreate; a first
        // showing opens without the enter animation.
        val isFirstShowDialog = arguments?.getBoolean("isFirstShowDialog") ?: false
        if (isFirstShowDialog) {
            setStyle(STYLE_NO_FRAME, R.style.BottomDialogNoAnimation)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
        }
        parsBundle()
    }

    /**
     * In single mode tvSingleOne and tvMul are shown; in multi mode tvSingle and tvMulOne are
     * shown, so each mode shows its own active label and the other mode's clickable label.
     */
    fun updateModeViews() {
        binding.langLayout.tvSingleOne.visibility = if (isSingle) View.VISIBLE else View.GONE
        binding.langLayout.tvSingle.visibility = if (isSingle) View.GONE else View.VISIBLE
        binding.langLayout.tvMul.visibility = if (isSingle) View.VISIBLE else View.GONE
        binding.langLayout.tvMulOne.visibility = if (isSingle) View.GONE else View.VISIBLE

        binding.langLayout.llLanguage.visibility = if (isSingle) View.GONE else View.VISIBLE
        if (allLanguages.isNotEmpty()) {
            sourceLanguage = allLanguages[0]
            binding.langLayout.tvCreateSource.visibility =
                if (!isSingle && sourceLanguage.isCreate == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Computes the cost hint for a language. Defaults base 1, extra 2: single mode with an
     * uncreated origin gives 1 for origin itself and 3 for another language. In multi mode, an
     * uncreated target plus a created origin gives 2.
     */
    fun updateFreeModeVisibility(create: LanguageBeanCreate) {
        // The free badge depends only on the two flags, so it updates even when the early return
        // below skips the cost.
        binding.langLayout.llFree.isVisible = isFreeMode && !isFreeUsed
        val origin = allLanguages.firstOrNull { it.code == originCode }
        // The cost is only recalculated once the tips icon was tapped or the free trial is used
        // up.
        if (!(showCostTips || isFreeUsed)) {
            return
        }
        if (isSingle) { //单语
            if (create.isCreate == true) {
                // isInvisible keeps the tips row's space, so the layout does not jump between
                // created and uncreated languages.
                binding.langLayout.llGenerateTips.isInvisible = true
            } else {
                if (create.code == originCode) {
                    binding.langLayout.tvCost.text = baseCost.toString()
                } else if (origin?.isCreate == true) {
                    binding.langLayout.tvCost.text = extraCost.toString()
                } else {
                    binding.langLayout.tvCost.text = (baseCost + extraCost).toString()
                }
                // The tips stay hidden while the empty-search view is showing.
                binding.langLayout.llGenerateTips.isVisible =
                    !binding.langLayout.viewEmpty.isVisible
            }
        } else {
            // 当前选中项已生成，且 创建项 已生成
            if (create.isCreate == true && origin?.isCreate == true) {
                binding.langLayout.llGenerateTips.isInvisible = true
            } else {
                var cost = 0
                if (create.isCreate != true) {
                    cost += extraCost
                }
                if (origin?.isCreate != true) {
                    cost += baseCost
                }
                binding.langLayout.llGenerateTips.isVisible =
                    !binding.langLayout.viewEmpty.isVisible
                binding.langLayout.tvCost.text = cost.toString()
            }
        }
        // These overrides run last, so free mode or hidden cost always win over the branches
        // above.
        if (isFreeMode) {
            binding.langLayout.llGenerateTips.isInvisible = true
        }
        if (!showCost) {
            binding.langLayout.llGenerateTips.isInvisible = true
            binding.langLayout.llFree.isVisible = false
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name; entries with a null name never
     * match a non-empty query.
     */
    fun filterLanguages(text: String) {
        filteredLanguages.clear()
        val list: MutableList<LanguageBeanCreate>
        if (text.isNotEmpty()) {
            binding.langLayout.ivClear.visibility = View.VISIBLE
            list = allLanguages.filter { it.name?.contains(text, true) == true }.toMutableList()
        } else {
            binding.langLayout.ivClear.visibility = View.INVISIBLE
            list = allLanguages.toMutableList()
        }
        // In multi-language mode the original language is not offered as a target
        if (!isSingle && list.isNotEmpty() && list[0].code == originCode) {
            list.removeAt(0)
        }
        // On no match the list is cleared and hidden, but currentLanguage is kept, so a later
        // search can restore it.
        if (list.isEmpty()) {
            binding.langLayout.viewEmpty.isVisible = true
            binding.langLayout.rlLanguage.isVisible = false
            binding.langLayout.rlMerge.visibility = View.INVISIBLE
            return
        }
        binding.langLayout.viewEmpty.isVisible = false
        binding.langLayout.rlLanguage.isVisible = true
        binding.langLayout.rlMerge.visibility = View.VISIBLE
        langItemAdapter.singleMode = isSingle
        langItemAdapter.notifyDataSetChanged()
        filteredLanguages.addAll(list)
        langItemAdapter.setList(filteredLanguages)
        // Falls back to the first item when the current code is not listed: current "fr" filtered
        // out by the query "en" makes the first match the new currentLanguage.
        val index = filteredLanguages.indexOfFirst { it.code == currentLanguage?.code }
            .takeIf { it >= 0 } ?: 0
        if (filteredLanguages.size > index) {
            langItemAdapter.updateSelection(index, isSingle)
            binding.langLayout.rvLanguage.scrollToPosition(index)
            currentLanguage = filteredLanguages[index]
        }
        val selected = filteredLanguages.getOrNull(index)
        if (selected != null) {
            binding.langLayout.tvLangNameChoose.text = selected.name
            updateFreeModeVisibility(selected)
        }
    }

    private fun parsBundle() {
        // With arguments present, Bundle.getBoolean returns false for a missing key, so the true
        // fallback only applies when there are no arguments at all.
        isSingle = arguments?.getBoolean("isSingle") ?: true
        showCost = arguments?.getBoolean("showCost") ?: true
        // initView derives cancelable from this, so a first showing cannot be dismissed by back or
        // outside touch.
        isFirstShowDialog = arguments?.getBoolean("isFirstShowDialog", false) ?: false
        dialogHeight = arguments?.getInt("dialogHeight", 0) ?: 0
        arguments?.getString("uniqid")
        videoTime = arguments?.getLong("videoTime", 0) ?: 0
        // Runs on each call, so the language from the arguments replaces any selection made before
        // initView.
        currentLanguage = arguments?.getSerializable("currentLanguageBeanCreate")
                as? LanguageBeanCreate
        Log.e(TAG, "dialogHeight $dialogHeight")
    }

    private var isFirstShowDialog = false

    var dialogHeight = 0

    /**
     * Dimming is applied here because the dialog window is set up by onStart.
     */
    override fun onStart() {
        super.onStart()
        applyDimming()
    }

    private fun applyDimming() {
        dialog?.window?.let { window ->
            if (!cancelable) {
                window.setDimAmount(0f)
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.setDimAmount(dialogBackgroundAlpha)
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    /**
     * The stored flag is the negation of the argument: passing true makes the dialog
     * non-cancelable and hides the close button.
     */
    fun updateCancelable(isCancelable: Boolean) {
        cancelable = !isCancelable
        setCancelable(cancelable)
        // binding is only touched once the view exists; before that, initView sets the button from
        // the same flag.
        if (view != null) {
            binding.ivClose.visibility = if (cancelable) View.VISIBLE else View.GONE
        }
        // A dialog that is not yet showing gets its dimming from onStart instead.
        if (dialog?.isShowing == true) {
            applyDimming()
        }
    }


    /**
     * Set to true once the free trial is spent; it hides the free badge and enables the cost
     * calculation without a tap on the tips icon.
     */
    var isFreeUsed = false

    /**
     * While true, the cost tips are hidden and the free badge is shown unless isFreeUsed is also
     * true.
     */
    var isFreeMode = false

    /** Subtitle task type handed to progressTracker with the chosen language (restored by LanguageListUpdater). */
    var sortOrder = 0
}
