/*
 * Wraps the activity's five bind-request methods as a Kotlin two-argument function that forwards a
 * String and a Map together with the stored activity.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountCenterActivity;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class AccountCenterMapFunction implements Function2 {
    public final int caseId;
    public final AccountCenterActivity activity;

    public AccountCenterMapFunction(AccountCenterActivity accountCenterActivity, int i) {
        this.caseId = i;
        this.activity = accountCenterActivity;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        int i = this.caseId;
        // Both casts run before the switch, so a wrong argument type fails the same way for every
        // case; cases 0 to 3 are listed and any other number calls requestQqBind.
        String value = (String) first;
        Map map = (Map) second;
        switch (i) {
            case 0:
                return AccountCenterActivity.requestDingtalkBind(this.activity, value, map);
            case 1:
                return AccountCenterActivity.requestGoogleBind(this.activity, value, map);
            case 2:
                return AccountCenterActivity.requestWechatBind(this.activity, value, map);
            case 3:
                return AccountCenterActivity.requestFacebookBind(this.activity, value, map);
            default:
                return AccountCenterActivity.requestQqBind(this.activity, value, map);
        }
    }
}
