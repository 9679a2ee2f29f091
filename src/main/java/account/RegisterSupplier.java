/*
 * Defers three registration-screen actions, focusing the first input, opening the password
 * keyboard and clicking the register button, as Kotlin Function0 values.
 */
package account;

import com.dratalor.accountui.ui.activity.AccountRegisterActivity;

import kotlin.jvm.functions.Function0;

public final class RegisterSupplier implements Function0 {
    public final int caseId;
    public final AccountRegisterActivity activity;

    public RegisterSupplier(AccountRegisterActivity accountRegisterActivity, int i) {
        this.caseId = i;
        this.activity = accountRegisterActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Any case other than 0 or 1 triggers clickRegisterButton.
        switch (this.caseId) {
            case 0:
                return AccountRegisterActivity.focusInitialInput(this.activity);
            case 1:
                return AccountRegisterActivity.openPasswordKeyboard(this.activity);
            default:
                return AccountRegisterActivity.clickRegisterButton(this.activity);
        }
    }
}
