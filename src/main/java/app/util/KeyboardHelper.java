/*
 * Measures soft-keyboard height as the gap between the decor view's bottom and its visible display
 * frame, keeping results in static fields. register seeds keyboardHeight and creates the
 * KeyboardLayoutListener that recomputes the height on each global layout. It also gives a
 * CallbackDispatcher the navigation bar bottom inset, at once if the decor view is attached, or
 * through NavBarInsetAttachListener once it attaches. unregister removes the stored listener from
 * the content view's tree observer. Because the listener is held in one static field, a second
 * register replaces it, and unregister reaches only the latest.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import logging.CallbackDispatcher;

public abstract class KeyboardHelper {
    /**
     * Last height reported, in pixels; KeyboardLayoutListener compares each new value with it.
     */
    public static int keyboardHeight;
    public static KeyboardLayoutListener layoutListener;
    /**
     * Most recent gap judged to be navigation bar, subtracted from later, larger gaps.
     */
    public static int navigationBarHeight;
    /**
     * Largest gap still taken as navigation bar; at its default 0, only a zero gap counts as such.
     */
    public static int threshold;

    // Height hidden below the visible frame; gaps up to the threshold count as navigation bar, not keyboard
    public static int computeKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            // Without a decor view, the cached height is returned unchanged.
            return keyboardHeight;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With threshold 200, a gap of 126 sets navigationBarHeight to 126 and returns 0. A later
        // gap of 1000 returns 1000 - 126 = 874.
        int abs = Math.abs(decorView.getBottom() - rect.bottom);
        int i = threshold;
        if (abs <= i) {
            navigationBarHeight = abs;
            return 0;
        }
        return abs - navigationBarHeight;
    }

    public static void register(Activity activity, KeyboardHeightListener keyboardHeightListener) {
        // Clear FLAG_LAYOUT_NO_LIMITS
        if ((activity.getWindow().getAttributes().flags & 512) != 0) {
            activity.getWindow().clearFlags(512);
        }
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(16908290);
        // Seeding the cache means the first layout pass reports only a real change, not the
        // starting height.
        keyboardHeight = computeKeyboardHeight(activity);
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(activity, keyboardHeightListener);
        // Kept static so unregister can find and remove it.
        layoutListener = keyboardLayoutListener;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(frameLayout, 10);
        View decorView = activity.getWindow().getDecorView();
        // Root insets exist only once the view is attached; before that, the work is deferred to
        // the attach listener below.
        if (decorView.isAttachedToWindow()) {
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
            int bottom = rootWindowInsets != null ? rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom : 0;
            if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
                int visibleBottom = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
            // No positive inset was reported, so fall back to the system navigation_bar_height
            // dimension, or 0 if that resource is missing.
            if (bottom <= 0) {
                Resources system = Resources.getSystem();
                int identifier = system.getIdentifier("navigation_bar_height", "dimen", "android");
                callbackDispatcher.attachLayoutListener(identifier != 0 ? system.getDimensionPixelSize(identifier) : 0);
                return;
            }
            callbackDispatcher.attachLayoutListener(bottom);
            return;
        }
        decorView.addOnAttachStateChangeListener(new NavBarInsetAttachListener(callbackDispatcher));
    }

    public static void unregister(FragmentActivity fragmentActivity) {
        Window window = fragmentActivity.getWindow();
        View decorView = window.getDecorView();
        View findViewById = decorView.findViewById(16908290);
        View view = findViewById;
        // With no content view there is nothing to remove, and layoutListener is left as is.
        if (findViewById == null) {
            return;
        }
        view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        layoutListener = null;
    }
}
