package app.textvideo.ui;

import android.view.View;

/**
 * Ignores every focus change.
 */
public final class EmptyFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
