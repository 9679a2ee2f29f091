/*
 * When the slide-out started by PayWebStack.goBack ends, destroys the outgoing view and clears the
 * stack's animating flag, which re-enables back handling and touch input.
 */
package app.pay;

import android.view.animation.Animation;

public final class SwapAnimationListener extends AnimationAdapter {
    public final PayWebStack host;
    public final EditStoryboardAction view;

    public SwapAnimationListener(PayWebStack payWebStack, EditStoryboardAction editStoryboardAction) {
        this.host = payWebStack;
        this.view = editStoryboardAction;
    }

    public final void onAnimationEnd(Animation animation) {
        this.view.destroy();
        this.host.animating = false;
    }
}
