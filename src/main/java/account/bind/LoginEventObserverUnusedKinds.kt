// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branch moved verbatim out of account/bind/LoginEventObserver.kt. The only constructors in the
// tree are LoginSuccessHandler's LoginEventObserver(0, …) and LoginEventObserver(1, …), so the
// `else` branch (deleting a translation in RealTimeSTTResultTranslateDialog) never runs. It is
// left in LoginEventObserver.kt as an empty `else -> {}` pointer branch.
// --- from line 26 (else) ---
            else -> {
                // Any other kind handles the result of deleting a translation, where extra is the
                // language that was removed.
                val result = value as Boolean
                // Both casts run before anything is changed, so a wrong type throws with the lists
                // untouched.
                val dialog = payload as app.callbacks.RealTimeSTTResultTranslateDialog
                if (result) {
                    app.callbacks2.PlayerUtils.trackEvent("clickButton", "DeleteTranslate", "Expose_RealtimeAudioToText_ResultPage")
                    // Only the first entry with selected == 1 counts as the current translation.
                    val current = dialog.currentTranslations.firstOrNull { it.selected == 1 }
                    // This is computed before the removal because afterwards the selected entry
                    // would no longer be in the list to compare.
                    val deletedCurrent = current?.code == (extra as com.melvovan.reccloud.bean.LanguageBeanCreate).code
                    dialog.currentTranslations.removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 0))
                    // Only the cached list for the current tab is pruned. Tab 1 uses summaryType
                    // -1 to choose the realtime summary list over the regular summary list.
                    when (dialog.currentTab) {
                        // A tab other than 0 or 1 prunes no cached list.
                        0 -> dialog.originTranslations.removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 1))
                        1 -> if (dialog.summaryType == -1) {
                            dialog.realtimeSummaryTranslations.removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 2))
                        } else {
                            dialog.summaryTranslations.removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 3))
                        }
                    }
                    // The task detail copy is pruned as well, so a later refresh from the view
                    // model does not bring the deleted language back.
                    val task = dialog.viewModel.taskDetail.value
                    // If the task or its translations are null, only the dialog's lists are
                    // pruned.
                    if (task?.translations != null) {
                        when (dialog.currentTab) {
                            // The cast only succeeds at removal if the list supports it. A
                            // read-only list throws on removeAll.
                            0 -> task.translations?.origin?.let {
                                (it as MutableList<com.melvovan.reccloud.http.data.speechtext.STTTranslation>).removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 4))
                            }
                            1 -> if (dialog.summaryType == -1) {
                                task.translations?.realtime_summary?.let {
                                    (it as MutableList<com.melvovan.reccloud.http.data.speechtext.STTTranslation>).removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 5))
                                }
                            } else {
                                task.translations?.summary?.let {
                                    (it as MutableList<com.melvovan.reccloud.http.data.speechtext.STTTranslation>).removeAll(app.callbacks.TranslationCodeMatcher(extra as com.melvovan.reccloud.bean.LanguageBeanCreate, 6))
                                }
                            }
                        }
                    }
                    // postValue delivers later on the main thread, after the updates below have
                    // run.
                    if (deletedCurrent) dialog.viewModel.translationDeleted.postValue(true)
                    android.util.Log.d(dialog.TAG, "refreshDataAfterDelete ${dialog.currentTranslations}")
                    // With no adapter, the list is pruned but not redrawn.
                    dialog.languageAdapter?.setData(dialog.displayLanguages, dialog.currentTranslations)
                    // The selection is reset only when the deleted language was the one selected.
                    if (dialog.selectedLanguage?.code == (extra as com.melvovan.reccloud.bean.LanguageBeanCreate).code) dialog.selectCurrentLanguage()
                    // The buttons are refreshed last so they reflect the pruned lists.
                    dialog.updateTranslateButton()
                    dialog.updateResetButton()
                    dialog.updateMultiSelectState()
                } else {
                    // A failed delete only shows a toast. No list is changed.
                    app.util.ToastUtils.showOnMainThread(dialog.requireContext(), dialog.getString(com.melvovan.reccloud.R.string.history_del_false), false)
                }
            }
