// Kind 0 of ui.main.MainActivityAction.invoke(), moved here verbatim: no file of the app constructs
// MainActivityAction with kind 0 (MainActivity.onBackPressed moves the task to the back itself),
// and MainActivity has no exitToBackground flag. This file is not compiled and stays out of the
// build.
package ui.main;

import com.melvovan.reccloud.ui.page.MainActivity;

import kotlin.Unit;

final class MainActivityActionUnusedKinds {
    /**
     * Every caseId returns the Unit instance; only case 0 acts, and only while exitToBackground is
     * true.
     */
    static Object invoke(MainActivity mainActivity, int caseId) {
        Unit unit = Unit.INSTANCE;
        switch (caseId) {
            case 0:
                // If the flag is false, the back action does nothing here.
                if (mainActivity.exitToBackground) {
                    // With true, the whole task goes to the background whichever activity is on
                    // top, and nothing is finished.
                    mainActivity.moveTaskToBack(true);
                }
                return unit;
        }
        return unit;
    }
}
