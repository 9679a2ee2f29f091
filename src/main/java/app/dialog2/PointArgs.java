/*
 * Lazy supplier of SharePointDialog's arguments, reading one bundle entry per instance, chosen by
 * kind. Kind 0 gives the sourceSpace string, kind 1 the isPointNotEnough flag, and any other value
 * the myPoint count as a Long.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class PointArgs implements Function0 {
    public final int kind;
    public final SharePointDialog owner;

    public PointArgs(SharePointDialog sharePointDialog, int kind) {
        this.kind = kind;
        this.owner = sharePointDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SharePointDialog sharePointDialog = this.owner;
        switch (kind) {
            case 0:
                BaseBundle arguments = sharePointDialog.getArguments();
                if (arguments != null) {
                    // A null string and a missing bundle both give an empty string.
                    String string = arguments.getString("sourceSpace");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            case 1:
                BaseBundle arguments2 = sharePointDialog.getArguments();
                if (arguments2 != null) {
                    return Boolean.valueOf(arguments2.getBoolean("isPointNotEnough"));
                }
                return false;
            default:
                BaseBundle arguments3 = sharePointDialog.getArguments();
                if (arguments3 != null) {
                    // A bundle without myPoint also yields 0 from getLong, matching the no-bundle
                    // fallback, so a result of 0 cannot tell a zero balance from a value that was
                    // never passed.
                    return Long.valueOf(arguments3.getLong("myPoint"));
                }
                return 0L;
        }
    }
}
