/*
 * Lazy value supplier for CommunalDialog2: each instance reads one entry of the dialog's argument
 * bundle, picked by the kind given at construction. Kinds 0 to 7 and the default map to closeShow,
 * title, tips, btnLeftStr, btnRightStr, ligntText, ligntColor, ligntTextIsTips and isTextBold.
 * Strings fall back to an empty string when either the bundle or the key is missing, so they never
 * come back null. Non-string values fall back only when there is no bundle at all; a bundle
 * without the key yields the Bundle defaults of false or 0 instead.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogArgs implements Function0 {
    /**
     * Selects the key read by invoke; any value outside 0 to 7, negative included, reads
     * isTextBold.
     */
    public final int kind;
    public final CommunalDialog2 owner;

    public ConfirmDialogArgs(CommunalDialog2 communalDialog2, int kind) {
        this.kind = kind;
        this.owner = communalDialog2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CommunalDialog2 communalDialog2 = this.owner;
        switch (kind) {
            case 0:
                // getArguments is called on every invoke, so the value reflects the bundle at call
                // time rather than at construction.
                BaseBundle arguments = communalDialog2.getArguments();
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("closeShow"));
                }
                return false;
            case 1:
                BaseBundle arguments2 = communalDialog2.getArguments();
                if (arguments2 != null) {
                    String title = arguments2.getString("title");
                    if (title != null) {
                        return title;
                    }
                }
                return "";
            case 2:
                BaseBundle arguments3 = communalDialog2.getArguments();
                if (arguments3 != null) {
                    String tips = arguments3.getString("tips");
                    if (tips != null) {
                        return tips;
                    }
                }
                return "";
            case 3:
                BaseBundle arguments4 = communalDialog2.getArguments();
                if (arguments4 != null) {
                    String leftButtonText = arguments4.getString("btnLeftStr");
                    if (leftButtonText != null) {
                        return leftButtonText;
                    }
                }
                return "";
            case 4:
                BaseBundle arguments5 = communalDialog2.getArguments();
                if (arguments5 != null) {
                    String rightButtonText = arguments5.getString("btnRightStr");
                    if (rightButtonText != null) {
                        return rightButtonText;
                    }
                }
                return "";
            case 5:
                BaseBundle arguments6 = communalDialog2.getArguments();
                if (arguments6 != null) {
                    String lightText = arguments6.getString("ligntText");
                    if (lightText != null) {
                        return lightText;
                    }
                }
                return "";
            case 6:
                BaseBundle arguments7 = communalDialog2.getArguments();
                if (arguments7 != null) {
                    // Example: a bundle holding ligntColor 255 returns 255 boxed, a bundle lacking
                    // the key returns 0, and no bundle at all returns -1.
                    return Integer.valueOf(arguments7.getInt("ligntColor"));
                }
                return -1;
            case 7:
                BaseBundle arguments8 = communalDialog2.getArguments();
                if (arguments8 != null) {
                    return Boolean.valueOf(arguments8.getBoolean("ligntTextIsTips"));
                }
                // With no bundle this yields true, but a bundle that lacks the key yields false
                // from getBoolean.
                return true;
            default:
                BaseBundle arguments9 = communalDialog2.getArguments();
                if (arguments9 != null) {
                    return Boolean.valueOf(arguments9.getBoolean("isTextBold"));
                }
                return true;
        }
    }
}
