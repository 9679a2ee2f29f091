/*
 * Applies a video aspect choice from an AiKeywordDialog whose binding is a
 * HomeDialogChooseVideoAspectBinding. Mode 0 marks the land option as chosen and any other mode
 * marks the vertica option. Each branch swaps the two icons, text colours and check marks, reports
 * 0 or 1 to the presenter through setVideoAspect, then dismisses the dialog.
 */
package app.choosedialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoAspectBinding;

import app.aidialog.AiKeywordDialog;
import app.textvideo.BasicTextVideoDialogListener;

public final class OrientationClickListener implements View.OnClickListener {
    /**
     * Mode 0 selects the land layout and setVideoAspect(0); every other value, not only 1, selects
     * vertica and setVideoAspect(1).
     */
    public final int mode;
    public final AiKeywordDialog dialog;

    public OrientationClickListener(
            AiKeywordDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Both branches update the same six views, so the option that was not chosen gets
                // its icon, colour and mark reset; leaving one out could keep the previous choice
                // marked.
                AiKeywordDialog aiKeywordDialog = this.dialog;
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).tvLandChoose.setVisibility(View.VISIBLE);
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).icLand.setBackground(aiKeywordDialog.activity.getDrawable(R.mipmap.home_tv_land_choose));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).icVertica.setBackground(aiKeywordDialog.activity.getDrawable(R.mipmap.home_tv_vertica));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).tvLand.setTextColor(ContextCompat.getColor(aiKeywordDialog.activity, R.color.green_end));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).tvVertica.setTextColor(ContextCompat.getColor(aiKeywordDialog.activity, R.color.textLightBlackColor_60));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog.getBinding()).tvVerticaChoose.setVisibility(View.GONE);
                // The presenter is cast through Object to BasicTextVideoDialogListener; a
                // presenter of another type throws ClassCastException here, while a null one
                // passes the cast and is skipped below.
                BasicTextVideoDialogListener basicTextVideoDialogListener = (BasicTextVideoDialogListener) (Object) aiKeywordDialog.presenter;
                if (basicTextVideoDialogListener != null) {
                    basicTextVideoDialogListener.setVideoAspect(0);
                }
                // Dismissal comes after setVideoAspect, so the presenter receives the value before
                // the dialog closes, and it still runs when there is no presenter.
                aiKeywordDialog.dismiss();
                break;
            default:
                AiKeywordDialog aiKeywordDialog2 = this.dialog;
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).icLand.setBackground(aiKeywordDialog2.activity.getDrawable(R.mipmap.home_tv_land));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).icVertica.setBackground(aiKeywordDialog2.activity.getDrawable(R.mipmap.home_tv_vertica_choose));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).tvLand.setTextColor(ContextCompat.getColor(aiKeywordDialog2.activity, R.color.textLightBlackColor_60));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).tvVertica.setTextColor(ContextCompat.getColor(aiKeywordDialog2.activity, R.color.green_end));
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).tvVerticaChoose.setVisibility(View.VISIBLE);
                ((HomeDialogChooseVideoAspectBinding) aiKeywordDialog2.getBinding()).tvLandChoose.setVisibility(View.GONE);
                // Reports 1 for vertica, the counterpart of the 0 sent in the first branch.
                BasicTextVideoDialogListener basicTextVideoDialogListener2 = (BasicTextVideoDialogListener) (Object) aiKeywordDialog2.presenter;
                if (basicTextVideoDialogListener2 != null) {
                    basicTextVideoDialogListener2.setVideoAspect(1);
                }
                aiKeywordDialog2.dismiss();
        }
    }
}
