/*
 * Forwards LiveData changes on the WeChat home screen to the activity, picking one of two static
 * handlers by case number.
 */
package account;

import androidx.lifecycle.Observer;

import app.request2.UserRequest;
import com.dratalor.accountui.ui.activity.AccountWechatHomeActivity;

public final class WechatHomeObserver implements Observer {
    public final int caseId;
    public final AccountWechatHomeActivity activity;

    public WechatHomeObserver(AccountWechatHomeActivity accountWechatHomeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = accountWechatHomeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object payload) {
        // closeOnEvent receives the value uncast; the default path casts it to UserRequest, which
        // fails for other types.
        switch (this.caseId) {
            case 0:
                AccountWechatHomeActivity.closeOnEvent(this.activity, payload);
                return;
            default:
                AccountWechatHomeActivity.onPrimaryAccountUnbind(this.activity, (UserRequest) payload);
                return;
        }
    }
}
