/*
 * Animator listener tied to a CropImageView whose start and end handling depends on the
 * construction-time type. With type 0, start marks the view as animating and not finished and
 * requests a redraw, while end does nothing. With any other type, start does nothing and end
 * reschedules the view's delayedTask one second later. Cancel and repeat have no effect for any
 * type.
 */
package app.ui;

import android.animation.Animator;

import app.download.EditRunnable;
import com.melvovan.reccloud.customview.CropImageView;

public final class CropAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final CropImageView view;

    private void ignoreDefaultCancel(Animator animator) {

    }

    private void ignoreDefaultStart(Animator animator) {

    }

    private void ignoreFirstCancel(Animator animator) {

    }


    private void ignoreDefaultEnd(Animator animator) {

    }

    private void ignoreFirstRepeat(Animator animator) {

    }

    private void ignoreSecondCancel(Animator animator) {

    }

    private void ignoreDefaultRepeat(Animator animator) {

    }

    private void ignoreSecondStart(Animator animator) {

    }

    private void ignoreSecondRepeat(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                break;
            case 1: {
                EditRunnable task = view.delayedTask;
                // Removing the pending task before posting it again keeps only one run queued, so
                // several animation ends in a row move that run to one second after the latest end
                // instead of stacking runs.
                view.removeCallbacks(task);
                view.postDelayed(task, 1000L);
                break;
            }

            default: {
                EditRunnable task = view.delayedTask;
                view.removeCallbacks(task);
                view.postDelayed(task, 1000L);
                break;
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }


    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                view.animating = true;
                view.animationFinished = false;
                view.invalidate();
                break;

            default:
                break;
        }

    }


    public CropAnimatorListener(CropImageView cropImageView, int n) {
        this.type = n;
        view = cropImageView;
    }
}
