/*
 * ViewPager2 page callback that passes each selected page position straight to its
 * ProjectFragment's updateTabStyles.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {

    public final ProjectFragment target;

    public PageChangeForwarder(final ProjectFragment target) {
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        target.updateTabStyles(position);
    }
}
