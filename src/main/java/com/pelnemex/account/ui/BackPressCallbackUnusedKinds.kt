// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of com/pelnemex/account/ui/BackPressCallback.kt: no file in the tree
// constructs com.pelnemex.account.ui.BackPressCallback with kind 1, 2, 4 or 5 (live kinds: 0
// from AccountPolicyActivity, 3 from AIVideoImagePreviewActivity and 6, 7, 9, 10, 11, 13, 14, 15 from the accountui activities; the
// AI-video, agent-chat and PayPal screens handle back themselves). Import removed with them:
//   import conversation.ConversationHistory
            1 -> {
                (activity as ToolsChatDemoActivity).let { act ->
                    if (act.pendingOperations > 0) {
                        // While operations are pending, back only shows a toast and the screen
                        // stays open.
                        ToastUtils.showOnMainThread(act, act.getString(R.string.key_videoagent_chating), false)
                    } else {
                        // Finish is reached only when pendingOperations is zero or below.
                        act.finish()
                    }
                }
            }
            // Back closes the history panel first, then collapses the composer, and finishes only
            // when neither is open.
            2 -> {
                (activity as AIVideoActivity).let { act ->
                    if (act.binding.layoutHistoryPanel.visibility == View.VISIBLE) {
                        // Each press closes only one layer. A composer left open under the panel
                        // waits for the next press.
                        act.hideHistoryPanel()
                    } else if (act.isComposerEditing) {
                        act.hideKeyboardAndCollapse()
                    } else {
                        act.finish()
                    }
                }
            }
            // In landscape, back only returns to portrait; a second press finishes.
            4 -> {
                (activity as AIVideoPreviewActivity).let { act ->
                    if (act.isLandscape) {
                        // With isLandscape cleared here, the next back press takes the finish
                        // branch.
                        act.isLandscape = false
                        act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        act.updateFullScreenLayout()
                    } else {
                        act.finish()
                    }
                }
            }
            /**
             * Kind 5 requires a PayPalH5Activity. Any other activity throws ClassCastException at
             * this cast.
             */
            5 -> {
                ((activity as PayPalH5Activity)).let { activity -> 
                    if (activity.flagEnabled) {
                        // The press is recorded and conversation history released only when
                        // flagEnabled; finish is attempted either way.
                        activity.pressState.pressed = true
                        (BillingManager.instance.conversationHistory as ConversationHistory?)?.release()
                    }
                    // Skips finish when the activity is already finishing.
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }
