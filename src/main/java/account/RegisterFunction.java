/*
 * Wraps registration callbacks as Kotlin one-argument functions. invoke casts its argument to the
 * type the chosen callback takes (user info, a Boolean captcha result, an Integer countdown value
 * or a request State) and returns that callback's result.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountRegisterActivity;
import com.dratalor.commondata.bean.BaseUserInfo;
import com.zhy.http.okhttp.model.State;

import kotlin.jvm.functions.Function1;

public final class RegisterFunction implements Function1 {
    public final int caseId;
    public final AccountRegisterActivity activity;

    public RegisterFunction(AccountRegisterActivity accountRegisterActivity, int i) {
        this.caseId = i;
        this.activity = accountRegisterActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Case 3 and the default both take a State, and any number above 4 or below 0 reaches
        // onRegisterState.
        switch (this.caseId) {
            case 0:
                return AccountRegisterActivity.onUserInfoFinish(this.activity, (BaseUserInfo) obj);
            case 1:
                return AccountRegisterActivity.onCaptchaSent(this.activity, (Boolean) obj);
            case 2:
                return AccountRegisterActivity.updateCaptchaCountdown(this.activity, (Integer) obj);
            case 3:
                return AccountRegisterActivity.onLoadingState(this.activity, (State) obj);
            case 4:
                return AccountRegisterActivity.onRegisterSuccess(this.activity, (BaseUserInfo) obj);
            default:
                return AccountRegisterActivity.onRegisterState(this.activity, (State) obj);
        }
    }
}
