/*
 * Defers a phone or email rebind flow: the user info is captured when the supplier is built, and
 * invoke passes it with the activity to the rebind method chosen by the case number.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;
import com.dratalor.commondata.bean.BaseUserInfo;

import kotlin.jvm.functions.Function0;

public final class AccountCenterUserSupplier implements Function0 {
    public final int caseId;
    public final AccountCenterActivity activity;
    public final BaseUserInfo userInfo;

    public AccountCenterUserSupplier(AccountCenterActivity accountCenterActivity, BaseUserInfo baseUserInfo, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
        this.userInfo = baseUserInfo;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Only case 0 starts the phone rebind; any other number, not just 1, starts the email
        // rebind.
        switch (this.caseId) {
            case 0:
                return AccountCenterActivity.startPhoneRebind(this.activity, this.userInfo);
            default:
                return AccountCenterActivity.startEmailRebind(this.activity, this.userInfo);
        }
    }
}
