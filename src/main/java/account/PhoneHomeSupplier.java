/*
 * Exposes two activity callbacks, refreshing the view or finishing, as Kotlin Function0 values
 * that run later through invoke.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity;

import kotlin.jvm.functions.Function0;

public final class PhoneHomeSupplier implements Function0 {
    public final int caseId;
    public final AccountPhoneHomeActivity activity;

    public PhoneHomeSupplier(AccountPhoneHomeActivity accountPhoneHomeActivity, int i) {
        this.caseId = i;
        this.activity = accountPhoneHomeActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // 0 selects refreshViewCallback; any other number selects finishCallback.
        switch (this.caseId) {
            case 0:
                return AccountPhoneHomeActivity.refreshViewCallback(this.activity);
            default:
                return AccountPhoneHomeActivity.finishCallback(this.activity);
        }
    }
}
