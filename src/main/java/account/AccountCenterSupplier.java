/*
 * Turns five no-argument account-center actions, starting a bind or showing a bind-failure toast,
 * into Kotlin Function0 values, so each can be handed over as a deferred callback that invoke runs
 * with only the stored activity.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;

import kotlin.jvm.functions.Function0;

public final class AccountCenterSupplier implements Function0 {
    public final int caseId;
    public final AccountCenterActivity activity;

    public AccountCenterSupplier(AccountCenterActivity accountCenterActivity, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Values other than 0 to 3 reach showCnBindFailToast.
        switch (this.caseId) {
            case 0:
                return AccountCenterActivity.startBindNow(this.activity);
            case 1:
                return AccountCenterActivity.startBindAction(this.activity);
            case 2:
                return AccountCenterActivity.showBindFailToast(this.activity);
            case 3:
                return AccountCenterActivity.showThirdBindFailToast(this.activity);
            default:
                return AccountCenterActivity.showCnBindFailToast(this.activity);
        }
    }
}
