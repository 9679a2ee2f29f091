/*
 * Packages three deferred WeChat-home actions, refreshing, finishing from a dialog and confirming
 * login, as Kotlin Function0 values run through invoke.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountWechatHomeActivity;

import kotlin.jvm.functions.Function0;

public final class WechatHomeSupplier implements Function0 {
    public final int caseId;
    public final AccountWechatHomeActivity activity;

    public WechatHomeSupplier(AccountWechatHomeActivity accountWechatHomeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = accountWechatHomeActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 are explicit; anything else calls onLoginConfirmed.
        switch (this.caseId) {
            case 0:
                return AccountWechatHomeActivity.onRefreshRequested(this.activity);
            case 1:
                return AccountWechatHomeActivity.finishFromDialog(this.activity);
            default:
                return AccountWechatHomeActivity.onLoginConfirmed(this.activity);
        }
    }
}
