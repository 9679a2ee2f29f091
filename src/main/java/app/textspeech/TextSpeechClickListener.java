/*
 * Handles clicks for TextSpeechActivity, with the action code fixed at construction choosing the
 * effect. Code 0 closes the activity, code 1 shows the TAB_SINGLE_INDEX page, and any other code
 * shows page 1.
 */
package app.textspeech;

import android.view.View;

import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity;

public final class TextSpeechClickListener implements View.OnClickListener {
    public final int action;
    public final TextSpeechActivity activity;

    public TextSpeechClickListener(TextSpeechActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextSpeechActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Both page switches pass false to setCurrentItem, so the ViewPager jumps straight
                // to the page without a smooth scroll.
                activity.getBinding().viewPager.setCurrentItem(TextSpeechActivity.TAB_SINGLE_INDEX, false);
                return;
            default:
                activity.getBinding().viewPager.setCurrentItem(1, false);
                return;
        }
    }
}
