package ui.main;

import com.melvovan.reccloud.ui.page.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Case 0 sends the task to the background only when exitToBackground is set. Every other case id
 * refreshes the home view model.
 */
public final class MainActivityAction implements Function0 {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.caseId) {
            case 0:
                // If the flag is false, the back action does nothing here.
                if (mainActivity.exitToBackground) {
                    mainActivity.moveTaskToBack(true);
                }
                return unit;
            case 1:
                int i2 = MainActivity.DEFAULT_TAB;
                mainActivity.getHomeViewModel().refresh();
                return unit;
            default:
                int i3 = MainActivity.DEFAULT_TAB;
                mainActivity.getHomeViewModel().refresh();
                return unit;
        }
    }
}
