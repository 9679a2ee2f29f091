// Stand-in for the show/hide animation base class of the floating-window library (floatingx:
// FxAnimation), which the registry does not serve: it holds the animator that runs the window's
// show and hide animations, so a control can cancel it.
package animation

import android.animation.Animator
import android.animation.AnimatorSet

abstract class AnimationProvider {
    /** The window's show/hide animations; cancelling it stops whichever one is running. */
    open val animator: Animator = AnimatorSet()
}
