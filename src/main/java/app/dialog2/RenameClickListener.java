/*
 * Click handler for TitleRenameDialog, where caseIndex 0 acts as confirm and any other value as
 * cancel. Confirm reads the name field and turns null text into an empty string. Only when the
 * length is between 1 and the dialog's maxLength does it pass the name to onRename and dismiss;
 * otherwise the dialog stays open and nothing is reported. Cancel dismisses, clears the field and
 * runs onCancel if set.
 */
package app.dialog2;

import android.text.Editable;
import android.view.View;

import com.melvovan.reccloud.databinding.StTitleRenameBlackBinding;

import app.functions.Callback2;
import app.textspeech.MoreEditAction;

public final class RenameClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TitleRenameDialog dialog;

    public RenameClickListener(TitleRenameDialog titleRenameDialog, int i) {
        this.caseIndex = i;
        this.dialog = titleRenameDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                TitleRenameDialog titleRenameDialog = this.dialog;
                Editable text = ((StTitleRenameBlackBinding) titleRenameDialog.getBinding()).etNameInput.getText();
                String name;
                if (text != null) {
                    name = text.toString();
                } else {
                    name = null;
                }
                if (name == null) {
                    name = "";
                }
                // Only a non-empty name within the allowed length is accepted
                if (name.length() > 0 && name.length() <= ((Number) titleRenameDialog.maxLength.getValue()).intValue()) {
                    Callback2 onRename = titleRenameDialog.onRename;
                    if (onRename != null) {
                        onRename.invoke(name);
                    }
                    // Dismiss comes after onRename, so the callback runs while the dialog is still
                    // showing.
                    titleRenameDialog.dismiss();
                }
                return;
            }
            default: {
                TitleRenameDialog titleRenameDialog = this.dialog;
                titleRenameDialog.dismiss();
                ((StTitleRenameBlackBinding) titleRenameDialog.getBinding()).etNameInput.setText("");
                // The field is cleared before onCancel runs, so the callback sees an empty input.
                MoreEditAction onCancel = titleRenameDialog.onCancel;
                if (onCancel != null) {
                    onCancel.invoke();
                }
                return;
            }
        }
    }
}
