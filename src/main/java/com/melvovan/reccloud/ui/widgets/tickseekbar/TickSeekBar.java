package com.melvovan.reccloud.ui.widgets.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melvovan.reccloud.R;

import tickseekbar.SeekProgress;
import tickseekbar.TickSeekListener;

/**
 * Horizontal seek bar over a float range [min, max] with optional tick marks: with ticks the
 * thumb snaps to the nearest tick. The part left of the thumb is drawn with the app's green
 * gradient. getProgress is the value rounded to an int, getProgressFloat the exact value.
 */
public class TickSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int startColor;
    private final int endColor;
    private final float trackHeight;
    private final float thumbRadius;

    private float min;
    private float max;
    private float progress;
    private int ticksCount;
    private boolean tracking;
    @Nullable
    private TickSeekListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar, defStyleAttr, 0);
        min = a.getFloat(R.styleable.TickSeekBar_tsb_min, 0f);
        max = a.getFloat(R.styleable.TickSeekBar_tsb_max, 100f);
        ticksCount = a.getInt(R.styleable.TickSeekBar_tsb_ticks_count, 0);
        // This keeps max - min positive, because it is used as a divisor in onDraw and snap.
        if (max <= min) max = min + 1f;
        // The initial value is clamped but not snapped, so it may lie between ticks until it first
        // changes.
        progress = clamp(a.getFloat(R.styleable.TickSeekBar_tsb_progress, min));
        a.recycle();
        startColor = ContextCompat.getColor(context, R.color.green_start);
        endColor = ContextCompat.getColor(context, R.color.green_end);
        trackHeight = 4 * density;
        thumbRadius = 9 * density;
        trackPaint.setColor(0x33FFFFFF);
        thumbPaint.setColor(0xFFFFFFFF);
        tickPaint.setColor(0x80FFFFFF);
    }

    public void setOnSeekChangeListener(@Nullable TickSeekListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        float clamped = snap(clamp(value));
        // An unchanged value causes no redraw and no listener call.
        if (clamped == progress) return;
        progress = clamped;
        invalidate();
        // A value set in code is reported with fromUser false.
        notifySeeking(false);
    }

    public void setProgress(int value) {
        setProgress((float) value);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float value) {
        // max always stays at least min + 1. Example: min 0 and setMax(0.5) give max 1. progress
        // is clamped here but not snapped.
        max = Math.max(value, min + 1f);
        progress = clamp(progress);
        invalidate();
    }

    public float getMin() {
        return min;
    }

    public void setMin(float value) {
        // min always stays at least 1 below max, the mirror of setMax.
        min = Math.min(value, max - 1f);
        progress = clamp(progress);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    /** With n ticks the range is cut into n - 1 equal steps and the value moves to the nearest. */
    private float snap(float value) {
        // Fewer than two ticks means there is no step, so the value is continuous.
        if (ticksCount < 2) return value;
        float step = (max - min) / (ticksCount - 1);
        // Example: min 0, max 100 and 5 ticks give a step of 25. Then 37 snaps to 25 and 40 snaps
        // to 50.
        return min + Math.round((value - min) / step) * step;
    }

    private void notifySeeking(boolean fromUser) {
        if (listener != null) {
            listener.onVolumeUpdate(new SeekProgress(this, getProgress(), progress, fromUser));
        }
    }

    private float trackLeft() {
        // The track is inset by the thumb radius, so the thumb at either end stays inside the
        // padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for the thumb diameter plus vertical padding. The width comes from the
        // measure spec.
        int wanted = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // A view too narrow for the thumb draws nothing, and moveTo ignores touches for the same
        // reason.
        if (right <= left) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: range 0 to 100, progress 25 and a track from 10 to 210 put the thumb at 60.
        float thumbX = left + (progress - min) / (max - min) * (right - left);
        float half = trackHeight / 2f;
        rect.set(left, cy - half, right, cy + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        if (ticksCount >= 2) {
            // Tick spacing divides by ticksCount - 1, the same divisor as snap, so ticks sit where
            // snapped values land.
            float step = (right - left) / (ticksCount - 1);
            for (int i = 0; i < ticksCount; i++) {
                canvas.drawCircle(left + i * step, cy, trackHeight, tickPaint);
            }
        }
        // This keeps the gradient's two points apart when the thumb is at the left end. It is
        // recreated on each draw, so the colour always reaches endColor at the thumb.
        progressPaint.setShader(new LinearGradient(left, 0, Math.max(thumbX, left + 1), 0,
                startColor, endColor, Shader.TileMode.CLAMP));
        rect.set(left, cy - half, thumbX, cy + half);
        canvas.drawRoundRect(rect, half, half, progressPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Without this a scrolling parent could take over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves count only after a DOWN on this view.
                if (tracking) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    // The final position is applied before onTickProgress, so the listener reads
                    // the released value.
                    moveTo(event.getX());
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) listener.onTickProgress(this);
                    // CANCEL ends the drag without a click.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) return;
        // Touches past either end pin the value to min or max.
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        float value = snap(min + fraction * (max - min));
        if (value != progress) {
            progress = value;
            invalidate();
            notifySeeking(true);
        }
    }
}
