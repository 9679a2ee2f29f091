/*
 * Reads a long limit from the arguments of AllMediaImportDialog on demand: index 0 gives
 * maxDuration and any other index maxSize. Both fall back to 0 when there is no bundle, and
 * Bundle.getLong also returns 0 for an absent key.
 */
package app.dialogs;

import android.os.BaseBundle;

public final class LongArgumentSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final AllMediaImportDialog owner;

    public LongArgumentSupplier(AllMediaImportDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        AllMediaImportDialog allMediaImportDialog = this.owner;
        switch (this.index) {
            case 0:
                BaseBundle durationArgs = allMediaImportDialog.getArguments();
                return Long.valueOf(durationArgs != null ? durationArgs.getLong("maxDuration") : 0L);
            default:
                BaseBundle sizeArgs = allMediaImportDialog.getArguments();
                return Long.valueOf(sizeArgs != null ? sizeArgs.getLong("maxSize") : 0L);
        }
    }
}
