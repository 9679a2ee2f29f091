/*
 * A no-argument Kotlin function that reacts to the media import dialog for one of two types. Type
 * 0 forwards to the dialog's cancel callback if one is set. Every other type shows a short toast
 * about the replica reference limit.
 */
package app.filepicker;

import com.blankj.utilcode.util.ToastUtils;
import com.melvovan.reccloud.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplicaLimitAction implements Function0 {
    public final int type;
    public final MediaImportDialog dialog;

    public ReplicaLimitAction(MediaImportDialog mediaImportDialog, int type) {
        this.type = type;
        this.dialog = mediaImportDialog;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit, because a Kotlin Function0 caller expects a value.
        Unit unit = Unit.INSTANCE;
        MediaImportDialog mediaImportDialog = this.dialog;
        switch (this.type) {
            case 0:
                Function0 function0 = mediaImportDialog.onCancel;
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            default:
                // getString reads from the dialog's resources, so this needs the dialog to be
                // attached to a context.
                ToastUtils.showShort(mediaImportDialog.getString(R.string.key_new_video_replica_reference_limit_tips));
                return unit;
        }
    }
}
