package app.keypoints

/**
 * Posted on the summary page's scSummary when the keyboard shows (DelegatingListener kind 24):
 * kind 1 applies the page's own stored focus request (target, key point, cursor offset), as
 * EditActivityTask kind 1 does from the activity's stored state.
 */
class EditFocusRunnable(
    private val page: KeypointsEditFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        when (kind) {
            // This does nothing when the page's view is already gone, so a late post has no
            // effect.
            1 -> page.scrollToPendingTarget()
        }
    }
}
