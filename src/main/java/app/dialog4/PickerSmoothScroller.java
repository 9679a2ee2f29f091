/*
 * Smooth scroller for the picker layout manager that moves items at a fixed speed and finishes by
 * centring the target view in the layout. The scroll direction is judged against the first
 * attached child's adapter position, and once the target is laid out its centre offset is
 * corrected with a short linear animation.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.ui.dialog.home.videosubtilies.PickerLayoutManager;

public final class PickerSmoothScroller extends LinearSmoothScroller {
    public final PickerLayoutManager manager;

    public PickerSmoothScroller(PickerLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel scale inversely with screen density; at 480 dpi this gives about
        // 0.052 ms per pixel, so 1000 px takes roughly 52 ms.
        return 25.0f / displayMetrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        // Zero is the base class's snap-to-any preference, so no edge alignment is forced;
        // centring is handled in onTargetFound.
        return 0;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // With no attached children there is no reference position, so no direction can be given.
        if (getChildCount() == 0) {
            return null;
        }
        PickerLayoutManager pickerLayoutManager = this.manager;
        // A target before the first visible child scrolls backward (-1), and anything at or after
        // it scrolls forward (+1).
        int direction = targetPosition < pickerLayoutManager.getPosition(pickerLayoutManager.getChildAt(0)) ? -1 : 1;
        // Orientation 0 is RecyclerView's horizontal constant, so the vector lies on the x axis;
        // any other value scrolls along y.
        return this.manager.orientation == 0 ?
                new PointF((float) direction, 0.0f) :
                new PointF(0.0f, (float) direction);
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action updateAction) {
        int dx;
        int dy;
        RecyclerView recyclerView = this.manager.recyclerView;
        if (recyclerView != null) {
            // Offset that brings the target view's center to the center of the layout
            if (this.manager.orientation == 0) {
                // Example: a layout width of 1000 and a target at left 600, width 200, give dx =
                // 500 - 700 = -200, so the update below scrolls 200 px forward.
                dx = (this.manager.getWidth() / 2) - (targetView.getLeft() + (targetView.getWidth() / 2));
            } else {
                dx = 0;
            }
            if (this.manager.orientation == 1) {
                dy = (this.manager.getHeight() / 2) - (targetView.getTop() + (targetView.getHeight() / 2));
            } else {
                dy = 0;
            }
            // Any non-zero offset starts the move, so a target on either side of centre gets a
            // correction here.
            if (dx != 0 || dy != 0) {
                // The offsets are negated because they describe how far the view must move, while
                // the action takes scroll distance; the animation lasts 100 ms.
                updateAction.update(-dx, -dy, 100, new LinearInterpolator());
            }
        }
    }
}
