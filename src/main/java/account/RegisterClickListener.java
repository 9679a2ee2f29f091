/*
 * Dispatches clicks on the registration screen to static activity handlers that request a captcha,
 * submit, close or toggle password visibility, using the case number stored at construction.
 */
package account;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountRegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountRegisterActivity activity;

    public RegisterClickListener(AccountRegisterActivity accountRegisterActivity, int i) {
        this.caseId = i;
        this.activity = accountRegisterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0, 1 and 2 are matched; every other value toggles password visibility.
        switch (this.caseId) {
            case 0:
                AccountRegisterActivity.onCaptchaGetClick(this.activity, view);
                return;
            case 1:
                AccountRegisterActivity.onRegisterClick(this.activity, view);
                return;
            case 2:
                AccountRegisterActivity.onCloseClick(this.activity, view);
                return;
            default:
                AccountRegisterActivity.onPasswordVisibilityClick(this.activity, view);
                return;
        }
    }
}
