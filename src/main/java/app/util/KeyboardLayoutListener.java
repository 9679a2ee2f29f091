/*
 * Global-layout listener that recomputes the keyboard height on every layout pass. It passes the
 * height to a KeyboardHeightListener only when it differs from the cached
 * KeyboardHelper.keyboardHeight.
 */
package app.util;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final /* synthetic */ Activity $activity;
    public final /* synthetic */ KeyboardHeightListener $listener;

    public KeyboardLayoutListener(Activity activity, KeyboardHeightListener keyboardHeightListener) {
        this.$activity = activity;
        this.$listener = keyboardHeightListener;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int computeKeyboardHeight = KeyboardHelper.computeKeyboardHeight(this.$activity);
        if (KeyboardHelper.keyboardHeight != computeKeyboardHeight) {
            // The listener runs before the cache is updated, so it still sees the old height
            // there; equal heights, such as 0 after 0, are not reported.
            this.$listener.onHeightChanged(computeKeyboardHeight);
            KeyboardHelper.keyboardHeight = computeKeyboardHeight;
        }
    }
}
