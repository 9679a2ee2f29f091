/*
 * Starts and stops an animator as its view enters and leaves a window.
 */
package app.util

import android.animation.Animator
import android.view.View

/**
 * Runs a dialog's endless spinner only while its view is in a window: detaching cancels the
 * animator, so a dismissed dialog that is kept runs no frames, and showing it again restarts it.
 */
class AnimatorAttachListener(private val animator: Animator) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The isStarted check keeps a second attach from restarting an animator that is already
        // running.
        if (!animator.isStarted) animator.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        animator.cancel()
    }
}
