/*
 * Opens the login screen with a method, an account and a home-page flag stored as intent extras,
 * starting it through CommonUtilsKt.safeStartActivity rather than calling startActivity directly.
 */
package account;

import android.content.Context;
import android.content.Intent;

import com.pelnemex.common.CommonUtilsKt;
import com.dratalor.accountui.ui.activity.AccountLoginActivity;

public final class LoginNavigator {
    public static void launch(Context context, String method, String account, boolean homePage) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("extra_method", method);
        intent.putExtra("extra_account", account);
        intent.putExtra("extra_home_page", homePage);
        CommonUtilsKt.safeStartActivity(context, intent);
    }
}
