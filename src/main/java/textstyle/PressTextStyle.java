/*
 * Gives a SuperTextView press feedback: touch events set the pressed flag and swap text colours,
 * and draw paints a filled rounded rectangle while pressed. onTouch and draw share the pressed
 * flag and the colour fields, and -99 in a colour field means unset, so that effect is skipped.
 * The Path and RectF are created on first draw and then reused.
 */
package textstyle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.coorchice.library.SuperTextView;

import app.callback5.TextAdjuster;

/**
 * PressTextStyle（按压）
 *
 */
public final class PressTextStyle extends TextAdjuster {
    /**
     * 按压时的背景颜色
     */
    public int fillColor;
    /**
     * 按压时的文字颜色
     */
    public int pressTextColor;
    /**
     * 正常时的文字颜色
     */
    public int normalTextColor;
    /**
     * 是否按压
     */
    public boolean pressed;
    /**
     * 绘制用的缓存对象
     */
    public Path path;
    public RectF rect;
    /**
     * Not created here; draw uses it whenever a pressed fill is drawn, so it must be set before
     * the first press.
     */
    public Paint paint;

    @Override
    public final void draw(SuperTextView view, Canvas canvas) {
        if (pressed && fillColor != -99) {
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (rect == null) {
                rect = new RectF();
            } else {
                rect.setEmpty();
            }

            float strokeWidth = view.getStrokeWidth();
            // The fill is inset by the stroke width on every side, e.g. a 100x40 view with stroke
            // 2 fills 2..98 by 2..38, and is rounded with the view's corner radii.
            rect.set(strokeWidth, strokeWidth, view.getWidth() - strokeWidth, view.getHeight() - strokeWidth);
            path.addRoundRect(rect, view.getCorners(), Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void onTouch(SuperTextView view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // The colour in effect at the first press is captured once as the normal colour,
                // so release can restore it.
                if (normalTextColor == -99) {
                    normalTextColor = view.getCurrentTextColor();
                }
                if (pressTextColor != -99 && view.getCurrentTextColor() != pressTextColor) {
                    view.setTextColor(pressTextColor);
                    // After a colour change it returns without postInvalidate, relying on the
                    // redraw from setTextColor to show the fill.
                    return;
                }
                if (fillColor != -99) {
                    view.postInvalidate();
                    return;
                }
                return;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Only the text colour is restored here; the fill stops because draw checks
                // pressed, which is now false.
                if (normalTextColor != -99 && view.getCurrentTextColor() != normalTextColor) {
                    view.setTextColor(normalTextColor);
                    return;
                }
                if (fillColor != -99) {
                    view.postInvalidate();
                    return;
                }
                return;
            default:
        }
    }
}
