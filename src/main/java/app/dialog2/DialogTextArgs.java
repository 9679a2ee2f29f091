package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

/**
 * Lazily reads one string argument of the dialog, chosen by kind; kind 3 or any value outside 0 to
 * 2 reads "confirm".
 */
public final class DialogTextArgs implements Function0 {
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
        // A missing arguments bundle and an absent key both yield "", so callers never get null.
        switch (kind) {
            case 0:
                BaseBundle arguments = tipDialog.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("tips");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            case 1:
                BaseBundle arguments2 = tipDialog.getArguments();
                if (arguments2 != null) {
                    String string2 = arguments2.getString("title");
                    if (string2 != null) {
                        return string2;
                    }
                }
                return "";
            case 2:
                BaseBundle arguments3 = tipDialog.getArguments();
                if (arguments3 != null) {
                    String string3 = arguments3.getString("cancel");
                    if (string3 != null) {
                        return string3;
                    }
                }
                return "";
            default:
                BaseBundle arguments4 = tipDialog.getArguments();
                if (arguments4 != null) {
                    String string4 = arguments4.getString("confirm");
                    if (string4 != null) {
                        return string4;
                    }
                }
                return "";
        }
    }
}
