package ui.main;

import com.melvovan.reccloud.ui.page.MainActivity;


/**
 * Kind 0 (never constructed) is kept in MainActivityRunnableUnusedKinds. Every other id reapplies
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
            default:
                mainActivity.getBinding().viewPager.setCurrentItem(mainActivity.getCurrentTabIndex(), false);
                return;
        }
    }
}
