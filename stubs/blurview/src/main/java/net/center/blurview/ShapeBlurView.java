// Stand-in for the ShapeBlurView library (net.center.blurview, served by JitPack only). It blurs in
// software what lies behind it in its window: the window's root view is drawn scaled down by the
// library's default blur radius (10dp; the app's layouts set no blur attributes) under this view's
// bounds and drawn back up with bitmap filtering, under its children. The library's default
// overlay colour is transparent.
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import eightbitlab.com.blurview.SoftwareBlur;

public class ShapeBlurView extends FrameLayout {
    private final float blurRadius;
    private final SoftwareBlur blur = new SoftwareBlur();

    public ShapeBlurView(Context context) { this(context, null); }
    public ShapeBlurView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (blur.isCapturing()) return;
        View root = getRootView();
        if (root != this) blur.draw(this, root, null, blurRadius, canvas);
        super.draw(canvas);
    }
}
