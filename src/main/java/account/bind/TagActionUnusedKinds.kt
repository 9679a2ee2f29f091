// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of account/bind/TagAction.kt. Callers construct TagAction with kinds
// 0, 1, 2, 3, 4, 5, 7, 8 and 11 only, so kinds 6 (SttPolishFragment double-click edit) and 9 (a
// ZoomViewHolder stroke Paint) never run. Each is left in TagAction.kt as an `N -> {}` pointer.
// Import removed from TagAction.kt with them (unresolved): import zoom.ZoomViewHolder
// --- from line 97 ---
            6 -> {
                // The cast throws ClassCastException if target is not an SttPolishFragment, so
                // only that fragment type may use kind 6.
                val self = target as SttPolishFragment
                // The click is tracked before the view model changes, so it is logged even if the
                // edit state update fails.
                self.trackClick("doubleClick_edit")
                val viewModel = self.getViewModel()
                // Double-click puts the polish view into edit mode through the shared view model;
                // kinds 6 and 7 do the same on two fragment types.
                val editInfo = EditInfo(true, false, 0, 0)
                viewModel.editInfoLiveData.setValue(editInfo)
                Unit
            }

// --- from line 112 ---
            9 -> {
                // Each call builds a new Paint, so callers do not share one stroke setting.
                val paint = Paint()
                paint.style = Paint.Style.STROKE
                // Stroke width is half a density-independent pixel. For example, a density of 3.0
                // gives 1.5 px.
                paint.strokeWidth = ((target as ZoomViewHolder).view as ZoomImageView).resources.displayMetrics.density * 0.5f
                // The configured Paint is the value of this branch.
                paint
            }
