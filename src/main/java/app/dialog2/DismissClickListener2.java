/*
 * Click handler for CommunalDialog2's buttons, picking the action by the kind given at
 * construction. Kind 0 dismisses and reports a cancel, kind 1 dismisses and confirms with the
 * clicked view, and any other kind only dismisses. The numbering differs from CommunalDialog's
 * listener, where 0 is the plain dismiss.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int kind;
    public final CommunalDialog2 owner;

    public DismissClickListener2(CommunalDialog2 communalDialog2, int kind) {
        this.kind = kind;
        this.owner = communalDialog2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CommunalDialog2 communalDialog2 = this.owner;
        switch (kind) {
            case 0:
                // Dismissal happens first, so the dialog still closes when no callback is set.
                communalDialog2.dismiss();
                DialogChoiceCallback dialogChoiceCallback = communalDialog2.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                    break;
                }
                break;
            case 1:
                communalDialog2.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = communalDialog2.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    dialogChoiceCallback2.onConfirm(view);
                    return;
                }
                return;
            default:
                // No callback fires for this kind.
                communalDialog2.dismiss();
                break;
        }
    }
}
