// Stand-in for the BlurView library (com.github.Dimezis:BlurView, served by JitPack only). It keeps
// the library's API shape (setupWith returning a BlurViewFacade) and blurs in software: the root
// given to setupWith, over the frame-clear drawable, is drawn scaled down by the blur radius under
// this view's bounds and drawn back up with bitmap filtering, under the view's own background and
// children. The library's overlay colour is transparent unless set, and the app sets none.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private final Facade facade = new Facade();
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    /** The blurred copy at its reduced size, kept from draw to draw (a drawn bitmap stays in use). */
    private Bitmap small;
    /** Set while the root is drawn for the blur, which this view is not part of. */
    private boolean capturing;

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
        if (capturing) return;
        if (rootView != null && getWidth() > 0 && getHeight() > 0) {
            float scale = 1f / Math.max(1f, blurRadius);
            int width = Math.max(1, (int) (getWidth() * scale));
            int height = Math.max(1, (int) (getHeight() * scale));
            if (small == null || small.getWidth() != width || small.getHeight() != height) {
                small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            small.eraseColor(Color.TRANSPARENT);
            Canvas smallCanvas = new Canvas(small);
            int[] mine = new int[2];
            int[] root = new int[2];
            getLocationOnScreen(mine);
            rootView.getLocationOnScreen(root);
            smallCanvas.scale(width / (float) getWidth(), height / (float) getHeight());
            smallCanvas.translate(root[0] - mine[0], root[1] - mine[1]);
            if (frameClearDrawable != null) {
                Rect bounds = frameClearDrawable.copyBounds();
                frameClearDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
                frameClearDrawable.draw(smallCanvas);
                frameClearDrawable.setBounds(bounds);
            }
            capturing = true;
            try {
                rootView.draw(smallCanvas);
            } finally {
                capturing = false;
            }
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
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
