// Stand-in for the BlurView library (com.github.Dimezis:BlurView, served by JitPack only). It keeps
// the library's API shape (setupWith returning a BlurViewFacade) and blurs in software: the root
// given to setupWith, over the frame-clear drawable, is drawn scaled down by the blur radius under
// this view's bounds and drawn back up with bitmap filtering, under the view's own background and
// children. The library's overlay colour is transparent unless set, and the app sets none.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private final Facade facade = new Facade();
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private final SoftwareBlur blur = new SoftwareBlur();

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Takes {@code rootView} as the blur source: what of it lies behind this view is blurred. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return facade;
    }

    @Override
    public void draw(Canvas canvas) {
        if (blur.isCapturing()) return;
        if (rootView != null) blur.draw(this, rootView, frameClearDrawable, blurRadius, canvas);
        super.draw(canvas);
    }

    private final class Facade implements BlurViewFacade {
        @Override
        public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float radius) {
            blurRadius = radius;
            invalidate();
            return this;
        }
    }
}
