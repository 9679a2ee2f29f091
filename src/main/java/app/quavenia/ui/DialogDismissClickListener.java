/*
 * Click handler that closes a WatermarkRemoveCompareDialog, with a mode fixed at construction
 * choosing the switch branch; mode 0 and every other value both dismiss the same dialog.
 */
package app.quavenia.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final WatermarkRemoveCompareDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * Any int is accepted as mode; it only picks the branch taken in onClick.
     */
    public DialogDismissClickListener(WatermarkRemoveCompareDialog watermarkRemoveCompareDialog, int mode) {
        this.mode = mode;
        this.dialog = watermarkRemoveCompareDialog;
    }
}
