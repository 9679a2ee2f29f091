/*
 * A ScrollView that pairs its touch interception with a gesture detector. Both constructors build
 * the detector the same way, with a GestureListener given this view and the value 3.
 */
package com.melvovan.reccloud.ui.widgets;

import app.gesture.GestureListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public final GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, 3));
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Intercepts only when both agree. Because of short-circuit evaluation, the detector sees
        // only the events the ScrollView itself would have intercepted.
        return super.onInterceptTouchEvent(motionEvent) && this.gestureDetector.onTouchEvent(motionEvent);
    }

    public CustomScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, 3));
    }
}
