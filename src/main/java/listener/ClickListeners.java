package listener;

import android.view.View;

/**
 * TestActivity's tip, which asks for five taps to open an easter egg: no file of the app names
 * what that egg is, so a tap opens nothing.
 */
public final class ClickListeners implements View.OnClickListener {
    /**
     * One shared instance serves every view, because the listener holds no state.
     */
    public static final ClickListeners INSTANCE = new ClickListeners();

    @Override
    public void onClick(View v) {
    }
}
