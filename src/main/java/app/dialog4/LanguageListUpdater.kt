/*
 * Applies three kinds of results to the language dialog, chosen by index. Index 0 rebuilds the
 * language lists, index 1 copies cost and free-trial state for the current video time, and any
 * other index marks the languages that already have generated subtitles. Every branch writes to
 * shared dialog fields (allLanguages, filteredLanguages, currentLanguage) and then updates the
 * language layout. The lookups in the other branches find nothing until index 0 has filled the
 * lists. The result is always Unit.
 */
package app.dialog4

import android.view.View
import app.subtitle.PositionRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.captions.LanguageType
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT

class LanguageListUpdater(val dialog: VideoSubLanguageDialog, val index: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (index) {
            1 -> {
                // The VSUserInfo value is not read. State comes from the view model, looked up by
                // the dialog's videoTime, and nothing changes when no state is found.
                val info = it as VSUserInfo?
                var state = dialog.viewModel.findState(dialog.videoTime)
                if (state != null) {
                    dialog.isFreeMode = state.isFreeMode
                    dialog.sortOrder = state.sortOrder
                    dialog.remainCount = state.selectedCount
                    dialog.baseCost = state.baseCost
                    dialog.extraCost = state.extraCost
                    dialog.showCostTips = state.showCostTips
                    dialog.startTime = state.startTime
                    var langLayout = dialog.binding.langLayout
                    var tvRecommend = langLayout.tvRecommend
                    tvRecommend.setText(dialog.requireContext().getString(R.string.key_free_trial, dialog.remainCount))
                    var llFree = dialog.binding.langLayout.llFree
                    // The free-trial row stays visible (0) only in free mode while the trial is
                    // unused. Otherwise it is set to 8 (GONE).
                    var i3 = 0
                    if (dialog.isFreeMode) {
                        if (dialog.isFreeUsed) {
                            i3 = 8
                        }
                    } else {
                        i3 = 8
                    }
                    llFree.setVisibility(i3)
                    var llGenerateTips = dialog.binding.langLayout.llGenerateTips
                    var i4: Int
                    // The generate tips become INVISIBLE (4), keeping their space, only when cost
                    // tips are not requested and the free trial is unused.
                    if (!dialog.showCostTips && !dialog.isFreeUsed) {
                        i4 = 4
                    } else {
                        i4 = 0
                    }
                    llGenerateTips.setVisibility(i4)
                    var valueOf: Int? = null
                    val position = dialog.filteredLanguages.indexOfFirst { language ->
                        language.code == dialog.currentLanguage?.code
                    }
                    if (position >= 0) {
                        valueOf = position
                    }
                    // Falls back to position 0 when the current language is missing from the list.
                    // With an empty list, updateFreeModeVisibility is skipped.
                    dialog.filteredLanguages.getOrNull(valueOf ?: 0)
                        ?.let { item ->
                            dialog.updateFreeModeVisibility(item)
                        }
                }
            }
            else -> {
                if (index == 0) {
                    // A null or empty list leaves the existing languages untouched.
                    val list = it as List<LangBeanVT>?
                    if (!(list == null || list.isEmpty())) {
                        dialog.allLanguages.clear()
                        for (langBean in list) {
                            // Entries missing a code or title are dropped while allLanguages is
                            // rebuilt.
                            if (langBean.code != null && langBean.title != null) {
                                dialog.allLanguages.add(LanguageBeanCreate(langBean.code!!, langBean.title!!))
                            }
                        }
                        dialog.updateModeViews()
                        dialog.filteredLanguages.clear()
                        dialog.filteredLanguages.addAll(dialog.allLanguages)
                        // In multi-language mode the origin language cannot be a target
                        if (!dialog.isSingle && dialog.filteredLanguages.isNotEmpty() && dialog.filteredLanguages.get(
                                0
                            ).code == dialog.originCode
                        ) {
                            // Only the first entry is compared with originCode, so the origin
                            // language is removed only when it heads the list. If it was also the
                            // current language, the new first entry becomes current.
                            dialog.filteredLanguages.removeAt(0)
                            var currentLanguage = dialog.currentLanguage
                            if (currentLanguage?.code == dialog.originCode && dialog.filteredLanguages.isNotEmpty()) {
                                dialog.currentLanguage = dialog.filteredLanguages.get(0)
                            }
                        }
                        // costLimit becomes the index of the current language in the filtered
                        // list, or -1 when it is absent.
                        dialog.costLimit = dialog.filteredLanguages.indexOfFirst { language ->
                            language.code == dialog.currentLanguage?.code
                        }
                        if (dialog.costLimit >= dialog.filteredLanguages.size) {
                            dialog.langItemAdapter.notifyDataSetChanged()
                        } else {
                            var langLayout2 = dialog.binding.langLayout
                            var rvLanguage = langLayout2.rvLanguage
                            rvLanguage.scrollToPosition(dialog.costLimit)
                        }
                        var langLayout3 = dialog.binding.langLayout
                        // The current search text is applied again to the freshly rebuilt list.
                        dialog.filterLanguages(langLayout3.etSearch.text.toString())
                    }
                    return Unit
                }
                // Any index other than 0 or 1 treats the result as the languages with generated
                // subtitles. A non-empty list marks the free trial as used.
                val list2 = it as List<LanguageType>?
                dialog.isFreeUsed = !(list2 == null || list2.isEmpty())
                val filteredLanguages = dialog.filteredLanguages
                val system = 0
                // All isCreate flags are cleared first, so languages missing from the new result
                // lose their mark.
                for (language in filteredLanguages) {
                    language.isCreate = false
                }
                for (language in dialog.allLanguages) {
                    language.isCreate = false
                }
                // Mark the languages that already have generated subtitles
                if (list2 != null) {
                    // Each code is looked up in both lists separately, because filteredLanguages
                    // can lack entries of allLanguages, such as a removed origin language. A code
                    // found in neither list is skipped.
                    for (createdLanguage in list2) {
                        val filteredMatch = filteredLanguages.firstOrNull { language -> language.code == createdLanguage.lang }
                        if (filteredMatch != null) {
                            filteredMatch.isCreate = true
                        }
                        val allMatch = dialog.allLanguages.firstOrNull { language -> language.code == createdLanguage.lang }
                        if (allMatch != null) {
                            allMatch.isCreate = true
                        }
                    }
                }
                if (dialog.allLanguages.isNotEmpty()) {
                    var mutableList = dialog.allLanguages
                    // The first entry of allLanguages is taken as the source language. The
                    // created-source label shows only in multi mode when that language already has
                    // subtitles.
                    dialog.sourceLanguage = mutableList.get(system)
                    var langLayout4 = dialog.binding.langLayout
                    var tvCreateSource = langLayout4.tvCreateSource
                    tvCreateSource.setVisibility(if (!dialog.isSingle && dialog.sourceLanguage.isCreate == true) View.VISIBLE else View.GONE)
                }
                val i = filteredLanguages.indexOfFirst { language ->
                    language.code == dialog.currentLanguage?.code
                }
                val num4 = if (i >= 0) i else null
                // This uses the same fallback as above. If the current language sits at index 3,
                // the adapter selects 3; otherwise it selects 0. Nothing is selected or scrolled
                // when the list is empty.
                val constantIntValue = if (num4 != null) num4 else system
                filteredLanguages.getOrNull(constantIntValue)
                    ?.let { item ->
                        dialog.langItemAdapter.updateSelection(
                            constantIntValue,
                            dialog.isSingle
                        )
                        var langLayout5 = dialog.binding.langLayout
                        var rvLanguage = langLayout5.rvLanguage
                        // Because the scroll is posted, it runs only after the
                        // notifyDataSetChanged call and the visibility change below.
                        val launch50msDelay = PositionRunnable(dialog, constantIntValue, 20)
                        rvLanguage.postDelayed(launch50msDelay, 50L)
                        dialog.updateFreeModeVisibility(item)
                    }
                // The list is refreshed and shown even when no item could be selected.
                dialog.langItemAdapter.notifyDataSetChanged()
                dialog.binding.langLayout.rvLanguage.setVisibility(View.VISIBLE)
            }
        }
        return Unit
    }
}
