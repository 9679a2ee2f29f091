/*
 * Lazy supplier of TipDialog's texts, reading one string from the dialog's argument bundle per
 * instance. The kind chosen at construction selects the key: 0 reads tips, 1 title, 2 cancel, and
 * any other value confirm. A missing bundle or key gives an empty string, so the result is never
 * null.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class DialogTextArgs implements Function0 {
    /**
     * Fixed for the lifetime of the instance; values other than 0, 1 and 2 all read confirm.
     */
    public final int kind;
    public final TipDialog owner;

    public DialogTextArgs(TipDialog tipDialog, int kind) {
        this.kind = kind;
        this.owner = tipDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TipDialog tipDialog = this.owner;
        switch (kind) {
            case 0:
                // Looked up on each invoke, so the text follows the bundle as it is when the value
                // is requested.
                BaseBundle arguments = tipDialog.getArguments();
                if (arguments != null) {
                    String tips = arguments.getString("tips");
                    if (tips != null) {
                        return tips;
                    }
                }
                return "";
            case 1:
                BaseBundle arguments2 = tipDialog.getArguments();
                if (arguments2 != null) {
                    String title = arguments2.getString("title");
                    if (title != null) {
                        return title;
                    }
                }
                return "";
            case 2:
                BaseBundle arguments3 = tipDialog.getArguments();
                if (arguments3 != null) {
                    String cancelText = arguments3.getString("cancel");
                    if (cancelText != null) {
                        return cancelText;
                    }
                }
                return "";
            default:
                BaseBundle arguments4 = tipDialog.getArguments();
                if (arguments4 != null) {
                    String confirmText = arguments4.getString("confirm");
                    if (confirmText != null) {
                        return confirmText;
                    }
                }
                return "";
        }
    }
}
