/*
 * Routes clicks on the phone-login home screen (close, phone login, other login methods, the
 * policy check and agree) to static handlers on the activity, with one listener instance per view
 * and its own case number.
 */
package account;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity;

public final class PhoneHomeClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountPhoneHomeActivity activity;

    public PhoneHomeClickListener(AccountPhoneHomeActivity accountPhoneHomeActivity, int i) {
        this.caseId = i;
        this.activity = accountPhoneHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 to 3 are explicit; any other value runs onAgreeClick.
        switch (this.caseId) {
            case 0:
                AccountPhoneHomeActivity.onCloseClick(this.activity, view);
                return;
            case 1:
                AccountPhoneHomeActivity.onLoginPhoneClick(this.activity, view);
                return;
            case 2:
                AccountPhoneHomeActivity.onOtherLoginClick(this.activity, view);
                return;
            case 3:
                AccountPhoneHomeActivity.onPolicyCheckClick(this.activity, view);
                return;
            default:
                AccountPhoneHomeActivity.onAgreeClick(this.activity, view);
                return;
        }
    }
}
