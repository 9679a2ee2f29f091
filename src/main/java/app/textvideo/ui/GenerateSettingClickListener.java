/*
 * Handles clicks in the text-to-video settings dialog. Action 0 closes it. Every other action
 * flips the sound setting, syncs the sound switch and hands the new settings to the change
 * callback.
 */
package app.textvideo.ui;

import android.view.View;


import kotlin.jvm.functions.Function1;

/**
 * 点击处理
 */
public final class GenerateSettingClickListener implements View.OnClickListener {
    private final TextVideoGenerateSettingDialog dialog;
    private final int action;

    public GenerateSettingClickListener(TextVideoGenerateSettingDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if(this.action==0){
            this.dialog.dismiss();
        }else if (this.action==1) {
            TextVideoGenerateSettingDialog dialog = this.dialog;
            TextVideoGenerateSetting soundEnabled= dialog.settings;
            // Mask 7 (1+2+4) keeps resolution, aspect ratio and duration, so only soundEnabled
            // changes, to the negation of its current value.
            dialog.settings = TextVideoGenerateSetting.copyWith(soundEnabled, 0, 0, 0, !soundEnabled.soundEnabled, 7);
            // The switch is set from the stored settings, so the view shows the same state that is
            // passed to the callback.
            dialog.getBinding().switchSound.setChecked(this.dialog.settings.soundEnabled);
            Function1 callback2 = this.dialog.onSettingChanged;
            if (callback2 != null) {
                callback2.invoke(this.dialog.settings);
            }
        }else{
            TextVideoGenerateSettingDialog dialog = this.dialog;
            TextVideoGenerateSetting soundEnabled= dialog.settings;
            dialog.settings = TextVideoGenerateSetting.copyWith(soundEnabled, 0, 0, 0, !soundEnabled.soundEnabled, 7);
            dialog.getBinding().switchSound.setChecked(this.dialog.settings.soundEnabled);
            Function1 callback2 = this.dialog.onSettingChanged;
            if (callback2 != null) {
                callback2.invoke(this.dialog.settings);
            }
        }
    }
}
