/*
 * When an animation ends, detaches the given view from the PayWebStack, loads the stored URL into
 * whichever view is current, and clears the animating flag so back presses and touches are
 * accepted again.
 */
package app.pay;

import android.view.animation.Animation;

public final class RemoveAnimationListener extends AnimationAdapter {
    public final PayWebStack host;
    public final String url;
    public final EditStoryboardAction view;

    public RemoveAnimationListener(PayWebStack payWebStack, EditStoryboardAction editStoryboardAction, String str) {
        this.host = payWebStack;
        this.view = editStoryboardAction;
        this.url = str;
    }

    public final void onAnimationEnd(Animation animation) {
        EditStoryboardAction editStoryboardAction = this.view;
        PayWebStack payWebStack = this.host;
        payWebStack.removeView(editStoryboardAction);
        // The URL goes to the view that is current at the end of the animation, not to the removed
        // one.
        payWebStack.currentView.loadUrl(this.url);
        payWebStack.animating = false;
    }
}
