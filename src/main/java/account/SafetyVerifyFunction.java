/*
 * Routes Boolean results from the safety-verification flow to the activity: case 0 goes to
 * onCaptchaSent and any other case to onSceneResult.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity;

import kotlin.jvm.functions.Function1;

public final class SafetyVerifyFunction implements Function1 {
    public final int caseId;
    public final AccountSafetyVerifyActivity activity;

    public SafetyVerifyFunction(AccountSafetyVerifyActivity accountSafetyVerifyActivity, int i) {
        this.caseId = i;
        this.activity = accountSafetyVerifyActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast to Boolean, so a non-Boolean argument fails whichever case is set.
        switch (this.caseId) {
            case 0:
                return AccountSafetyVerifyActivity.onCaptchaSent(this.activity, (Boolean) obj);
            default:
                return AccountSafetyVerifyActivity.onSceneResult(this.activity, (Boolean) obj);
        }
    }
}
