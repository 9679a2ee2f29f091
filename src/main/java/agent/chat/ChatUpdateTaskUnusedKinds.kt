// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of agent.chat.ChatUpdateTask.run(), moved here verbatim: it is built only through
// ChatDemoResultCallback kind 0, which agent/chat/AdvancedVideoJob (out of the build) constructs;
// ToolsChatDemoActivity.applyPromptOverrides exists under no name. Kind 1 (the progress of
// FailedVideoRetrier's retried clips) stays in ChatUpdateTask.kt.
package agent.chat

/*
            0 -> {
                // The shared flag makes the pending-save decrement happen at most once, even if
                // several tasks share the same flag.
                if (!flag.element) {
                    flag.element = true
                    ToolsChatDemoActivity.decrementPendingSaves(activity)
                }
                val list = list
                // An empty list skips the merge, so mode 0 with no results leaves the storyboards
                // and views untouched.
                if (list.isNotEmpty()) {
                    // Extras are applied as prompt overrides here, so the merge below gets an
                    // empty map and false instead.
                    val rewritten = ToolsChatDemoActivity.applyPromptOverrides(activity, list, extras)
                    val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                        activity.chatState.storyboards, rewritten, emptyMap(), false
                    )
                    activity.setScriptCharacters(merged)
                    activity.videoConfigViewModel.updateStoryboards(merged)
                    activity.chatAdapter.updateVideos(merged)
                }
            }
*/
