package com.melvovan.reccloud.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.melvovan.reccloud.R;

/**
 * TextView whose glyphs are painted with a linear gradient (start colour to end colour) across
 * the width of the text, or down its height when vertical. While the gradient is off, or the view
 * is disabled, the text uses its normal text colour.
 */
public class GradientTextView extends AppCompatTextView {

    @ColorInt
    private int startColor;
    @ColorInt
    private int endColor;
    private boolean vertical;
    private boolean gradientEnabled;

    private LinearGradient shader;
    private int shaderStart;
    private int shaderLength;

    public GradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0);
        startColor = a.getColor(R.styleable.GradientTextView_gtv_startColor,
                ContextCompat.getColor(context, R.color.green_start));
        endColor = a.getColor(R.styleable.GradientTextView_gtv_endColor,
                ContextCompat.getColor(context, R.color.green_end));
        vertical = a.getBoolean(R.styleable.GradientTextView_gtv_vertical, false);
        // The default is read through an overridable method during construction, so a subclass can
        // change it without its own attribute.
        gradientEnabled = a.getBoolean(R.styleable.GradientTextView_gtv_gradientEnabled, defaultGradientEnabled());
        a.recycle();
    }

    /** Whether the gradient is on when the layout does not say; GradientTextViewEnable starts off. */
    protected boolean defaultGradientEnabled() {
        return true;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public boolean getGradientEnabled() {
        return gradientEnabled;
    }

    public void setGradientEnabled(boolean enabled) {
        if (gradientEnabled != enabled) {
            gradientEnabled = enabled;
            invalidate();
        }
    }

    public void setGradientColors(@ColorInt int start, @ColorInt int end) {
        startColor = start;
        endColor = end;
        // Colours are not part of the cache key, so the cached shader is dropped here.
        shader = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientEnabled && isEnabled()) {
            // The paint is shared with normal text drawing, so the shader must be cleared when
            // off. A stale shader would keep the gradient.
            getPaint().setShader(obtainShader());
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }

    /** The gradient spans the drawn text, not the whole view, so short text shows both colours. */
    private Shader obtainShader() {
        int start;
        int length;
        Layout layout = getLayout();
        if (vertical) {
            start = getCompoundPaddingTop();
            length = layout != null ? layout.getHeight() : getHeight() - start - getCompoundPaddingBottom();
        } else {
            start = getCompoundPaddingLeft();
            float textWidth = 0f;
            if (layout != null) {
                for (int i = 0; i < layout.getLineCount(); i++) {
                    textWidth = Math.max(textWidth, layout.getLineWidth(i));
                }
                // Only the first line's left edge shifts the start. For centred text this moves
                // the gradient onto the glyphs.
                float lineLeft = layout.getLineCount() > 0 ? layout.getLineLeft(0) : 0f;
                start += (int) lineLeft;
            }
            // This is the widest line, rounded up: lines of 120.3 and 98 px give a length of 121.
            length = (int) Math.ceil(textWidth);
        }
        // Empty or unlaid text gives 0. Falling back to the view size, at least 1, keeps the two
        // gradient points apart.
        if (length <= 0) {
            length = Math.max(1, vertical ? getHeight() : getWidth());
        }
        // The shader is rebuilt only when its position or length changes, not on every draw.
        if (shader == null || shaderStart != start || shaderLength != length) {
            shaderStart = start;
            shaderLength = length;
            shader = vertical
                    ? new LinearGradient(0, start, 0, start + length, startColor, endColor, Shader.TileMode.CLAMP)
                    : new LinearGradient(start, 0, start + length, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
        return shader;
    }
}
