/*
 * Deferred UI task chosen by action code: code 0 hides the progress overlay unless the user is
 * seeking, and any other code smoothly scrolls the content so the prompt section sits near the top
 * with a dp_24 margin.
 */
package app.welvimex

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

internal class QuaveRioRunnable(
    private val activity: QuaveRioActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                if (!activity.isSeeking) {
                    activity.binding.llProgress.setVisibility(View.GONE)
                }
            }

            else -> {
                val resending = activity.resources.getDimensionPixelSize(R.dimen.dp_24)
                // coerceAtLeast(0) keeps the target from going above the scroll start when the
                // section is already near the top.
                activity.binding.scrollContent.smoothScrollTo(
                    0,
                    (activity.binding.layoutPromptSection.getTop() - resending)
                        .coerceAtLeast(0)
                )
            }
        }
    }
}
