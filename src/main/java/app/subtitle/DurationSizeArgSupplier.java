/*
 * Supplies the import limits of a SpeechMediaImportDialog from its fragment arguments: kind 0
 * reads maxDuration, and any other kind reads maxSize, each boxed as a Long.
 */
package app.subtitle;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class DurationSizeArgSupplier implements Function0 {
    public final int kind;
    public final SpeechMediaImportDialog fragment;

    public DurationSizeArgSupplier(SpeechMediaImportDialog speechMediaImportDialog, int kind) {
        this.kind = kind;
        this.fragment = speechMediaImportDialog;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    BaseBundle arguments = this.fragment.getArguments();
                    // A null bundle and a missing key both give 0, because Bundle.getLong defaults
                    // to 0, so a caller cannot tell an unset limit from an explicit zero.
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
