package com.melvovan.reccloud.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.RoundMode;

/**
 * Image view clipped to a rounded rectangle whose corners have a diameter of {@link #getBorderWidth()}
 * (a value at least the view's size gives a circle, as for avatars). ROUND_VIEW clips everything the
 * view draws, ROUND_DRAWABLE only the image, leaving the background square.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private RoundMode roundMode = RoundMode.ROUND_VIEW;
    private int borderWidth;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public RoundMode getRoundMode() {
        return roundMode;
    }

    public void setRoundMode(RoundMode roundMode) {
        this.roundMode = roundMode == null ? RoundMode.ROUND_VIEW : roundMode;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = Math.max(0, borderWidth);
        invalidate();
    }

    private void updatePath() {
        // The radius is capped at half the shorter side. At density 3 the default 8 dp is 24 px,
        // giving radius 12; a large value on a square view gives a circle.
        float radius = Math.min(borderWidth / 2f, Math.min(getWidth(), getHeight()) / 2f);
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw also covers the background and foreground, so ROUND_VIEW clips here. Before layout
        // (width 0) it draws unclipped.
        if (roundMode != RoundMode.ROUND_VIEW || getWidth() == 0) {
            super.draw(canvas);
            return;
        }
        // The path is rebuilt on each draw, since the size may have changed.
        updatePath();
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw covers only the image, so ROUND_DRAWABLE clips here and the background stays
        // square.
        if (roundMode != RoundMode.ROUND_DRAWABLE || getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        updatePath();
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
