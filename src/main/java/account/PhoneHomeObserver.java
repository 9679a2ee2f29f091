/*
 * Forwards LiveData changes on the phone-login home screen to one of two static activity handlers,
 * chosen at construction by the case number.
 */
package account;

import androidx.lifecycle.Observer;

import app.request2.UserRequest;
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity;

public final class PhoneHomeObserver implements Observer {
    public final int caseId;
    public final AccountPhoneHomeActivity activity;

    public PhoneHomeObserver(AccountPhoneHomeActivity accountPhoneHomeActivity, int i) {
        this.caseId = i;
        this.activity = accountPhoneHomeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Case 0 keeps the value as an Object; every other case casts it to UserRequest and fails
        // on any other type.
        switch (this.caseId) {
            case 0:
                AccountPhoneHomeActivity.onSameAccountClose(this.activity, obj);
                return;
            default:
                AccountPhoneHomeActivity.onPrimaryAccountUnbind(this.activity, (UserRequest) obj);
                return;
        }
    }
}
