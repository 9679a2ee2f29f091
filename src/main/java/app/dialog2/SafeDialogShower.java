/*
 * Deferred show of a NewFunctionsDialog, run as a Runnable with the manager, the dialog and the
 * tag captured at construction. When run, it shows the dialog under the tag only if the
 * FragmentManager has not saved its state; otherwise the show is dropped and not retried.
 */
package app.dialog2;

import androidx.fragment.app.FragmentManager;

public final class SafeDialogShower implements Runnable {
    /**
     * Both kinds perform the same check and show, so the value does not change behaviour.
     */
    public final int kind;
    public final NewFunctionsDialog dialog;
    public final FragmentManager manager;
    public final String tag;

    public SafeDialogShower(FragmentManager fragmentManager, NewFunctionsDialog newFunctionsDialog, String tag, int kind) {
        this.kind = kind;
        this.manager = fragmentManager;
        this.dialog = newFunctionsDialog;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FragmentManager fragmentManager = this.manager;
        NewFunctionsDialog newFunctionsDialog = this.dialog;
        String tag = this.tag;
        // Showing after the state is saved would throw, so skip it then
        switch (kind) {
            case 0:
                // isStateSaved is checked when the Runnable runs, not when it is built, so one
                // posted before the state was saved and run after it is skipped.
                if (!fragmentManager.isStateSaved()) {
                    newFunctionsDialog.show(fragmentManager, tag);
                    return;
                }
                return;
            default:
                if (!fragmentManager.isStateSaved()) {
                    newFunctionsDialog.show(fragmentManager, tag);
                    return;
                }
                return;
        }
    }
}
