/*
 * Runnable that applies a stored left margin to the photo-count tip view of FeedbackActivity. The
 * params object, margin and action are captured at construction; both switch branches perform the
 * same update, so the action value does not change the result.
 */
package app.mine;

import android.view.ViewGroup;

import com.melvovan.reccloud.ui.page.mine.FeedbackActivity;

public final class FeedbackMarginRunnable implements Runnable {
    public final int getAction;
    public final FeedbackActivity getActivity;
    public final int getLeftMargin;
    public final ViewGroup.MarginLayoutParams getParams;

    public FeedbackMarginRunnable(ViewGroup.MarginLayoutParams marginLayoutParams, int leftMargin, FeedbackActivity feedbackActivity, int action) {
        this.getAction = action;
        this.getParams = marginLayoutParams;
        this.getLeftMargin = leftMargin;
        this.getActivity = feedbackActivity;
    }

    @Override
    public final void run() {
        int action = this.getAction;
        FeedbackActivity feedbackActivity = this.getActivity;
        int leftMargin = this.getLeftMargin;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.getParams;
        switch (action) {
            case 0: {
                // The field is changed on the shared params object and then set back on the view;
                // setLayoutParams makes the view request a new layout, which assigning the field
                // alone does not.
                marginLayoutParams.leftMargin = leftMargin;
                feedbackActivity.getBinding().tvPhotoNumTips.setLayoutParams(marginLayoutParams);
                return;
            }
            default: {
                marginLayoutParams.leftMargin = leftMargin;
                feedbackActivity.getBinding().tvPhotoNumTips.setLayoutParams(marginLayoutParams);
                return;
            }
        }
    }
}
