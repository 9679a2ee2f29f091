/*
 * Packs three host-bind screen actions into Kotlin Function0 values. Case 0 shows a bind-failure
 * toast, case 1 opens a dialog with how-to-bind text for the activity's account using
 * AccountUiConfig.webStyle, and any other case finishes the activity. Each branch returns Unit, so
 * the supplier fits Kotlin callbacks that expect no value.
 */
package account;

import config.AccountUiConfig;
import com.pelnemex.common.util.ToastUtil;
import com.dratalor.accountui.ui.activity.AccountHostBindActivity;
import com.melvovan.reccloud.R;
import ranges.DialogHelper;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HostBindSupplier implements Function0 {
    public final int caseId;
    public final AccountHostBindActivity activity;

    public HostBindSupplier(AccountHostBindActivity accountHostBindActivity, int caseId) {
        this.caseId = caseId;
        this.activity = accountHostBindActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        AccountHostBindActivity accountHostBindActivity = this.activity;
        switch (i) {
            case 0: {
                int requestCode = AccountHostBindActivity.requestCode;
                ToastUtil.showSafe(accountHostBindActivity, R.string.account_bind_fail);
                return unit;
            }
            case 1: {
                int requestCode = AccountHostBindActivity.requestCode;
                String string = accountHostBindActivity.getString(R.string.account_binding_howBind);
                // The account is read from the activity when invoke runs, not when this supplier
                // was built.
                DialogHelper.showDialog(accountHostBindActivity, string, accountHostBindActivity.account, AccountUiConfig.webStyle);
                return unit;
            }
            default: {
                int requestCode = AccountHostBindActivity.requestCode;
                accountHostBindActivity.finish();
                return unit;
            }
        }
    }
}
