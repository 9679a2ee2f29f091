package account.bind

import androidx.lifecycle.Observer

/**
 * One observer class serves three roles picked by kind, and payload and extra are cast to a
 * different type in each branch, so callers must pass the exact types that branch expects.
 */
class LoginEventObserver(val kind: Int, val payload: Any, val extra: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0: a phone binding finished. The login event is posted again, carrying the
            // updated user and the original login method, and then the completion callback runs.
            0 -> {
                val user = value as com.dratalor.commondata.bean.BaseUserInfo
                val method = (payload as app.request2.UserRequest).method
                app.account3.EventBus2.post(app.request2.UserRequest(user, method))
                (extra as kotlin.jvm.functions.Function0<*>).invoke()
            }
            // Kind 1: the login was confirmed without rebinding, so the original event is posted
            // unchanged.
            1 -> {
                app.account3.EventBus2.post(payload as app.request2.UserRequest)
                (extra as kotlin.jvm.functions.Function0<*>).invoke()
            }
            else -> {
                // Any other kind handles the result of deleting a translation, where extra is the
                // language that was removed.
                val result = value as Boolean
                val dialog = payload as app.callbacks.RealTimeSTTResultTranslateDialog
                if (result) {
                    app.callbacks2.PlayerUtils.trackEvent("clickButton", "DeleteTranslate", "Expose_RealtimeAudioToText_ResultPage")
                    val current = dialog.currentTranslations.firstOrNull { it.selected == 1 }
                    // This is computed before the removal because afterwards the selected entry
                    // would no longer be in the list to compare.
                    val deletedCurrent = current?.code == (extra as com.melvovan.reccloud.bean.LanguageBeanCreate).code
                    collections.CollectionUtils.removeAll(dialog.currentTranslations, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 0))
                    // Only the cached list for the current tab is pruned. Tab 1 uses summaryType
                    // -1 to choose the realtime summary list over the regular summary list.
                    when (dialog.currentTab) {
                        0 -> collections.CollectionUtils.removeAll(dialog.originTranslations, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 1))
                        1 -> if (dialog.summaryType == -1) {
                            collections.CollectionUtils.removeAll(dialog.realtimeSummaryTranslations, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 2))
                        } else {
                            collections.CollectionUtils.removeAll(dialog.summaryTranslations, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 3))
                        }
                    }
                    // The task detail copy is pruned as well, so a later refresh from the view
                    // model does not bring the deleted language back.
                    val task = dialog.viewModel.taskDetail.value
                    if (task?.translations != null) {
                        when (dialog.currentTab) {
                            0 -> task.translations?.origin?.let {
                                collections.CollectionUtils.removeAll(it, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 4))
                            }
                            1 -> if (dialog.summaryType == -1) {
                                task.translations?.realtime_summary?.let {
                                    collections.CollectionUtils.removeAll(it, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 5))
                                }
                            } else {
                                task.translations?.summary?.let {
                                    collections.CollectionUtils.removeAll(it, app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 6))
                                }
                            }
                        }
                    }
                    if (deletedCurrent) dialog.viewModel.translationDeleted.postValue(true)
                    android.util.Log.d(dialog.TAG, "refreshDataAfterDelete ${dialog.currentTranslations}")
                    dialog.languageAdapter?.setData(dialog.displayLanguages, dialog.currentTranslations)
                    // The selection is reset only when the deleted language was the one selected.
                    if (dialog.selectedLanguage?.code == (extra as com.melvovan.reccloud.bean.LanguageBeanCreate).code) dialog.selectCurrentLanguage()
                    dialog.updateTranslateButton()
                    dialog.updateResetButton()
                    dialog.updateMultiSelectState()
                } else {
                    app.util.ToastUtils.showOnMainThread(dialog.requireContext(), dialog.getString(com.melvovan.reccloud.R.string.history_del_false), false)
                }
            }
        }
    }
}
