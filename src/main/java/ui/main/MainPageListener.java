/*
 * Keeps the main screen's tab UI in step with the pager and applies a pending history sub-tab once
 * the history page is selected.
 */
package ui.main;

import app.subtitle.PositionRunnable;

import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.databinding.FragmentHistoryBinding;
import com.melvovan.reccloud.ui.page.MainActivity;

import app.history.HistoryFragment2;

public final class MainPageListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
    @Override 
    public final void onPageSelected(int i) {
        MainActivity mainActivity = this.activity;
        // The selected position is not read here; the activity's own current tab index decides
        // what follows.
        mainActivity.updateTabUI();
        if (mainActivity.getCurrentTabIndex() == 1) {
            int historyTabType = mainActivity.getHistoryTabType();
            if (historyTabType != -1) {
                HistoryFragment2 fragment = mainActivity.getPromoDelegate();
                // If the fragment is detached, the post is skipped but the pending type is still
                // cleared below, so that request is dropped rather than kept for later.
                if (fragment.getActivity() != null) {
                    ((FragmentHistoryBinding) fragment.getBinding()).viewPager.post(new PositionRunnable(fragment, historyTabType, 14));
                }
                mainActivity.setHistoryTabType(-1);
            }
        }
    }
}
