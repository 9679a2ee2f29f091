// Stand-in for the BlurView library (com.github.Dimezis:BlurView, served by JitPack only). It keeps
// the library's API shape (setupWith returning a BlurViewFacade) but does not blur: it is a
// FrameLayout that draws its overlay colour, if any, under its children, so layouts and dialogs
// using it run and render.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private final Facade facade = new Facade();
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor = Color.TRANSPARENT;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;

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

    /** Takes {@code rootView} as the blur source (kept only; this stand-in draws no blur). */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return facade;
    }

    public ViewGroup getBlurRoot() {
        return rootView;
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return facade.setBlurEnabled(enabled);
    }

    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        return facade.setBlurAutoUpdate(enabled);
    }

    public BlurViewFacade setOverlayColor(int color) {
        return facade.setOverlayColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled && rootView != null && Color.alpha(overlayColor) != 0) {
            canvas.drawColor(overlayColor);
        }
    }

    private final class Facade implements BlurViewFacade {
        @Override
        public BlurViewFacade setBlurEnabled(boolean enabled) {
            blurEnabled = enabled;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
            autoUpdate = enabled;
            return this;
        }

        @Override
        public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float radius) {
            blurRadius = radius;
            return this;
        }

        @Override
        public BlurViewFacade setOverlayColor(int color) {
            overlayColor = color;
            invalidate();
            return this;
        }
    }
}
