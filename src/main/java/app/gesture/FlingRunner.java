/*
 * Holds the parameters of one fling on a ZoomImageView (per-axis velocity, interpolator, mode, and
 * update and end callbacks) together with the frame callback that drives it. The value flag marks
 * a fling as running. cancelFling clears the flag, removes the pending frame callback from the
 * view and then fires onEnd.
 */
package app.gesture;

import android.view.animation.BaseInterpolator;

import com.github.panpf.zoomimage.ZoomImageView;

public final class FlingRunner {
    public final app.download.EditRunnable frameCallback;

    public final BaseInterpolator interpolator;
    public final int mode;
    public final cl.a_2 onEnd;
    public final cl.c onUpdate;
    public long startTime;
    public final ZoomImageView view;
    public boolean value;
    public final float velocityX;
    public final float velocityY;

    public FlingRunner(ZoomImageView zoomImageView, float velocityX, float velocityY, int mode, BaseInterpolator baseInterpolator, cl.c onUpdate, cl.a_2 onEnd) {
        this.view = zoomImageView;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.mode = mode;
        this.interpolator = baseInterpolator;
        this.onUpdate = onUpdate;
        this.onEnd = onEnd;
        // Built once and given this runner, so posting and removing always use the same Runnable
        // instance that removeCallbacks matches.
        this.frameCallback = new app.download.EditRunnable(this, 2);
    }

    public final void cancelFling() {
        // Returns early when no fling is running, so a repeated cancel fires onEnd only once per
        // run.
        if (!this.value) {
            return;
        }
        this.value = false;
        this.view.removeCallbacks(this.frameCallback);
        this.onEnd.invoke();
    }
}
