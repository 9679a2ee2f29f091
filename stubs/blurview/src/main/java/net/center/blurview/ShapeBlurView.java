// Stand-in for the ShapeBlurView library (net.center.blurview, served by JitPack only). It does not
// blur: it is a plain FrameLayout so the layouts that declare it inflate and render.
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeBlurView extends FrameLayout {
    public ShapeBlurView(Context context) { super(context); }
    public ShapeBlurView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
