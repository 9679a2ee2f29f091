/*
 * Handles clicks in a background-music option dialog. Action 0 closes, 1 and 2 store option index
 * 0 or 1 in selectedIndex and redraw the options, and any other code reports the choice to
 * onSelectedCallback and closes.
 */
package app.subtitle;

import android.view.View;

import com.melvovan.reccloud.databinding.HomeDialogBgMusicBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final HomeOptionDialog dialog;

    public DialogChoiceClickListener(HomeOptionDialog homeOptionDialog, int action) {
        this.action = action;
        this.dialog = homeOptionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                {
                    HomeOptionDialog dialog = this.dialog;
                    // selectedIndex is written straight into the dialog, and refreshBgMusicView is
                    // then called so the view can reflect the new index.
                    dialog.selectedIndex = 0;
                    dialog.refreshBgMusicView();
                    return;
                }
            case 2:
                {
                    HomeOptionDialog dialog = this.dialog;
                    dialog.selectedIndex = 1;
                    dialog.refreshBgMusicView();
                    return;
                }
            default:
                {
                    HomeOptionDialog dialog = this.dialog;
                    // The confirmed value comes from llChooseHave's selected flag in the binding,
                    // not from selectedIndex. The callback fires before dismiss, and without a
                    // callback the click only closes the dialog.
                    Function1<? super Integer, Unit> onConfirm = dialog.onSelectedCallback;
                    if (onConfirm != null) {
                        // 1 when the "choose existing" option is selected, else 0
                        onConfirm.invoke(((HomeDialogBgMusicBinding) dialog.getBinding()).llChooseHave.isSelected() ? 1 : 0);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
