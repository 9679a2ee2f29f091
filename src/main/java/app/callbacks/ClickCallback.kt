/*
 * Dispatches clicks in the translate dialog by the action number given at construction. Action 0
 * clears the search. Action 1 restores the original text. Actions 2 and 3 switch tabs, 4 closes
 * the dialog and 5 toggles bilingual mode. Action 6 starts a paid translation behind a credit
 * check, and any other value applies the chosen language through the view model. Every branch
 * reads or changes state on the owner, such as baseAllList, selectedLanguage, multiSelectEnabled
 * and hasInitialized. Actions 1 and 6 need the loaded detail to have a task id; when it is
 * missing, the click does nothing.
 */
package app.callbacks

import android.view.View

import com.melvovan.reccloud.databinding.DialogRealtimeSttResultTranslateBinding

import app.analytics.Analytics
import app.callbacks2.PlayerUtils
import app.util4.RequestFactory

// RealTimeSTTResultTranslateDialog 自定义点击回调 lambda 类 - 处理点击事件
class ClickCallback(private val owner: RealTimeSTTResultTranslateDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            // Clearing the search refills baseAllList from allLanguages, so the adapter lists
            // every language again. Selection and the translate button are then re-synced to
            // match.
            0 -> {
                (owner.binding as DialogRealtimeSttResultTranslateBinding).etSearch.setText("")
                (owner.binding as DialogRealtimeSttResultTranslateBinding).ivClear.visibility = View.INVISIBLE
                owner.baseAllList.clear()
                owner.baseAllList.addAll(owner.allLanguages)
                owner.languageAdapter?.updateData(owner.baseAllList, owner.currentTranslations)
                owner.selectCurrentLanguage()
                owner.updateTranslateButton()
            }
            // Restoring the original passes languageCode as both source and target with bilingual
            // off, so updateTranslation sends a list holding only the source language.
            1 -> {
                PlayerUtils.trackEvent("clickButton", "RestoreOriginal", "Expose_RealtimeAudioToText_ResultPage")
                owner.viewModel.refreshLiveData.postValue(owner.currentTab)
                owner.viewModel.detailLiveData.value?.let { detail ->
                    detail.taskId?.let { taskId ->
                        val code = owner.languageCode
                        // hasInitialized is set before the request so that the loading, success
                        // and error states it produces are acted on, because FragmentCallback
                        // types 4 and else ignore states until it is true.
                        owner.hasInitialized = true
                        owner.viewModel.updateTranslation(
                            owner.currentTab, taskId,
                            code, code, false
                        )
                    }
                }
            }
            2 -> {
                owner.selectTab(1)
            }
            3 -> {
                owner.selectTab(0)
            }
            4 -> {
                owner.dismiss()
            }
            5 -> {
                // Only the flag and the icon change here; the translate and language branches read
                // the flag later when they build their requests.
                owner.multiSelectEnabled = !owner.multiSelectEnabled
                (owner.binding as DialogRealtimeSttResultTranslateBinding).ivSelectMulti.isSelected = owner.multiSelectEnabled
            }
            6 -> {
                owner.viewModel.detailLiveData.value?.let { detail ->
                    detail.taskId?.let { taskId ->
                        owner.selectedLanguage?.let { lang ->
                            val type = when (owner.currentTab) {
                                // The task type comes from the tab. The original tab gives 1. The
                                // summary tab gives 7 when summaryType is -1 (the key-point form
                                // in saveData), otherwise 3. For example, tab 1 with summaryType 2
                                // gives 3.
                                0 /*原文*/-> 1
                                1 /*摘要*/-> if (owner.summaryType == -1) 7 else 3
                                else -> 1
                            }

                            // These analytics parameters record the language, which content is
                            // translated and whether bilingual mode is on.
                            val params = hashMapOf(
                                Pair("clickButton", "Translate")
                            ).apply {
                                put("language", lang.code)
                                put(
                                    "content", when (owner.currentTab) {
                                        0 -> "Original"
                                        1 -> "Summary"
                                        else -> "Original"
                                    }
                                )
                                put("bilingual_status", if (owner.multiSelectEnabled) "on" else "off")
                            }

                            Analytics.uploadLogRecord(
                                "Expose_RealtimeAudioToText_ResultPage",
                                params
                            )

                            val target = lang.code
                            // In bilingual mode both codes are joined, for example source "en" and
                            // target "fr" give "en,fr"; otherwise the value is just "fr".
                            val targetIds =
                                if (owner.multiSelectEnabled) "${owner.languageCode},$target" else target

                            // The cost shown in tvNumber is parsed to a Long for the credit check.
                            // TranslationTaskHandler is attached as the helper with the task id,
                            // type and targets before checkPointsFromActivity runs with the
                            // "st_translate" key.
                            RequestFactory.newCreditInsufficientDialog((owner.binding as DialogRealtimeSttResultTranslateBinding).tvNumber.text.toString().toLong(), null, null, null, "Function", "RealTranscribe", "translate", 0)
                                .apply {
                                    helper = TranslationTaskHandler(
                                        owner,
                                        taskId,
                                        type,
                                        target,
                                        targetIds,
                                        0
                                    )
                                }.checkPointsFromActivity(owner.requireActivity(), "st_translate")
                        }
                    }
                }
            }
            else -> {/*语种*/
                // Applying a language sends a request only when the choice differs from what is
                // already shown.
                owner.viewModel.detailLiveData.value?.let { detail ->
                    detail.taskId?.let { taskId ->
                        owner.selectedLanguage?.let { lang ->

                            // 已存在翻译类型
                            val existingTranslation =
                                owner.currentTranslations.find { it.selected == 1 }
                            // find returns the first entry with selected == 1, so only that
                            // entry's code is compared with the choice.
                            val existingLangMatches = existingTranslation != null && existingTranslation.code == lang.code
                            val existingTranslationIsBilingual =
                                owner.currentTranslations.count { it.selected == 1 } == 2
                            // Two selected entries mean a bilingual view. For example, if only
                            // "fr" is selected, the user picks "fr" and bilingual is off, then 1
                            // == 2 is false, matching the off toggle, so the dialog just refreshes
                            // the tab and closes.
                            if (existingLangMatches && existingTranslationIsBilingual == owner.multiSelectEnabled) {
                                owner.viewModel.refreshLiveData.postValue(owner.currentTab)
                                owner.dismiss()
                                return@let
                            }


                            val params = hashMapOf(
                                Pair("clickButton", "TransView")
                            ).apply {
                                put("language", lang.code)
                                put(
                                    "content", when (owner.currentTab) {
                                        0 -> "Summary"
                                        1 -> "Polish"
                                        else -> "Original"
                                    }
                                )
                                put("bilingual_status", if (owner.multiSelectEnabled) "on" else "off")
                            }

                            Analytics.uploadLogRecord(
                                "Expose_RealtimeAudioToText_ResultPage",
                                params
                            )


                            // With no translation selected and the source language picked, the
                            // original is already showing, so no request is made.
                            if (existingTranslation == null && lang.code == owner.languageCode) {
                                owner.viewModel.refreshLiveData.postValue(owner.currentTab)
                                owner.dismiss()
                                return@let
                            }

                            // Otherwise the tab is refreshed and the new language list is
                            // requested, source plus target when bilingual.
                            owner.viewModel.refreshLiveData.postValue(owner.currentTab)
                            owner.hasInitialized = true
                            owner.viewModel.updateTranslation(
                                owner.currentTab, taskId,
                                owner.languageCode, lang.code, owner.multiSelectEnabled
                            )
                        }
                    }
                }
            }
        }
    }
}
