/*
 * Observes LiveData for the login screen and hands each new value to one of two static activity
 * handlers, picked by the case number.
 */
package account;

import androidx.lifecycle.Observer;

import app.request2.UserRequest;
import com.dratalor.accountui.ui.activity.AccountLoginActivity;

public final class LoginLiveDataObserver implements Observer {
    public final int caseId;
    public final AccountLoginActivity activity;

    public LoginLiveDataObserver(AccountLoginActivity accountLoginActivity, int i) {
        this.caseId = i;
        this.activity = accountLoginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 passes the value uncast; any other case casts it to UserRequest, so that observer
        // must watch a source of that type.
        switch (this.caseId) {
            case 0:
                AccountLoginActivity.onSameClose(this.activity, obj);
                return;
            default:
                AccountLoginActivity.onPrimaryUnbind(this.activity, (UserRequest) obj);
                return;
        }
    }
}
