/*
 * Lazy-value supplier for BuyDialog arguments, where caseIndex picks which bundle key invoke
 * reads, so one class serves several properties. Each branch reads the fragment's arguments at
 * call time. It falls back to a default when the bundle is absent or a string key is missing:
 * false for isNumError, 5 for spaceLimit, and an empty string for entryPage, functionName,
 * subFeature and leftBtnStr.
 */
package app.dialog2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class ArgumentReader implements Function0 {
    public final int caseIndex;
    public final BuyDialog fragment;

    public ArgumentReader(BuyDialog buyDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = buyDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BaseBundle arguments = this.fragment.getArguments();
                // getBoolean already gives false for a missing key, so the null check only guards
                // an absent bundle; the result is boxed into Object.
                return arguments != null ? arguments.getBoolean("isNumError") : false;
            }
            case 1: {
                BaseBundle arguments = this.fragment.getArguments();
                // The default of 5 applies only when there are no arguments at all; a bundle
                // without spaceLimit gets getLong's own 0.
                return arguments != null ? arguments.getLong("spaceLimit") : 5L;
            }
            case 2: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String entryPage = arguments.getString("entryPage");
                    if (entryPage != null) {
                        return entryPage;
                    }
                }
                return "";
            }
            case 3: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String functionName = arguments.getString("functionName");
                    if (functionName != null) {
                        return functionName;
                    }
                }
                return "";
            }
            case 4: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String subFeature = arguments.getString("subFeature");
                    if (subFeature != null) {
                        return subFeature;
                    }
                }
                return "";
            }
            // Any caseIndex from 5 upward, or a negative one, reads leftBtnStr.
            default: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String leftButtonText = arguments.getString("leftBtnStr");
                    if (leftButtonText != null) {
                        return leftButtonText;
                    }
                }
                return "";
            }
        }
    }
}
