/*
 * Adapts the account-center activity's static callbacks to the Kotlin one-argument function type,
 * so they can be handed out as result, state or data handlers. The case number given at
 * construction picks the callback. invoke casts its single argument to the type that callback
 * expects (user info, request State, binding info, OAuth info or Boolean) and returns whatever the
 * callback returns.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;
import com.dratalor.commondata.bean.BaseUserInfo;
import com.dratalor.commondata.bean.BindingInfo;
import com.dratalor.commondata.bean.OauthInfo;
import com.zhy.http.okhttp.model.State;

import kotlin.jvm.functions.Function1;

public final class AccountCenterFunction implements Function1 {
    public final int caseId;
    public final AccountCenterActivity activity;

    public AccountCenterFunction(AccountCenterActivity accountCenterActivity, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The cast depends on caseId, so each case must be paired with a source that delivers the
        // matching type, or the cast throws ClassCastException. For example case 6 expects a
        // Boolean, while an unlisted value such as 13 falls to the default and casts to
        // BaseUserInfo for startWechatLogin.
        switch (this.caseId) {
            case 0:
                return AccountCenterActivity.startQqLogin(this.activity, (BaseUserInfo) obj);
            case 1:
                return AccountCenterActivity.onBindSuccess(this.activity, (BaseUserInfo) obj);
            case 2:
                return AccountCenterActivity.handleBindState(this.activity, (State) obj);
            case 3:
                return AccountCenterActivity.applyBindingInfo(this.activity, (BindingInfo) obj);
            case 4:
                return AccountCenterActivity.handleBindResult(this.activity, (OauthInfo) obj);
            case 5:
                return AccountCenterActivity.handleCnBindState(this.activity, (State) obj);
            case 6:
                return AccountCenterActivity.onRemoveBindingSuccess(this.activity, (Boolean) obj);
            case 7:
                return AccountCenterActivity.handleUnbindState(this.activity, (State) obj);
            case 8:
                return AccountCenterActivity.startDingtalkLogin(this.activity, (BaseUserInfo) obj);
            case 9:
                return AccountCenterActivity.startGoogleLogin(this.activity, (BaseUserInfo) obj);
            case 10:
                return AccountCenterActivity.changePasswordForAccount(this.activity, (BaseUserInfo) obj);
            case 11:
                return AccountCenterActivity.startFacebookLogin(this.activity, (BaseUserInfo) obj);
            default:
                return AccountCenterActivity.startWechatLogin(this.activity, (BaseUserInfo) obj);
        }
    }
}
