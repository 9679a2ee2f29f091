/*
 * Routes a click on an account-center view to one of the activity's static handlers, chosen by an
 * integer fixed when the listener is built. One class serves several views: each view gets its own
 * instance with a different case number, and onClick passes the activity and the clicked view
 * through unchanged.
 */
package account;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;

public final class AccountCenterClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountCenterActivity activity;

    public AccountCenterClickListener(AccountCenterActivity accountCenterActivity, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 through 6 each map to one handler; any other value, such as 7 or a negative
        // number, falls to the default and runs onFacebookRowClick.
        switch (this.caseId) {
            case 0:
                AccountCenterActivity.onCloseClick(this.activity, view);
                return;
            case 1:
                AccountCenterActivity.onAccountRowClick(this.activity, view);
                return;
            case 2:
                AccountCenterActivity.onPasswordRowClick(this.activity, view);
                return;
            case 3:
                AccountCenterActivity.onWechatRowClick(this.activity, view);
                return;
            case 4:
                AccountCenterActivity.onQqRowClick(this.activity, view);
                return;
            case 5:
                AccountCenterActivity.onDingtalkRowClick(this.activity, view);
                return;
            case 6:
                AccountCenterActivity.onGoogleRowClick(this.activity, view);
                return;
            default:
                AccountCenterActivity.onFacebookRowClick(this.activity, view);
                return;
        }
    }
}
