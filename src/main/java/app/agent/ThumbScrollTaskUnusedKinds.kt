// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of ThumbScrollTask.invoke moved verbatim. The tree constructs ThumbScrollTask with types
// 1 and 2 (storyboard edit dialogs), 4 (HistoryListListener), 5 (SubtitleHistoryClickListener,
// through the secondary constructor), 6 (TextSpeechHistoryListener) and 7, the else branch
// (SpeechTextHistoryListActivity's delete popup) only. Type 0 (the character portrait dialog, whose
// centerThumb exists nowhere; the dialog scrolls its strip itself) and type 3 (OkHttp's
// Http2Connection internals) are built by no file.
// Imports removed with these branches:
//   import okhttp3.internal.http2.Http2Connection
package app.agent

// --- kind 0 ---
            0 -> {
                val d = target as CharacterPortraitDialog
                // A null view means the thumbnail is not laid out yet; jump there first, then post
                // the follow-up so it runs after the next layout pass.
                if (d.thumbLayoutManager.findViewByPosition(position) == null) {
                    // Jumps without animation so the target row gets laid out.
                    d.thumbLayoutManager.scrollToPositionWithOffset(position, 0)
                    (view as androidx.recyclerview.widget.RecyclerView).post(PositionRunnable(d, position, 7))
                } else {
                    // The view is already laid out, so it can be centred directly.
                    d.centerThumb(position)
                }
            }
// --- kind 3 ---
            // Returns the call's own result instead of Unit, unlike every other branch.
            3 -> {
                // The cast to a List of Header is unchecked, so the warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                return Http2Connection.p(target as okhttp3.internal.http2.Http2Connection, position, view as List<okhttp3.internal.http2.Header>)
            }
