/*
 * Tracks a pinch gesture on a WaveformView. When the pinch begins, the horizontal finger span is
 * saved in the view's startSpan, and each scale step logs how far the span has moved from it. Both
 * callbacks return true so the detector keeps delivering the gesture.
 */
package app.ui;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.melvovan.reccloud.customview.WaveformView;

public final class WaveformScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final WaveformView view;

    public WaveformScaleListener(WaveformView view) {
        super();
        this.view = view;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float span = Math.abs(detector.getCurrentSpanX());
        Log.v("Ringdroid", "Scale " + (span - view.startSpan));

        // No listener is kept by the view, so the pinch is consumed without zooming.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.v("Ringdroid", "ScaleBegin " + detector.getCurrentSpanX());

        float span = Math.abs(detector.getCurrentSpanX());
        // onScale subtracts this stored start. For example, a begin span of 200 followed by a span
        // of 260 logs "Scale 60".
        view.startSpan = span;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.v("Ringdroid", "ScaleEnd " + detector.getCurrentSpanX());
    }
}
