package ui.main;

import com.melvovan.reccloud.databinding.ActivityMainBinding;
import com.melvovan.reccloud.ui.page.MainActivity;

import q8.ResultUtils;

/**
 * Case 0 marks the activity initialized before it notifies ResultUtils. Every other id reapplies
 * currentTab to the view pager with no scroll animation.
 */
public final class MainActivityRunnable implements Runnable {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.caseId) {
            case 0:
                // The flag is set before the ready callback, so code that runs inside
                // onActivityReady already sees the activity as initialized.
                mainActivity.isInitialized = true;
                ResultUtils.onActivityReady(mainActivity);
                return;
            default:
                int i = MainActivity.DEFAULT_TAB;
                ((ActivityMainBinding) mainActivity.getBinding()).viewPager.setCurrentItem(mainActivity.currentTab, false);
                return;
        }
    }
}
