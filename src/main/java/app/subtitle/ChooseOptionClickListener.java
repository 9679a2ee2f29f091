package app.subtitle;

import android.view.View;

import app.functions.Callback2;

/**
 * The action code chooses the behaviour: 0 dismisses, 1 to 3 select types 0 to 2, and any other
 * value confirms.
 */
public final class ChooseOptionClickListener implements View.OnClickListener {
    public final int action;
    public final ImportTypeDialog dialog;

    public ChooseOptionClickListener(ImportTypeDialog importTypeDialog, int action) {
        this.action = action;
        this.dialog = importTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                {
                    ImportTypeDialog dialog = this.dialog;
                    dialog.selectedType = 0;
                    dialog.updateSelection();
                    return;
                }
            case 2:
                {
                    ImportTypeDialog dialog = this.dialog;
                    dialog.selectedType = 1;
                    dialog.updateSelection();
                    return;
                }
            case 3:
                {
                    ImportTypeDialog dialog = this.dialog;
                    dialog.selectedType = 2;
                    dialog.updateSelection();
                    return;
                }
            default:
                {
                    ImportTypeDialog dialog = this.dialog;
                    Callback2 onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        // Passes the stored selection, which stays at whatever value the dialog
                        // started with if no option was tapped.
                        onConfirm.invoke(dialog.selectedType);
                    }
                    // Dismisses after the callback so the callback can still read dialog state.
                    dialog.dismiss();
                    return;
                }
        }
    }
}
