/*
 * Hands LiveData updates for the registration screen to the activity: case 0 passes the raw value
 * to onAccountSameClose, and any other case casts it to LoginStateEvent for handleAccountEvent.
 */
package account;

import androidx.lifecycle.Observer;

import app.request2.LoginStateEvent;
import com.dratalor.accountui.ui.activity.AccountRegisterActivity;

public final class RegisterLiveDataObserver implements Observer {
    public final int caseId;
    public final AccountRegisterActivity activity;

    public RegisterLiveDataObserver(AccountRegisterActivity accountRegisterActivity, int i) {
        this.caseId = i;
        this.activity = accountRegisterActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                AccountRegisterActivity.onAccountSameClose(this.activity, obj);
                return;
            default:
                // A value of another type throws ClassCastException at this cast.
                AccountRegisterActivity.handleAccountEvent(this.activity, (LoginStateEvent) obj);
                return;
        }
    }
}
