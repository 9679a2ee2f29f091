/*
 * Lazy supplier of CommunalDialog's arguments, reading one bundle entry per instance, picked by
 * the kind set at construction. Kinds 0 to 6 and the default map to ligntTextIsTips, closeShow,
 * title, tips, btnLeftStr, btnRightStr, ligntText and ligntColor. The numbering differs from the
 * supplier for CommunalDialog2, so a kind value cannot be carried between the two. Strings never
 * come back null, because a missing bundle or key gives an empty string.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class DialogStyleArgs implements Function0 {
    /**
     * Values above 6 or below 0 all read ligntColor.
     */
    public final int kind;
    public final CommunalDialog owner;

    public DialogStyleArgs(CommunalDialog communalDialog, int kind) {
        this.kind = kind;
        this.owner = communalDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CommunalDialog communalDialog = this.owner;
        switch (kind) {
            case 0:
                // The bundle is fetched on every invoke, so each call sees the arguments currently
                // set on the dialog.
                BaseBundle arguments = communalDialog.getArguments();
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("ligntTextIsTips"));
                }
                // Without a bundle the flag defaults to true; with a bundle that lacks the key,
                // getBoolean returns false.
                return true;
            case 1:
                BaseBundle arguments2 = communalDialog.getArguments();
                if (arguments2 != null) {
                    return Boolean.valueOf(arguments2.getBoolean("closeShow"));
                }
                return false;
            case 2:
                BaseBundle arguments3 = communalDialog.getArguments();
                if (arguments3 != null) {
                    String title = arguments3.getString("title");
                    if (title != null) {
                        return title;
                    }
                }
                return "";
            case 3:
                BaseBundle arguments4 = communalDialog.getArguments();
                if (arguments4 != null) {
                    String tips = arguments4.getString("tips");
                    if (tips != null) {
                        return tips;
                    }
                }
                return "";
            case 4:
                BaseBundle arguments5 = communalDialog.getArguments();
                if (arguments5 != null) {
                    String leftButtonText = arguments5.getString("btnLeftStr");
                    if (leftButtonText != null) {
                        return leftButtonText;
                    }
                }
                return "";
            case 5:
                BaseBundle arguments6 = communalDialog.getArguments();
                if (arguments6 != null) {
                    String rightButtonText = arguments6.getString("btnRightStr");
                    if (rightButtonText != null) {
                        return rightButtonText;
                    }
                }
                return "";
            case 6:
                BaseBundle arguments7 = communalDialog.getArguments();
                if (arguments7 != null) {
                    String lightText = arguments7.getString("ligntText");
                    if (lightText != null) {
                        return lightText;
                    }
                }
                return "";
            default:
                BaseBundle arguments8 = communalDialog.getArguments();
                if (arguments8 != null) {
                    // A bundle without ligntColor returns 0 here, while no bundle at all returns
                    // -1 below.
                    return Integer.valueOf(arguments8.getInt("ligntColor"));
                }
                return -1;
        }
    }
}
