/*
 * Handles watermark dialog clicks by action code. Code 0 closes the dialog, and codes 1 and 2
 * toggle watermark removal and sync the switch. Any other code reports the choice to the confirm
 * callback and then closes.
 */
package app.textvideo.ui;

import android.view.View;


import kotlin.jvm.functions.Function1;

public final class WatermarkDialogClickListener implements View.OnClickListener {
    private final WatermarkSettingDialog dialog;
    private final int action;

    public WatermarkDialogClickListener(WatermarkSettingDialog watermarkSettingDialog, int action) {
        this.action = action;
        this.dialog = watermarkSettingDialog;
    }

    @Override
    public final void onClick(View v) {
      if (this.action == 0) {
          this.dialog.dismiss();
      }
      if (this.action == 1 || this.action== 2) {
          WatermarkSettingDialog dialog = this.dialog;
          dialog.watermarkRemoved = !dialog.watermarkRemoved;
          dialog.getBinding().switchRemoveWatermark.setChecked(dialog.watermarkRemoved);
      }
      if (this.action < 0 || this.action > 2) {
          WatermarkSettingDialog dialog = this.dialog;
          Function1<Boolean, kotlin.Unit> callback2 = dialog.getOnConfirm();
          if (callback2 != null) {
              // The callback receives the inverse of watermarkRemoved, so true means the watermark
              // is kept.
              callback2.invoke(!dialog.watermarkRemoved);
          }

          dialog.dismiss();
      }
    }
}
