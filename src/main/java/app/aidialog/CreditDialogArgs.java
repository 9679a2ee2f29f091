/*
 * Supplies one argument of NotEnoughCreditsDialog on demand, chosen by an index fixed at
 * construction, and reads the dialog's arguments Bundle again on each invoke. Indexes 0 to 5 map
 * to funcType, isAgain, price, entryPage, functionName and subFeature. Any other index reads
 * triggerReason. The result is an Object, so callers must cast it to the type each index yields:
 * String, Boolean or Integer.
 */
package app.aidialog;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class CreditDialogArgs implements Function0 {
    public final int index;
    public final NotEnoughCreditsDialog owner;

    public CreditDialogArgs(NotEnoughCreditsDialog notEnoughCreditsDialog, int n) {
        this.index = n;
        this.owner = notEnoughCreditsDialog;
    }

    @Override
    public final Object invoke() {
        NotEnoughCreditsDialog notEnoughCreditsDialog = this.owner;
        switch (this.index) {
            case 5: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                // String keys fall back to a default both when the Bundle is missing and when the
                // key is absent or null, so these cases never return null.
                if (bundle == null) return "";
                String string = bundle.getString("subFeature");
                if (string == null) return "";
                return string;
            }
            case 4: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                if (bundle == null) return "";
                String string = bundle.getString("functionName");
                if (string == null) return "";
                return string;
            }
            case 3: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                if (bundle == null) return "";
                String string = bundle.getString("entryPage");
                if (string == null) return "";
                return string;
            }
            case 2: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                // The 200 fallback applies only when there is no Bundle at all. A Bundle without a
                // price key yields 0, the Bundle.getInt default.
                if (bundle == null) return 200;
                int n = bundle.getInt("price");
                return n;
            }
            case 1: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                if (bundle == null) return false;
                boolean isAgain = bundle.getBoolean("isAgain");
                Boolean boxed = isAgain;
                return boxed;
            }
            case 0: {
                Bundle bundle = notEnoughCreditsDialog.getArguments();
                if (bundle == null) return "AIWritten_NotEnough";
                String string = bundle.getString("funcType");
                if (string == null) return "AIWritten_NotEnough";
                return string;
            }
        }
        // Reached for any index outside 0 to 5, such as 6 or -1, with credit_insufficient as its
        // fallback.
        Bundle bundle = notEnoughCreditsDialog.getArguments();
        if (bundle == null) return "credit_insufficient";
        String string = bundle.getString("triggerReason");
        if (string == null) return "credit_insufficient";
        return string;
    }
}
