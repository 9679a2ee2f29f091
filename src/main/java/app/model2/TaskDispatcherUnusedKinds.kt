// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of app.model2.TaskDispatcher moved here verbatim. The constructors in the tree build
// kinds 5 (UploadFileManager), 7 (SpeechTextListListener), 8 (SpeechTextHistoryFragment), 9
// (SpeechTextHistoryFragment), 10 and 13 (ralmevex.ActionDispatcher2), 11 (TextSpeechHistoryListener),
// 14 (SpeechTextHistoryClickListener2) and 16 (SpaceActionTask); kind 12 (TextVideoHistoryFragment's
// quota check) is built by no file.
// Import used only by the moved branch: com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
package app.model2

// --- onSuccess kind 12 ---
            12 -> {
                val info = any as UserRecCloudInfo
                val at = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0 && QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0 ) {
                    (arg1 as Function0<*>).invoke()
                } else if (QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0 ) {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?, 32, true
                    )
                        .show((arg5 as TextVideoHistoryFragment).childFragmentManager, "aiFun")
                } else {
                    QuotaDialogs.create(
                        at, arg2 as String?, arg3 as String?, arg4 as String?,32, false
                    )
                        .show((arg5 as TextVideoHistoryFragment).childFragmentManager, "aiFun")
                }
            }
