/*
 * Click handler for TaskStatusDialog buttons selected by caseIndex: 0 dismisses, 1 dismisses and
 * reports cancel, and any other value opens a WebActivity on a support chat address with a
 * localized title, then reports confirm with the clicked view.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.web.WebActivity;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;
import app.dialog.TaskStatusDialog;

public final class CustomerServiceListener implements View.OnClickListener {
    public final TaskStatusDialog dialog;
    public final int caseIndex;

    public CustomerServiceListener(TaskStatusDialog taskStatusDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = taskStatusDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1: {
                this.dialog.dismiss();
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            default: {
                // Opens the online customer service page
                Intent intent = new Intent(this.dialog.getContext(), WebActivity.class);
                // The extra keys webUrl and webTitle must match the names the receiving activity
                // reads.
                intent.putExtra("webUrl", "https://support.example/chat");
                // The title and the launch both use the dialog's context, so the dialog must still
                // be attached when clicked.
                intent.putExtra("webTitle", this.dialog.getContext().getString(R.string.mine_customer_online));
                this.dialog.getContext().startActivity(intent);
                // This branch does not dismiss the dialog, so it stays open behind the web page
                // unless the callback closes it.
                DialogChoiceCallback callbackAfterOpen = this.dialog.getDialogChoiceCallback();
                if (callbackAfterOpen != null) {
                    callbackAfterOpen.onConfirm(view);
                }
                break;
            }
        }
    }
}
