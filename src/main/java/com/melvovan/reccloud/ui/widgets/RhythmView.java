/*
 * Draws a mirrored bar visualiser: a sine wave across the view's width, fading toward both edges,
 * is sampled at barCount evenly spaced points. Each sample becomes one bar above and one below the
 * centre line. onMeasure sets the geometry and resets the wave, the animator drives an update
 * listener, and setPerHeight shortens the bar padding and starts the animator.
 */
package com.melvovan.reccloud.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.AnimationUpdateListener;

public class RhythmView extends View {
    public static final int defaultMode = 0;
    public final int barCount;
    public int barExtra;
    public int barSpacing;
    public final Paint fillPaint;
    public int height;
    public final Paint linePaint;
    public double phase = 0.0d;
    public double amplitude = 0.0d;
    public double halfHeight = 0.0d;
    public double perHeight = 0.0d;
    public double minX;
    public double maxX;
    public int width;
    public final Path topPath = new Path();
    public final Path bottomPath = new Path();
    public final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0.0f, 6.2831855f).setDuration(1000L);

    public RhythmView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.barCount = 41;
        this.barExtra = 15;
        // width is still 0 during construction, so this is 0 until onMeasure recomputes it.
        this.barSpacing = (this.width / 41) / 20;
        Paint paint = new Paint(1);
        this.linePaint = paint;
        paint.setColor(Color.BLUE);
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        paint.setStrokeWidth(TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics()));
        Paint paint2 = new Paint(1);
        this.fillPaint = paint2;
        paint2.setColor(Color.BLUE);
        paint2.setStyle(style);
        paint2.setStrokeWidth(TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics()));
        // Mode 1 restarts each repeat; the animator runs linearly from 0 to 2π in one second.
        this.waveAnimator.setRepeatMode(1);
        this.waveAnimator.setInterpolator(new LinearInterpolator());
        this.waveAnimator.addUpdateListener(new AnimationUpdateListener(this, 2));
    }

    // Sine wave whose amplitude fades out towards the horizontal edges.
    public final double computeWaveY(double x) {
        // With range = width, the sine argument reduces to 4πx/range − phase, giving two full
        // periods across the view. The envelope reduces to amplitude·(4/((40x/(9·range))⁴+4))³:
        // full amplitude at x = 0 and about 0.3% of it at x = ±range/2.
        double range = this.maxX - this.minX;
        double envelope = Math.pow(4.0d / (Math.pow(x / 3.141592653589793d * 800.0d / range / 180.0d * 3.141592653589793d, 4.0d) + 4.0d), 3.0d) * this.amplitude;
        return Math.sin(x / 180.0d * 3.141592653589793d * (6.283185307179586d / (range / 180.0d * 3.141592653589793d / 2.0d)) - this.phase) * envelope;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        this.topPath.reset();
        this.bottomPath.reset();
        super.onDraw(canvas);
        canvas.save();
        // Puts the origin at the centre, so x spans minX..maxX and y = 0 is the middle line.
        canvas.translate(this.width / 2, this.height / 2);
        this.topPath.moveTo((float) this.minX, (float) computeWaveY(this.minX));
        this.bottomPath.moveTo((float) this.minX, (float) computeWaveY(this.minX));
        for (double x = this.minX; x <= this.maxX; x += 1.0d) {
            double y = computeWaveY(x);
            this.topPath.lineTo((float) x, (float) y);
            this.bottomPath.lineTo((float) x, -((float) y));
        }
        for (int barIndex = 0; barIndex < this.barCount; barIndex++) {
            double minX = this.minX;
            // For example, width 400 gives barSpacing (400/41)/3 = 3 in integer division, so bar 0
            // sits at x = −199 and bar 40 near 191, each 2 px wide.
            int barX = (int) ((this.maxX - minX) / this.barCount * barIndex + ((this.barSpacing / 2) + minX));
            int waveY = (int) computeWaveY(barX);
            int mirroredWaveY = -waveY;
            // barExtra pushes each end away from the centre line, so bars keep a minimum length
            // where the wave is 0; both rectangles then reach back to the centre line.
            int startBarY = waveY >= 0 ? waveY + this.barExtra : waveY - this.barExtra;
            int mirrorBarY = mirroredWaveY <= 0 ? mirroredWaveY - this.barExtra : mirroredWaveY + this.barExtra;
            canvas.drawRect(barX - (this.barSpacing / 2), startBarY, (this.barSpacing / 2) + barX, 0.0f, this.linePaint);
            canvas.drawRect(barX - (this.barSpacing / 2), mirrorBarY, (this.barSpacing / 2) + barX, 0.0f, this.fillPaint);
        }
        canvas.restore();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        this.halfHeight = this.height / 2;
        this.minX = -this.width / 2;
        this.maxX = this.width / 2;
        this.barSpacing = (this.width / this.barCount) / 3;
        this.linePaint.setColor(Color.parseColor("#992D332E"));
        this.linePaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#992D332E"));
        this.fillPaint.setStyle(Paint.Style.FILL);
        setMeasuredDimension(this.width, this.height);
        this.phase = 0.0d;
        // Phase and amplitude restart at zero on each measure pass.
        this.amplitude = (float) ((this.halfHeight * 0.0d) * 1.0d);
        postInvalidate();
    }

    public void setColor(int color) {
        this.linePaint.setColor(color);
        this.fillPaint.setColor(color);
        postInvalidate();
    }

    public void setPerHeight(float perHeight) {
        // Replaces the initial padding of 15 with 5 and starts the animator.
        this.barExtra = 5;
        this.perHeight = perHeight;
        this.waveAnimator.start();
    }
}
