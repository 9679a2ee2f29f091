/*
 * Defers an unbind request as a no-argument Kotlin function. The activity and the OAuth record to
 * unbind are captured at construction, and invoke later passes both to the unbind method the case
 * number selects.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;
import com.dratalor.commondata.bean.OauthInfo;

import kotlin.jvm.functions.Function0;

public final class AccountCenterOauthSupplier implements Function0 {
    public final int caseId;
    public final AccountCenterActivity activity;
    /**
     * Stored reference handed to whichever unbind method runs; it is not checked for null here.
     */
    public final OauthInfo oauthInfo;

    public AccountCenterOauthSupplier(AccountCenterActivity accountCenterActivity, OauthInfo oauthInfo, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
        this.oauthInfo = oauthInfo;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Cases 0 to 3 pick their own unbind method; every other value ends in
        // requestWechatUnbind.
        switch (this.caseId) {
            case 0:
                return AccountCenterActivity.requestQqUnbind(this.activity, this.oauthInfo);
            case 1:
                return AccountCenterActivity.requestDingtalkUnbind(this.activity, this.oauthInfo);
            case 2:
                return AccountCenterActivity.requestGoogleUnbind(this.activity, this.oauthInfo);
            case 3:
                return AccountCenterActivity.requestFacebookUnbind(this.activity, this.oauthInfo);
            default:
                return AccountCenterActivity.requestWechatUnbind(this.activity, this.oauthInfo);
        }
    }
}
