/*
 * Click handler for option choices in the generate-setting dialog, each instance bound to one
 * option value and an action code. Code 0 stores the value as the first option, and any other code
 * stores it as the second. Either way it refreshes that option's views and then passes the whole
 * new setting to the dialog's optional change handler.
 */
package app.welvimex;

import android.view.View;

public final class GenerateSettingOptionListener implements View.OnClickListener {
    public final int action;
    public final GenerateSettingDialog owner;
    public final String value;

    public GenerateSettingOptionListener(GenerateSettingDialog generateSettingDialog, String str, int i) {
        this.action = i;
        this.owner = generateSettingDialog;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GenerateSettingDialog generateSettingDialog = this.owner;
                // Mask 6 keeps the second option and removeAudio from the current setting, so the
                // null and false passed here are ignored and only the first option becomes
                // this.value.
                generateSettingDialog.setting = GenerateSetting.copy$default(generateSettingDialog.setting, this.value, null, false, 6);
                generateSettingDialog.refreshFirstOption();
                QuaveRioHandler quaveRioHandler = generateSettingDialog.onSettingChanged;
                if (quaveRioHandler != null) {
                    quaveRioHandler.invoke(generateSettingDialog.setting);
                    return;
                }
                return;
            default:
                GenerateSettingDialog generateSettingDialog2 = this.owner;
                // Mask 5 keeps the first option and removeAudio, so only the second option is
                // replaced.
                generateSettingDialog2.setting = GenerateSetting.copy$default(generateSettingDialog2.setting, null, this.value, false, 5);
                generateSettingDialog2.refreshSecondOption();
                QuaveRioHandler quaveRioHandler2 = generateSettingDialog2.onSettingChanged;
                if (quaveRioHandler2 != null) {
                    quaveRioHandler2.invoke(generateSettingDialog2.setting);
                    return;
                }
                return;
        }
    }
}
