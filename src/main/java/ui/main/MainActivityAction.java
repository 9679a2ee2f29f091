package ui.main;

import com.melvovan.reccloud.ui.page.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Kind 0 (never constructed) is kept in MainActivityActionUnusedKinds. Every other case id
 * refreshes the home view model (kind 1: the ad dialog of MainObserver is dismissed).
 */
public final class MainActivityAction implements Function0<Unit> {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }
    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.caseId) {
            case 1:
                mainActivity.getHomeViewModel().refresh();
                return unit;
            default:
                mainActivity.getHomeViewModel().refresh();
                return unit;
        }
    }
}
