/*
 * Routes clicks on NewFunctionsDialog to its static handlers: kind 0 goes to handleNextClick and
 * every other kind to handleCloseClick, each receiving the owning dialog.
 */
package app.dialog2;

import android.view.View;

public final class DialogDelegateClickListener implements View.OnClickListener {
    /**
     * Only 0 is singled out; any other value, negative included, means close.
     */
    public final int kind;
    public final NewFunctionsDialog owner;

    public DialogDelegateClickListener(NewFunctionsDialog newFunctionsDialog, int kind) {
        this.kind = kind;
        this.owner = newFunctionsDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NewFunctionsDialog newFunctionsDialog = this.owner;
        switch (kind) {
            case 0:
                NewFunctionsDialog.handleNextClick(newFunctionsDialog);
                return;
            default:
                NewFunctionsDialog.handleCloseClick(newFunctionsDialog);
                return;
        }
    }
}
