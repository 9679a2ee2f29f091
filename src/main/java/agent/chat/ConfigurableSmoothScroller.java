/*
 * RecyclerView smooth scroller whose timing and snapping come from a mode fixed at construction.
 */
package agent.chat;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

// Mode 0 scrolls almost instantly with start snapping; mode 1 uses a fixed deceleration time.
public final class ConfigurableSmoothScroller extends LinearSmoothScroller {
    /**
     * Holds the mode despite its name: 0 and 1 select the overrides below, and any other value
     * keeps every default.
     */
    public final int $rowSpan;

    public ConfigurableSmoothScroller(Context context, int mode) {
        super(context);
        this.$rowSpan = mode;
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (this.$rowSpan) {
            case 0:
                // One millisecond for any distance dx, so the scroll finishes almost at once.
                return 1;
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public int getVerticalSnapPreference() {
        switch (this.$rowSpan) {
            case 0:
                // 1 is LinearSmoothScroller.SNAP_TO_END, which aligns the target's bottom with the
                // list's bottom.
                return 1;
            default:
                return super.getVerticalSnapPreference();
        }
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        switch (this.$rowSpan) {
            case 1:
                // Deceleration takes 600 ms whatever the distance.
                return 600;
            default:
                return super.calculateTimeForDeceleration(dx);
        }
    }
}
