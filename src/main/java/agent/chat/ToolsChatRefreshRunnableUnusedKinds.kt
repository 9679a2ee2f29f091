// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 1 of agent.chat.ToolsChatRefreshRunnable.run(), moved here verbatim: only ResultDispatcher
// kind 1 builds it, and no file builds that kind (FailedVideoRetrier builds ResultDispatcher kind 2);
// ToolsChatDemoActivity.mapStoryboardResults with values exists under no name.
package agent.chat

/*
            1 -> {
                // Map the new items with the given values first, then merge them without overrides.
                val mapped = ToolsChatDemoActivity.mapStoryboardResults(activity, items, extra)
                // No override values and false flag: the mapped items are merged as they stand.
                val merged = ToolsChatDemoActivity.mergeStoryboardResults(
                    activity.chatState.videos, mapped, emptyMap(), false
                )
                // The same merged list goes to the workflow state, the view model and the adapter
                // so all three stay in step.
                activity.setScriptCharacters(merged)
                activity.videoConfigViewModel.setScriptItems(merged)
                activity.chatAdapter.updateVideos(merged)
            }
*/
