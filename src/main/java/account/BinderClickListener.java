/*
 * Sends clicks from the binder screen to one of two static handlers on the activity, chosen by the
 * case number given at construction.
 */
package account;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountBinderActivity;

public final class BinderClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountBinderActivity activity;

    public BinderClickListener(AccountBinderActivity accountBinderActivity, int i) {
        this.caseId = i;
        this.activity = accountBinderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 routes to closeClick; every other value routes to confirmClick.
        switch (this.caseId) {
            case 0:
                AccountBinderActivity.closeClick(this.activity, view);
                return;
            default:
                AccountBinderActivity.confirmClick(this.activity, view);
                return;
        }
    }
}
