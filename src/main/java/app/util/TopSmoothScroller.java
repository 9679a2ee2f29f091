package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.melvovan.reccloud.util.TopLayoutManager;

/**
 * Smooth scroller that snaps the target item to the top and travels faster when the jump is
 * longer.
 */
public final class TopSmoothScroller extends LinearSmoothScroller {
    public final TopLayoutManager layoutManager;

    public TopSmoothScroller(TopLayoutManager topLayoutManager, Context context) {
        super(context);
        this.layoutManager = topLayoutManager;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        // The speed per pixel shrinks as the item distance grows. For example, at 10 items and 440
        // dpi this gives 100/10*3.5/440 ≈ 0.08 ms per pixel. If the target equals the first
        // visible item, the distance counts as one item.
        return (100.0f / Math.max(1, Math.abs(getTargetPosition() - firstVisiblePosition))) * 3.5f / displayMetrics.densityDpi;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final int getVerticalSnapPreference() {
        // A value of -1 aligns the child's top edge with the parent's top.
        return -1;
    }
}
