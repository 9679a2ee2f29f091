/*
 * Keeps the detail screen's tabs in step with its two-page ViewPager2 and reports page changes to
 * the view model. On each selection it sends a click report unless the activity's enabled flag is
 * set. It then clears that flag and asks the activity to update its tabs.
 */
package app.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity;

public final class DetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final RealTimeSTTDetailActivity activity;

    public DetailPageChangeCallback(RealTimeSTTDetailActivity realTimeSTTDetailActivity) {
        this.activity = realTimeSTTDetailActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        RealTimeSTTDetailActivity realTimeSTTDetailActivity = this.activity;
        // The flag is cleared after every selection, so setting it true skips the report for the
        // next selection only.
        if (!realTimeSTTDetailActivity.getEnabled()) {
            KeypointsViewModel viewModel = realTimeSTTDetailActivity.getViewModel();
            String tab = "summary";
            // Position 0 reports "transcript"; any other position, such as 1, reports "summary".
            if (position == 0) {
                tab = "transcript";
            }
            KeypointsViewModel.reportClickButton(viewModel, tab);
        }
        realTimeSTTDetailActivity.setEnabled(false);
        realTimeSTTDetailActivity.updateTabs(position);
    }
}
