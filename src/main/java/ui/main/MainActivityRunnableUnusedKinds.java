// Kind 0 of ui.main.MainActivityRunnable.run(), moved here verbatim: no file of the app constructs
// MainActivityRunnable with kind 0 (MainActivity posts only kind 1), and MainActivity has no
// isInitialized flag and q8.ResultUtils no onActivityReady. This file is not compiled and stays
// out of the build.
package ui.main;

import com.melvovan.reccloud.ui.page.MainActivity;

import q8.ResultUtils;

final class MainActivityRunnableUnusedKinds {
    /**
     * Every caseId except 0 returns with no effect, and case 0 sets the flag and calls
     * onActivityReady each time it runs.
     */
    static void run(MainActivity mainActivity, int caseId) {
        switch (caseId) {
            case 0:
                // The flag is set before the ready callback, so code that runs inside
                // onActivityReady already sees the activity as initialized.
                mainActivity.isInitialized = true;
                ResultUtils.onActivityReady(mainActivity);
                return;
        }
    }
}
