/*
 * Resizes the play box so it matches a cover's aspect ratio within the space the cover image view
 * has when the runnable runs. It writes the new ratio back to the activity, so a repeat run with
 * the same ratio does nothing.
 */
package app.dance.choose;

import android.view.ViewGroup;

import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity;

public final class CoverLayoutRunnable implements Runnable {
    public final ChooseDanceStyleActivity activity;
    public final float ratioH;
    public final float ratioW;

    /**
     * ratioW and ratioH are divided as given, so a zero ratioH gives an infinite or NaN ratio.
     */
    public CoverLayoutRunnable(ChooseDanceStyleActivity chooseDanceStyleActivity, float ratioW, float ratioH) {
        this.activity = chooseDanceStyleActivity;
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }

    @Override
    public final void run() {
        int i = ChooseDanceStyleActivity.DEFAULT_INDEX;
        ChooseDanceStyleActivity chooseDanceStyleActivity = this.activity;
        int height = chooseDanceStyleActivity.getBinding().ivCover.getHeight();
        int width = chooseDanceStyleActivity.getBinding().ivCover.getWidth();
        float ratio = this.ratioW / this.ratioH;
        // This guard skips the layout pass when the ratio has not changed since the last run.
        if (chooseDanceStyleActivity.coverRatio != ratio) {
            chooseDanceStyleActivity.coverRatio = ratio;
            // Example: ratioW 16, ratioH 9 and height 900 give a ratio of about 1.78 and a
            // boxWidth of 1600.
            int boxWidth = (int) (height * ratio);
            ViewGroup.LayoutParams layoutParams = chooseDanceStyleActivity.getBinding().rlPlay.getLayoutParams();
            // With a view width of 1080 that box is wider, so this branch sets 1580 by 880. A box
            // that fits keeps the full height and the computed width.
            if (boxWidth > width) {
                layoutParams.width = boxWidth - 20;
                layoutParams.height = height - 20;
            } else {
                layoutParams.width = boxWidth;
                layoutParams.height = height;
            }
            chooseDanceStyleActivity.getBinding().rlPlay.setLayoutParams(layoutParams);
        }
    }
}
