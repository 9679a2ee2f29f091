// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of ComposerFocusTask.run moved verbatim: no file constructs ComposerFocusTask with
// action 0, 1 or 6 (the tree builds only 4, from material.search.h, and 11, from action 9). They
// call AIVideoActivity members (updateLayout, setComposerExpanded, updateComposerState) that the
// activity does not have. Each is left in ComposerFocusTask.kt as an empty pointer branch.
package ralmevex

// --- kind 0 ---
            0 -> activity.updateLayout()
// --- kind 1 ---
            1 -> {
                // The composer is collapsed before its state is updated.
                activity.setComposerExpanded(false)
                activity.updateComposerState()
            }
// --- kind 6 ---
            6 -> activity.updateComposerState()
