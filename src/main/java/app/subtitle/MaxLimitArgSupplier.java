/*
 * Reads the duration and size limits passed to a SpeechTextMediaImportDialog. Kind 0 returns the
 * maxDuration long and every other kind returns maxSize, boxed for the Function0 caller.
 */
package app.subtitle;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class MaxLimitArgSupplier implements Function0 {
    public final int action;
    public final SpeechTextMediaImportDialog fragment;

    public MaxLimitArgSupplier(SpeechTextMediaImportDialog speechTextMediaImportDialog, int action) {
        this.action = action;
        this.fragment = speechTextMediaImportDialog;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    // A missing arguments bundle returns 0L, and so does a bundle that lacks the
                    // key, through Bundle.getLong's default.
                    return arguments != null ? arguments.getLong("maxDuration") : 0L;
                }
            default:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    return arguments != null ? arguments.getLong("maxSize") : 0L;
                }
        }
    }
}
