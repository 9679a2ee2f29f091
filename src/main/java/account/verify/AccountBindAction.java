/*
 * Deferred action that, when invoked, shows a dialog on the bind-phone fragment's activity with
 * the how-to-bind string resource, the stored text and the app-wide debug flag from AppConfig2. It
 * returns Unit so it fits wherever a Kotlin Function0 is expected.
 */
package account.verify;

import androidx.fragment.app.FragmentActivity;

import com.melvovan.reccloud.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.init2.AppConfig2;
import ranges.DialogHelper;

public final class AccountBindAction implements Function0 {
    public final int caseIndex;
    public final String text;
    public final BindPhoneFragment fragment;

    public AccountBindAction(BindPhoneFragment bindPhoneFragment, String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = bindPhoneFragment;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other caseIndex value run the same steps.
        switch (this.caseIndex) {
            case 0:
                // Activity and string are read at call time, so this must run while the fragment
                // is attached, because getString needs a context.
                FragmentActivity activity = this.fragment.getActivity();
                String string = this.fragment.getString(R.string.account_binding_howBind);
                boolean booleanValue = AppConfig2.instance.debugFlag;
                String str = this.text;
                DialogHelper.show(activity, string, str, booleanValue);
                return Unit.INSTANCE;
            default:
                FragmentActivity activity2 = this.fragment.getActivity();
                String string2 = this.fragment.getString(R.string.account_binding_howBind);
                boolean booleanValue2 = AppConfig2.instance.debugFlag;
                String str2 = this.text;
                DialogHelper.show(activity2, string2, str2, booleanValue2);
                return Unit.INSTANCE;
        }
    }
}
