/*
 * Handles clicks in an import-type dialog, and the action code fixed at construction picks the
 * behaviour. Code 0 closes the dialog. Codes 1 to 3 store an import type and refresh the selection
 * display. Any other code hands the stored type to the dialog's callback and then closes it. The
 * listener reads and writes the dialog's importType field directly, so confirm reports the last
 * option that was clicked.
 */
package app.subtitle;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                    // Actions 1, 2 and 3 store types 0, 1 and 2, so each stored type is one less
                    // than its action code.
                    dialog.importType = 0;
                    dialog.refreshSelection();
                    return;
                }
            case 2:
                {
                    ImportTypeDialog dialog = this.dialog;
                    dialog.importType = 1;
                    dialog.refreshSelection();
                    return;
                }
            case 3:
                {
                    ImportTypeDialog dialog = this.dialog;
                    dialog.importType = 2;
                    dialog.refreshSelection();
                    return;
                }
            default:
                {
                    ImportTypeDialog dialog = this.dialog;
                    Function1<? super Integer, Unit> onConfirm = dialog.callback;
                    if (onConfirm != null) {
                        // The callback runs before dismiss and gets whatever importType holds,
                        // which is the value the dialog started with if no option was clicked.
                        onConfirm.invoke(dialog.importType);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
