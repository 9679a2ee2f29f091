/*
 * Makes the start and repeat callbacks final no-ops, so subclasses supply only onAnimationEnd.
 */
package app.pay;

import android.view.animation.Animation;

public abstract class AnimationAdapter implements Animation.AnimationListener {
    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
