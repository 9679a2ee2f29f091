/*
 * Lazily reads one launch argument of the media import dialog, chosen by caseId: 0 maximum
 * duration, 1 maximum size, 2 the free-time flag, anything else the function type. When the dialog
 * has no arguments bundle it yields 0, false or 0 instead of failing.
 */
package app.dialog4;

import android.os.BaseBundle;

public final class ArgumentReader implements kotlin.jvm.functions.Function0<Object> {
    public final int caseId;
    public final MediaImportDialog2 dialog;

    public ArgumentReader(MediaImportDialog2 mediaImportDialog2, int caseId) {
        this.caseId = caseId;
        this.dialog = mediaImportDialog2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                BaseBundle arguments = this.dialog.getArguments();
                return Long.valueOf(arguments != null ? arguments.getLong("maxDuration") : 0L);
            case 1:
                BaseBundle arguments2 = this.dialog.getArguments();
                return Long.valueOf(arguments2 != null ? arguments2.getLong("maxSize") : 0L);
            case 2:
                BaseBundle arguments3 = this.dialog.getArguments();
                return Boolean.valueOf(arguments3 != null ? arguments3.getBoolean("haveFreeTime") : false);
            default:
                BaseBundle arguments4 = this.dialog.getArguments();
                return Integer.valueOf(arguments4 != null ? arguments4.getInt("isFuncType") : 0);
        }
    }
}
