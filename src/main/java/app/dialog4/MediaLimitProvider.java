/*
 * Lazily reads the media import dialog's limits: caseId 0 gives maximum duration, any other id
 * maximum size, and 0 when the dialog has no arguments.
 */
package app.dialog4;

import android.os.BaseBundle;

public final class MediaLimitProvider implements kotlin.jvm.functions.Function0<Long> {
    public final int caseId;
    public final MediaImportDialog dialog;

    public MediaLimitProvider(MediaImportDialog mediaImportDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = mediaImportDialog;
    }

    @Override
    public final Long invoke() {
        switch (this.caseId) {
            case 0:
                BaseBundle arguments = this.dialog.getArguments();
                return Long.valueOf(arguments != null ? arguments.getLong("maxDuration") : 0L);
            default:
                BaseBundle arguments2 = this.dialog.getArguments();
                return Long.valueOf(arguments2 != null ? arguments2.getLong("maxSize") : 0L);
        }
    }
}
