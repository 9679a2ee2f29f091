/*
 * Handles two clicks of the generate-setting dialog by action code. Code 0 dismisses the dialog.
 * Any other code toggles removeAudio, syncs the switch and passes the new setting to the dialog's
 * change handler.
 */
package app.welvimex;

import android.view.View;

import com.melvovan.reccloud.databinding.DialogQuaveRioGenerateSettingBinding;

public final class GenerateSettingClickListener implements View.OnClickListener {
    public final int action;
    public final GenerateSettingDialog owner;

    public GenerateSettingClickListener(GenerateSettingDialog generateSettingDialog, int i) {
        this.action = i;
        this.owner = generateSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                GenerateSettingDialog generateSettingDialog = this.owner;
                // Mask 3 in copy$default keeps the first two fields from the current setting and
                // replaces only removeAudio with its negation; the dialog gets a new setting
                // object rather than a changed one.
                generateSettingDialog.setting = GenerateSetting.copy$default(generateSettingDialog.setting, null, null, !generateSettingDialog.setting.removeAudio, 3);
                ((DialogQuaveRioGenerateSettingBinding) generateSettingDialog.getBinding()).layoutRemoveAudioSwitch.setChecked(generateSettingDialog.setting.removeAudio);
                QuaveRioHandler quaveRioHandler = generateSettingDialog.onSettingChanged;
                // The handler is optional; when it is unset, the change stays only in the dialog's
                // setting.
                if (quaveRioHandler != null) {
                    quaveRioHandler.invoke(generateSettingDialog.setting);
                    return;
                }
                return;
        }
    }
}
