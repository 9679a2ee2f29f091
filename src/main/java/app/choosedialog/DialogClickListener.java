/*
 * Handles clicks in a ChooseVideoBgDialog, with one listener instance per action code chosen at
 * construction. Codes 0 and 1 update the dialog's choice and record selectedIndex, and code 2
 * requests media permission with a callback. Any other code shows a preview dialog that is created
 * on first use and reused afterwards.
 */
package app.choosedialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvovan.reccloud.R;

import app.callback5.MultiCallback;
import app.common.PermissionRequester;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 and 2 falls to the default branch.
     */
    public final int action;
    public final ChooseVideoBgDialog owner;

    public DialogClickListener(
            ChooseVideoBgDialog chooseVideoBgDialog, int action) {
        this.action = action;
        this.owner = chooseVideoBgDialog;
    }

    @Override
    public final void onClick(View view) {
        ChooseVideoBgDialog chooseVideoBgDialog = this.owner;
        switch (this.action) {
            case 0:
                // Cases 0 and 1 pass mirrored arguments: the leading 0 and the first 8 swap
                // places, green_end moves from the first colour slot to the second, and the
                // seventh argument is 1 here but 0 in case 1.
                chooseVideoBgDialog.updateBgmChoice(0, 8, 8, R.color.green_end, R.color.textLightBlackColor_60, R.color.textLightBlackColor_60, 1, null);
                chooseVideoBgDialog.selectedIndex = 0;
                break;
            case 1:
                chooseVideoBgDialog.updateBgmChoice(8, 0, 8, R.color.textLightBlackColor_60, R.color.green_end, R.color.textLightBlackColor_60, 0, null);
                chooseVideoBgDialog.selectedIndex = 1;
                break;
            case 2:
                boolean isAndroid13 = PermissionRequester.isAndroid13;
                FragmentActivity activity = chooseVideoBgDialog.activity;
                // Passes 2 and a MultiCallback tagged 14 that holds both the activity and this
                // dialog.
                PermissionRequester.requestMediaPermission(activity, 2, new MultiCallback(14, activity, chooseVideoBgDialog));
                break;
            default:
                // The preview dialog is built only on the first such click, with a change callback
                // tagged 2 bound to this dialog; later clicks show that same instance.
                if (chooseVideoBgDialog.previewDialog == null) {
                    app.speechtext2.MultiCallback changeCallback = new app.speechtext2.MultiCallback(chooseVideoBgDialog, 2);
                    FragmentActivity activity2 = chooseVideoBgDialog.activity;
                    chooseVideoBgDialog.previewDialog = new TvPreviewDialog(activity2, changeCallback);
                }
                Dialog dialog = chooseVideoBgDialog.previewDialog;
                if (dialog != null) {
                    dialog.show();
                    break;
                }
        }
    }
}
