/*
 * Handles the deferred part of KeyboardHelper.register. When the decor view attaches to a window,
 * it reads the navigation bar bottom inset and passes it to the CallbackDispatcher's
 * attachLayoutListener. It makes the same choice register makes for a view that is already
 * attached.
 */
package app.util;

import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import logging.CallbackDispatcher;

public final class NavBarInsetAttachListener implements View.OnAttachStateChangeListener {
    public final /* synthetic */ CallbackDispatcher $applier;

    public NavBarInsetAttachListener(CallbackDispatcher callbackDispatcher) {
        this.$applier = callbackDispatcher;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        CallbackDispatcher callbackDispatcher;
        // Insets can be read once the view is attached; if none are available, the bottom is taken
        // as 0.
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(view);
        int bottom = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom : 0;
        if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
            int visibleBottom = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        if (bottom <= 0) {
            // No inset reported; fall back to the system navigation bar dimension
            Resources system = Resources.getSystem();
            int identifier = system.getIdentifier("navigation_bar_height", "dimen", "android");
            callbackDispatcher = this.$applier;
            // If the dimension exists, its pixel size replaces the 0; if getIdentifier returns 0,
            // bottom stays 0. A positive inset such as 126 skips this branch and is passed
            // unchanged.
            bottom = identifier != 0 ? system.getDimensionPixelSize(identifier) : 0;
        } else {
            callbackDispatcher = this.$applier;
        }
        // Nothing removes this listener, so each later attach of the view calls
        // attachLayoutListener again.
        callbackDispatcher.attachLayoutListener(bottom);
    }

    /**
     * Detaching undoes nothing that attaching did.
     */
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
