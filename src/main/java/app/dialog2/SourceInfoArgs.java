/*
 * Lazy supplier of BuyQuotaDialog's string arguments, reading one bundle entry per instance. The
 * kind given at construction selects the key: 0 reads sourceNum, 1 sourceSpace, 2 entryPage, 3
 * functionName, and any other value subFeature. Each branch returns the stored string, or an empty
 * string when the bundle or the key is missing, so the Object result is always a non-null String.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class SourceInfoArgs implements Function0 {
    /**
     * Any value outside 0 to 3, negative included, reads subFeature.
     */
    public final int kind;
    public final BuyQuotaDialog owner;

    public SourceInfoArgs(BuyQuotaDialog buyQuotaDialog, int kind) {
        this.kind = kind;
        this.owner = buyQuotaDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BuyQuotaDialog buyQuotaDialog = this.owner;
        switch (kind) {
            case 0:
                // getArguments is called on each invoke, so the value tracks the dialog's bundle
                // at call time.
                BaseBundle arguments = buyQuotaDialog.getArguments();
                if (arguments != null) {
                    // sourceNum is read with getString, so an entry stored under another type
                    // reads as null and becomes the empty string.
                    String string = arguments.getString("sourceNum");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            case 1:
                BaseBundle arguments2 = buyQuotaDialog.getArguments();
                if (arguments2 != null) {
                    String string2 = arguments2.getString("sourceSpace");
                    if (string2 != null) {
                        return string2;
                    }
                }
                return "";
            case 2:
                BaseBundle arguments3 = buyQuotaDialog.getArguments();
                if (arguments3 != null) {
                    String string3 = arguments3.getString("entryPage");
                    if (string3 != null) {
                        return string3;
                    }
                }
                return "";
            case 3:
                BaseBundle arguments4 = buyQuotaDialog.getArguments();
                if (arguments4 != null) {
                    String string4 = arguments4.getString("functionName");
                    if (string4 != null) {
                        return string4;
                    }
                }
                return "";
            default:
                BaseBundle arguments5 = buyQuotaDialog.getArguments();
                if (arguments5 != null) {
                    String string5 = arguments5.getString("subFeature");
                    if (string5 != null) {
                        return string5;
                    }
                }
                return "";
        }
    }
}
