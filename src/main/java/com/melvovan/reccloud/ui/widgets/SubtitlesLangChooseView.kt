/*
 * A FrameLayout that shows a searchable picker of subtitle languages, with a single-language or
 * multi-language mode and a tip showing the points a choice would cost. filterLanguages rebuilds
 * filteredList from languageList, restores or defaults the selection through selectLanguageAt,
 * then sets the chosen name and calls updatePointTips. getCaptionsLangType requests the user's
 * equity; applyEquity then stores prices and the free-quota flag and sets needPointResult. Until
 * that has happened, updatePointTips only toggles the free badge and computes no cost. isSingle
 * decides the adapter mode, whether the source entry is listed and which mode tabs show.
 */
package com.melvovan.reccloud.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.adapter.LangItemAdapter
import app.api.SubtitlesApi
import callback.UserEquityCallback
import app.common.VipManager
import app.dispatch.LayoutListener
import app.download.DelegatingListener
import app.subtitle.DispatchTextWatcher
import app.subtitle.EditorActionHandler
import app.ui.langchoose.SubtitlesLangClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.databinding.ViewSubtitlesLangChooseBinding
import com.melvovan.reccloud.ui.dialog.home.videosubtilies.PickerLayoutManager

class SubtitlesLangChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Fallback position used when the previous selection is not in the rebuilt filteredList.
         */
        private const val DEFAULT_INDEX = 0 // 默认选中language的index
    }

    /**
     * Set by applyEquity from used < limit; it decides whether llFree is shown.
     */
    var hasFreeTime: Boolean = false // 用户是否有免费额度
    /**
     * Stays false until applyEquity runs, so no cost is computed or shown before prices are known.
     */
    private var needPointResult: Boolean = false // 是否需要创建时展示结果
    var maxCount = 0
    var limit = 0 // 能够选取的字幕语言个数
    var onSelectListener: ((
        language: Any,
        isSingle: Boolean,
        hasFreeTime: Boolean,
        availablePoints: Long,
        maxCount: Int
    ) -> Unit?)? = null
    var onLoadingFinish: (() -> Unit?)? = null
    var layoutManager: PickerLayoutManager? = null
    private var selectedPosition = 0
    /**
     * Written only by selectLanguageAt; filterLanguages reads its code to keep the same language
     * selected across searches.
     */
    var selectedLanguage: LanguageBeanCreate? = null
    val createTime = VipManager.getAvailablePoints()
    /**
     * Default point prices; applyEquity overwrites both with the server's recognition and
     * translation prices.
     */
    private var basePoint = 1
    private var extraPoint = 2
    /**
     * Code that marks the source entry in languageList; the cost rules and the multi-mode list
     * filtering check for it.
     */
    private val sourceCode = "origin"
    // Log tag
    private val logTag = "SubtitlesLangChooseView"
    /**
     * languageList is the full set that every search starts from, while filteredList is the
     * visible subset handed to the adapter.
     */
    private val languageList = mutableListOf<LanguageBeanCreate>()
    val filteredList = mutableListOf<LanguageBeanCreate>()
    private var sourceLanguage =
        LanguageBeanCreate("", "")
    var isSingle = true // 是否单语种模式
    /**
     * Constant true, so whenever needPointResult is set the tip and free badge end up hidden,
     * though tvCost is still written.
     */
    private val hideGenerateTips = true //是否隐藏提示框
    lateinit var binding: ViewSubtitlesLangChooseBinding
    lateinit var langItemAdapter: LangItemAdapter

    init {
        // updateSingleMulVisibility replaces this with languageList[0] whenever the list is
        // non-empty.
        sourceLanguage =
            LanguageBeanCreate(
                sourceCode,
                context.getString(R.string.vtran_source)
            ) //手动创建多语种的原始语言
        // Passing true attaches the inflated layout to this FrameLayout, so the binding's views
        // are its children.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_subtitles_lang_choose,
            this,
            true
        )
        langItemAdapter = LangItemAdapter(filteredList as ArrayList<Any>)
        // The picker layout manager drives rvLanguage and gets a scroll listener that holds a
        // reference to this view.
        layoutManager = PickerLayoutManager(context, binding.rvLanguage).apply {
            scrollListener = DelegatingListener(this@SubtitlesLangChooseView, 15)
        }
        binding.rvLanguage.layoutManager = layoutManager
        binding.rvLanguage.adapter = langItemAdapter

        binding.rlParent.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 2))

        // Every clickable view gets a SubtitlesLangClickListener bound to this view with its own
        // index (0–4), so one class handles all of them by index.
        binding.tvSingle.setOnClickListener(SubtitlesLangClickListener(this, 0))
        binding.tvMul.setOnClickListener(SubtitlesLangClickListener(this, 1))

        binding.ivCostTips.setOnClickListener(SubtitlesLangClickListener(this, 2))
        binding.rlMerge.setOnClickListener(SubtitlesLangClickListener(this, 3))
        binding.ivClear.setOnClickListener(SubtitlesLangClickListener(this, 4))

        // Text changes and keyboard actions in the search box are both routed to handlers that
        // hold this view.
        binding.etSearch.addTextChangedListener(DispatchTextWatcher(this, 1))
        // 监听搜索框的键盘事件
        binding.etSearch.setOnEditorActionListener(EditorActionHandler(this, 1))
    }

    @SuppressLint("SetTextI18n")
    fun updatePointTips(create: LanguageBeanCreate) {
        Log.d(logTag, "getPointResult:hasFreeTime:$hasFreeTime,needPointResult:$needPointResult")
        binding.llFree.visibility = if (hasFreeTime) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The source is looked up in the full languageList, so its created state counts even when
        // multi mode or a search hides it.
        val source: LanguageBeanCreate? =
            languageList.find { it.code == sourceCode }
        if (needPointResult) {
            if (isSingle) {
                // 该语言已经创建过了，不需要点数
                if (create.isCreate == true) {
                    binding.llGenerateTips.visibility = View.INVISIBLE
                } else {
                    // 未创建，计算需要的点数
                    binding.tvCost.text =
                        if (create.code == sourceCode) { // 原语言只收取基础点数
                            "$basePoint"
                        } else {
                            if (source?.isCreate == true) { // 原语言已创建，只收取附加点数
                                "$extraPoint"
                            } else {
                                val p = basePoint + extraPoint
                                "$p"
                            }
                        } // 基础点数+附加点数
                    // The tip is hidden while viewEmpty is visible, which filterLanguages sets
                    // when a search has no match.
                    binding.llGenerateTips.visibility =
                        if (binding.viewEmpty.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            } else {
                // 多语种的选择，语言创建原文收取点数， 其他语言收取附加点数（如果多语种的原始语言已经被创建过了，也是收取附加点数）
                if (create.isCreate == true && source?.isCreate == true) {
                    binding.llGenerateTips.visibility = View.INVISIBLE
                } else {
                    // Example with the defaults: a new language with an uncreated source gives
                    // 2+1=3; a created language with an uncreated source gives 1.
                    var p = 0
                    if (create.isCreate != true) { // 该语言没有被创建
                        p += extraPoint
                    }
                    if (source?.isCreate != true) { // 原语言没有被创建
                        p += basePoint
                    }
                    binding.llGenerateTips.visibility =
                        if (binding.viewEmpty.visibility == View.VISIBLE) View.GONE else View.VISIBLE

                    binding.tvCost.text = "$p"
                }
            }
            // Free quota hides the tip regardless of the computed cost.
            if (hasFreeTime) {
                binding.llGenerateTips.visibility = View.INVISIBLE
            }

            if (hideGenerateTips) {
                binding.llGenerateTips.visibility = View.INVISIBLE // 隐藏提示框
                binding.llFree.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds filteredList for the query, keeps the previous selection if it is still listed and
     * refreshes the chosen name and cost tip.
     */
    fun filterLanguages(query: String) {
        val matchList = mutableListOf<LanguageBeanCreate>()
        filteredList.clear()

        // An empty query restores the whole list and the normal list and merge views.
        if (query.isEmpty()) {
            binding.rlMerge.visibility = View.VISIBLE
            binding.viewEmpty.visibility = View.GONE
            binding.rlLanguage.visibility = View.VISIBLE
            binding.ivClear.visibility = View.INVISIBLE
            filteredList.clear()
            langItemAdapter.singleMode = isSingle
            langItemAdapter.notifyDataSetChanged()
            filteredList.addAll(languageList)
            if (!isSingle) {
                // In multi-language mode the source entry is dropped from the list, but only when
                // it sits at index 0; a source entry elsewhere stays. An empty languageList is
                // left as it is.
                if (languageList.isNotEmpty() && languageList[0].code == sourceCode) {
                    filteredList.removeAt(0)
                }
            }
            langItemAdapter.setList(filteredList)
            val index =
                filteredList.indexOfFirst { it.code == selectedLanguage?.code }
            if (index != -1) {
                selectLanguageAt(index)
            } else {
                selectLanguageAt(DEFAULT_INDEX)
            }
        } else {
            binding.ivClear.visibility = View.VISIBLE
            // 根据查询筛选语言
            languageList.filter { item -> item.name?.contains(query, ignoreCase = true) ?: false }
                .toCollection(matchList)

            val language = mutableListOf<LanguageBeanCreate>()

            language.addAll(matchList)
            // As with the full list, the source entry is dropped only when it is the first match.
            if (!isSingle && language.size > 0) {
                if (language[0].code == sourceCode) {
                    language.remove(language[0])
                }
            }

            if (language.isNotEmpty()) {
                binding.viewEmpty.visibility = View.GONE
                binding.rlLanguage.visibility = View.VISIBLE
                binding.rlMerge.visibility = View.VISIBLE
                filteredList.clear()
                langItemAdapter.singleMode = isSingle
                langItemAdapter.notifyDataSetChanged()
                filteredList.addAll(language)
                langItemAdapter.setList(filteredList)

                val index: Int =
                    filteredList.indexOfFirst { it.code == selectedLanguage?.code }
                if (index != -1) { //找到已选中的语言
                    selectLanguageAt(index)
                } else { // 当前没有被选中，默认选中第一个
                    selectLanguageAt(DEFAULT_INDEX)
                }
            } else {
                // When nothing matches, filteredList stays cleared and no selection is made, so
                // the size check below skips the label and tip update.
                binding.viewEmpty.visibility = View.VISIBLE
                binding.rlLanguage.visibility = View.GONE
                binding.rlMerge.visibility = View.INVISIBLE
            }
        }
        if (selectedLanguage?.code != "") {
            // If the selection is not found, position 0 is used; the size check guards the case
            // where filteredList is empty.
            selectedPosition =
                filteredList.indexOfFirst { it.code == selectedLanguage?.code }
            if (selectedPosition < 0) {
                selectedPosition = 0
            }
            if (filteredList.size > selectedPosition) {
                binding.tvLangNameChoose.text = filteredList[selectedPosition].name
                updatePointTips(filteredList[selectedPosition])
            }
        }
    }

    /**
     * Each mode has a pair of views shown opposite each other; in single mode tvSingleOne and
     * tvMul show, and in multi mode tvSingle and tvMulOne show.
     */
    fun updateSingleMulVisibility() {
        Log.d(logTag, "showSingleMulView-isSingle:$isSingle")
        binding.tvSingleOne.visibility = if (isSingle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvSingle.visibility = if (isSingle) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvMul.visibility = if (isSingle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvMulOne.visibility = if (isSingle) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.llLanguage.visibility = if (isSingle) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (languageList.isNotEmpty()) {
            // The first entry of languageList is taken as the source; tvCreateSource shows only in
            // multi mode when that entry is already created.
            sourceLanguage = languageList[0]
            Log.d(logTag, "sourceLanguageBeanCreate: $sourceLanguage")
            binding.tvCreateSource.visibility =
                if (isSingle || sourceLanguage.isCreate != true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * An index past the end of filteredList is ignored, leaving the adapter, scroll position and
     * selectedLanguage unchanged.
     */
    fun selectLanguageAt(index: Int) {
        if (filteredList.size > index) {
            langItemAdapter.updateSelection(index, isSingle)
            binding.rvLanguage.scrollToPosition(index)
            selectedLanguage = filteredList[index]
        }
    }

    /**
     * The result arrives asynchronously through a UserEquityCallback bound to this view.
     */
    fun getCaptionsLangType() {
        // 获取所有的语言
        SubtitlesApi.getUserEquity(UserEquityCallback(this, 5), null)
    }

    /**
     * Equity from getCaptionsLangType: the user has free quota while used is below limit; the
     * recognition price is the base point and the translation price the extra point of the tip.
     */
    fun applyEquity(info: VSUserInfo) {
        // For example, used 3 with limit 5 gives free time, while used 5 with limit 5 does not.
        hasFreeTime = info.equity.used < info.equity.limit
        basePoint = info.prices.subtitle_recognition
        extraPoint = info.prices.subtitle_translation
        needPointResult = true
        // Recomputes the tip with the new prices for the current selection; if none exists yet,
        // the next filterLanguages call shows it.
        selectedLanguage?.let { updatePointTips(it) }
    }

    fun setCursorVisible(isVisible: Boolean) {
        binding.etSearch.isCursorVisible = isVisible
    }
}
