package com.melvovan.reccloud.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.melvovan.reccloud.R;

/**
 * Download button: shows its icon while idle and a spinning arc while a download runs
 * (startLoading / startAnimation until stopLoading).
 */
public class DownloadAnimationView extends AppCompatImageView {

    private static final long TURN_MS = 900L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private boolean animating;
    private long startTime;

    public DownloadAnimationView(Context context) {
        this(context, null);
    }

    public DownloadAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.green_end));
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean getAnimating() {
        return animating;
    }

    /** Setting false stops the spinner and shows the icon again. */
    public void setAnimating(boolean animating) {
        if (this.animating == animating) return;
        this.animating = animating;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void startLoading() {
        setAnimating(true);
    }

    public void startAnimation() {
        setAnimating(true);
    }

    public void stopLoading() {
        setAnimating(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animating) {
            super.onDraw(canvas);
            return;
        }
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        float angle = ((SystemClock.uptimeMillis() - startTime) % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(arcRect, angle, 270f, false, arcPaint);
        // Keeps turning for as long as the flag is set and the view is on screen.
        if (isShown()) postInvalidateOnAnimation();
    }
}
