/*
 * Holds an animator with start and target coordinates. cancelAnimation stops any running animator
 * and drops the reference, so calling it twice is harmless.
 */
package app.floating;

import android.animation.ValueAnimator;

public final class FloatingAnimator extends BaseFloatingAnimator {
    public ValueAnimator animator;
    public float startX;
    public float startY;
    public float targetX;
    public float targetY;

    @Override
    public final void cancelAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }
}
