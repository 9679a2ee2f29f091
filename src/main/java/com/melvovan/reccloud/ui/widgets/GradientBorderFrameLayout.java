package com.melvovan.reccloud.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melvovan.reccloud.R;

/**
 * FrameLayout drawn as a rounded card: the fill is a left-to-right gradient and the border a
 * second gradient of its own. Children are clipped to the rounded outline. Lists use it to mark
 * the selected item (gradient colours) against plain items (four equal colours).
 */
public class GradientBorderFrameLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int cornerRadius;
    private float borderWidth;
    @ColorInt private int startColor;
    @ColorInt private int endColor;
    @ColorInt private int borderStartColor;
    @ColorInt private int borderEndColor;
    private boolean shadersDirty = true;

    public GradientBorderFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public GradientBorderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBorderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An unset colour falls back along a chain: start to the list-item colour, end to start,
        // border start to start, border end to border start. So a layout that sets only
        // gbf_startColor gets four equal colours.
        int plain = ContextCompat.getColor(context, R.color.bg_list_item);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientBorderFrameLayout, defStyleAttr, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.GradientBorderFrameLayout_gbf_cornerRadius, 0);
        borderWidth = a.getDimension(R.styleable.GradientBorderFrameLayout_gbf_borderWidth, 0f);
        startColor = a.getColor(R.styleable.GradientBorderFrameLayout_gbf_startColor, plain);
        endColor = a.getColor(R.styleable.GradientBorderFrameLayout_gbf_endColor, startColor);
        borderStartColor = a.getColor(R.styleable.GradientBorderFrameLayout_gbf_borderStartColor, startColor);
        borderEndColor = a.getColor(R.styleable.GradientBorderFrameLayout_gbf_borderEndColor, borderStartColor);
        a.recycle();
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        // ViewGroups skip onDraw by default, so without this call neither the gradient fill nor
        // the border would be drawn.
        setWillNotDraw(false);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads cornerRadius each time it is asked for. After the radius
                // changes, invalidateOutline must be called for the clip to follow.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int radius) {
        if (cornerRadius != radius) {
            cornerRadius = radius;
            // The outline is cached, so a new radius needs invalidateOutline as well as a redraw
            // to change the clip.
            invalidateOutline();
            invalidate();
        }
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        if (borderWidth != width) {
            borderWidth = width;
            invalidate();
        }
    }

    /** Fill gradient start and end, then border gradient start and end. */
    public void setColors(@ColorInt int start, @ColorInt int end, @ColorInt int borderStart, @ColorInt int borderEnd) {
        startColor = start;
        endColor = end;
        borderStartColor = borderStart;
        borderEndColor = borderEnd;
        // Shaders are rebuilt lazily in onDraw, because the gradients span the view's current
        // width.
        shadersDirty = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both gradients run from x 0 to x w, so a new width needs new shaders.
        shadersDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With no size there is nothing to draw, and shadersDirty stays set until the view has a
        // size.
        if (w == 0 || h == 0) return;
        if (shadersDirty) {
            fillPaint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
            borderPaint.setShader(new LinearGradient(0, 0, w, 0, borderStartColor, borderEndColor, Shader.TileMode.CLAMP));
            shadersDirty = false;
        }
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        if (borderWidth > 0f) {
            // The stroke is centred on its path, so the path is inset by half the width to keep
            // the whole border inside the view.
            float half = borderWidth / 2f;
            rect.inset(half, half);
            // The outer edge of the stroke follows the fill's corner. Example: radius 12 and width
            // 2 give an inset of 1 and a radius of 11. The radius is floored at 0 when half the
            // width exceeds it.
            float r = Math.max(0f, cornerRadius - half);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
        // Children are drawn after onDraw, so they sit above the fill and the border.
        super.onDraw(canvas);
    }
}
