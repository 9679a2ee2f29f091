// Stand-in for the ShapeBlurView library (net.center.blurview, served by JitPack only). It blurs in
// software what lies behind it in its window: the window's root view is drawn scaled down by the
// library's default blur radius (10dp; the app's layouts set no blur attributes) under this view's
// bounds and drawn back up with bitmap filtering, under its children. The library's default
// overlay colour is transparent.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public class ShapeBlurView extends FrameLayout {
    private final float blurRadius;
    /** The blurred copy at its reduced size, kept from draw to draw (a drawn bitmap stays in use). */
    private Bitmap small;
    /** Set while the window is drawn for the blur, which this view is not part of. */
    private boolean capturing;

    public ShapeBlurView(Context context) { this(context, null); }
    public ShapeBlurView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return;
        View root = getRootView();
        if (root != this && getWidth() > 0 && getHeight() > 0) {
            float scale = 1f / Math.max(1f, blurRadius);
            int width = Math.max(1, (int) (getWidth() * scale));
            int height = Math.max(1, (int) (getHeight() * scale));
            if (small == null || small.getWidth() != width || small.getHeight() != height) {
                small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            small.eraseColor(Color.TRANSPARENT);
            Canvas smallCanvas = new Canvas(small);
            int[] mine = new int[2];
            int[] rootAt = new int[2];
            getLocationOnScreen(mine);
            root.getLocationOnScreen(rootAt);
            smallCanvas.scale(width / (float) getWidth(), height / (float) getHeight());
            smallCanvas.translate(rootAt[0] - mine[0], rootAt[1] - mine[1]);
            capturing = true;
            try {
                root.draw(smallCanvas);
            } finally {
                capturing = false;
            }
            canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        super.draw(canvas);
    }
}
