/*
 * Shows or hides the delete bar of the speech-text history screen in step with an animation. When
 * visible is true, the bar appears as the animation starts. If the list's recorded scroll is below
 * scrollLimit, the list is also scrolled 50 ms later. When visible is false, the bar is hidden
 * only when the animation ends. lastScroll is a shared IntRef, so the delayed scroll reads its
 * value when it runs.
 */
package app.runnables

import android.animation.Animator
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Ref

class DeleteAnimListener(
    val visible: Boolean,
    val activity: SpeechTextHistoryListActivity,
    val lastScroll: Ref.IntRef,
    val scrollLimit: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (!visible) {
            return
        }
        with(activity) {
            binding.rlDel.visibility = View.VISIBLE
            // Example: if dp_100 resolves to 300 px and lastScroll is 120, the list scrolls by 180
            // px.
            if (lastScroll.element < scrollLimit) {
                val runnable = Runnable {
                    binding.reSpeechTextHistoryList.smoothScrollBy(
                        0,
                        resources.getDimensionPixelSize(
                            R.dimen.dp_100
                        ) - lastScroll.element
                    )
                }
                binding.reSpeechTextHistoryList.postDelayed(runnable, 50)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Hiding at the end rather than the start keeps the bar on screen while the animation
        // runs.
        if (visible) {
            return
        }
        activity.binding.rlDel.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
