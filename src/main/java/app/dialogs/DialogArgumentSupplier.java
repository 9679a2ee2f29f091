/*
 * Reads one argument of StTryTipsDialog on demand, chosen by index: 0 gives point as a Long, 1
 * gives perPoint as an Integer, 2 gives the isFree flag, 3 gives the left button text, and any
 * other value the right button text. Without an arguments bundle the defaults are 0, 1, false and
 * empty strings.
 */
package app.dialogs;

import android.os.BaseBundle;

public final class DialogArgumentSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final StTryTipsDialog owner;

    public DialogArgumentSupplier(StTryTipsDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        StTryTipsDialog stTryTipsDialog = this.owner;
        String string = "";
        switch (this.index) {
            case 0:
                BaseBundle bundle = stTryTipsDialog.getArguments();
                return Long.valueOf(bundle != null ? bundle.getLong("point") : 0L);
            case 1:
                BaseBundle bundle2 = stTryTipsDialog.getArguments();
                // The default of 1 applies only when there is no bundle; a bundle that lacks
                // perPoint gives 0 from getInt.
                return Integer.valueOf(bundle2 != null ? bundle2.getInt("perPoint") : 1);
            case 2:
                BaseBundle bundle3 = stTryTipsDialog.getArguments();
                return Boolean.valueOf(bundle3 != null ? bundle3.getBoolean("isFree") : false);
            case 3:
                BaseBundle bundle4 = stTryTipsDialog.getArguments();
                if (bundle4 != null) {
                    String leftText = bundle4.getString("btnLeftStr");
                    if (leftText != null) {
                        return leftText;
                    }
                }
                // A bundle without the key also falls back to the empty string, so button texts
                // are never null.
                return string;
            default:
                BaseBundle bundle5 = stTryTipsDialog.getArguments();
                if (bundle5 != null) {
                    String rightText = bundle5.getString("btnRightStr");
                    if (rightText != null) {
                        return rightText;
                    }
                }
                return string;
        }
    }
}
