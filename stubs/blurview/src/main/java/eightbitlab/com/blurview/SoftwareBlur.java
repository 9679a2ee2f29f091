// Stand-in code that the two blur stand-ins share (this package's BlurView and net.center.blurview's
// ShapeBlurView, both libraries served by JitPack only): the software blur each draws under its
// children. What of a root view lies behind the blurring view is drawn scaled down by the blur
// radius and drawn back up with bitmap filtering.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class SoftwareBlur {
    /** The blurred copy at its reduced size, kept from draw to draw (a drawn bitmap stays in use). */
    private Bitmap small;
    /** Set while the root is drawn for the blur, which the blurring view is not part of. */
    private boolean capturing;

    /** True while the root is drawn for this blur: the blurring view then draws nothing. */
    public boolean isCapturing() {
        return capturing;
    }

    /** Draws onto {@code canvas} what of {@code root} (over {@code frameClear}, if set) lies behind {@code view}, blurred. */
    public void draw(View view, View root, Drawable frameClear, float blurRadius, Canvas canvas) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        float scale = 1f / Math.max(1f, blurRadius);
        int width = Math.max(1, (int) (view.getWidth() * scale));
        int height = Math.max(1, (int) (view.getHeight() * scale));
        if (small == null || small.getWidth() != width || small.getHeight() != height) {
            small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        small.eraseColor(Color.TRANSPARENT);
        Canvas smallCanvas = new Canvas(small);
        int[] mine = new int[2];
        int[] rootAt = new int[2];
        view.getLocationOnScreen(mine);
        root.getLocationOnScreen(rootAt);
        smallCanvas.scale(width / (float) view.getWidth(), height / (float) view.getHeight());
        smallCanvas.translate(rootAt[0] - mine[0], rootAt[1] - mine[1]);
        if (frameClear != null) {
            Rect bounds = frameClear.copyBounds();
            frameClear.setBounds(0, 0, root.getWidth(), root.getHeight());
            frameClear.draw(smallCanvas);
            frameClear.setBounds(bounds);
        }
        capturing = true;
        try {
            root.draw(smallCanvas);
        } finally {
            capturing = false;
        }
        canvas.drawBitmap(small, null, new Rect(0, 0, view.getWidth(), view.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
