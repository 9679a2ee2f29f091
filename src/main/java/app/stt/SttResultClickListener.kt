/*
 * Handles every button of the translation-result dialog, with `action` choosing which one. Tabs,
 * the search reset, the bilingual toggle and closing only change the dialog's own state.
 * Restore-original and view-translation post the current tab and ask the view model to switch
 * languages. Action 7 starts a paid translation through a credit dialog, which gets a
 * `TranslationTaskHandler` carrying the task and language choice. Unknown actions fall to the
 * view-translation branch.
 */
package app.stt

import android.view.View
import app.analytics.Analytics
import app.callbacks.TranslationTaskHandler
import app.callbacks2.PlayerUtils
import app.util4.RequestFactory

class SttResultClickListener(val dialog: TranslateResultDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Tab mapping: action 0 opens tab 0, action 3 opens tab 1, and action 4 opens tab 2.
            0 -> dialog.selectTab(0)
            1 -> {
                dialog.binding.etSearch.setText("")
                dialog.binding.ivClear.visibility = View.INVISIBLE
                // The filtered list is refilled from `allLanguages`. The adapter then redraws, the
                // current language is selected again, and the translate button is refreshed.
                dialog.selectedLanguages.clear()
                dialog.selectedLanguages.addAll(dialog.allLanguages)
                dialog.adapter?.updateData(dialog.selectedLanguages, dialog.currentItems)
                dialog.selectCurrentLanguage()
                dialog.updateTranslateButton()
            }
            2 -> {//还原原文
                PlayerUtils.trackEvent(
                    "clickButton",
                    "RestoreOriginal",
                    "Click_TextExtractionResultPage"
                )
                // Posting the tab first means observers see which tab the language switch applies
                // to.
                dialog.viewModel.tabIndex.postValue(dialog.tabIndex)
                var taskId = dialog.viewModel.detailedInfo?.taskId
                // A null or empty task id is sent as "".
                if (taskId.isNullOrEmpty()) {
                    taskId = ""
                }
                // Passing the source code as both source and target, with bilingual off, asks for
                // the original text.
                dialog.viewModel.updateSelectedLanguages(
                    dialog.tabIndex, taskId, dialog.sourceLanguageCode, dialog.sourceLanguageCode,
                    false
                )
            }
            3 -> dialog.selectTab(1)
            4 -> dialog.selectTab(2)
            //关闭
            5 -> dialog.dismiss()
            6 -> {//选择两种样式
                // This flips bilingual mode, and the icon's selected state mirrors the new value.
                dialog.allSelected = !dialog.allSelected
                dialog.binding.ivSelectMulti.isSelected = dialog.allSelected
            }
            7 -> {
                // Without a task id, translate does nothing.
                val taskId = dialog.viewModel.detailedInfo?.taskId ?: return
                val currentLang = dialog.currentLanguage
                if (currentLang != null) {
                    val code = currentLang.code
                    val hashMap = HashMap<String, String>()
                    hashMap["clickButton"] = "Translate"
                    hashMap["language"] = code
                    // The tab becomes a label: 0 is "Summary", 1 is "Polish", and any other tab is
                    // "Original".
                    hashMap["content"] = when (dialog.tabIndex) {
                        0 -> "Summary"
                        1 -> "Polish"
                        else -> "Original"
                    }
                    hashMap["bilingual_status"] = if (dialog.allSelected) "on" else "off"
                    Analytics.uploadLogRecord("Click_TextExtractionResultPage", hashMap)
                    // The tab becomes a translation type: tab 0 is 3, tab 1 is 2, and any other
                    // tab is 1.
                    val transType = when (dialog.tabIndex) {
                        0 -> 3
                        1 -> 2
                        else -> 1
                    }
                    val topCode = currentLang.code
                    // In bilingual mode both codes are joined. For example, source "zh" and target
                    // "en" give "zh,en".
                    val langLabel = if (dialog.allSelected)
                        dialog.sourceLanguageCode + "," + currentLang.code
                    else
                        currentLang.code
                    // The shown balance is parsed as a Long. Text that is not a number throws
                    // here.
                    val creditDialog = RequestFactory.newCreditInsufficientDialog(
                        dialog.binding.tvNumber.text.toString().toLong(),
                        null, null, null, "Function", "SpeechToText", "translate", 0
                    )
                    val handler = TranslationTaskHandler(
                        dialog,
                        taskId,
                        transType,
                        topCode,
                        langLabel,
                        4
                    )
                    // The handler is attached before the points check, so it holds the task id,
                    // type and languages when the check completes.
                    creditDialog.helper = handler
                    creditDialog.checkPointsFromActivity(
                        dialog.requireActivity(),
                        "st_translate",
                    )
                }
            }
            else -> {
                // Viewing needs both a task id and a chosen language, and otherwise does nothing.
                val taskId = dialog.viewModel.detailedInfo?.taskId ?: return
                val currentLang = dialog.currentLanguage ?: return
                val currentItem = dialog.currentItems.find {
                    it.selected == 1
                }

                // The view already matches when the selected translation has the chosen code and
                // the bilingual state agrees. Two selected items count as bilingual. Example:
                // bilingual on, two items selected, same code, so the dialog just closes.
                if (currentItem != null && currentItem.code == currentLang.code && (dialog.currentItems.count { it.selected == 1 } == 2) == dialog.allSelected) {
                    dialog.viewModel.tabIndex.postValue(dialog.tabIndex)
                    dialog.dismiss()
                    return
                }

                val hashMap = HashMap<String, String>()
                hashMap["clickButton"] = "TransView"
                hashMap["language"] = currentLang.code
                hashMap["content"] = when (dialog.tabIndex) {
                    0 -> "Summary"
                    1 -> "Polish"
                    else -> "Original"
                }
                hashMap["bilingual_status"] = if (dialog.allSelected) "on" else "off"
                Analytics.uploadLogRecord("Click_TextExtractionResultPage", hashMap)
                // With no translation selected, choosing the source language only closes the
                // dialog and keeps the original shown.
                if (currentItem == null) {//没翻译
                    if (currentLang.code == dialog.sourceLanguageCode) {
                        dialog.viewModel.tabIndex.postValue(dialog.tabIndex)
                        dialog.dismiss()
                        return
                    }
                }

                // Otherwise the view model is asked to switch to the chosen language in the
                // current bilingual mode.
                dialog.viewModel.tabIndex.postValue(dialog.tabIndex)
                dialog.viewModel.updateSelectedLanguages(
                    dialog.tabIndex, taskId, dialog.sourceLanguageCode,
                    currentLang.code, dialog.allSelected
                )
            }
        }
    }
}
