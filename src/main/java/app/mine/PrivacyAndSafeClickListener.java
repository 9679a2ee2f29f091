/*
 * Click handler for PrivacyAndSafeActivity chosen by an action code fixed at construction. Action
 * 0 opens PrmManageActivity and action 1 finishes the screen. Actions 2, 3 and 4, and any other
 * value, open WebActivity on a fixed page, with the page address under the extra "webUrl" and a
 * localized title under "webTitle".
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.mine.PrivacyAndSafeActivity;
import com.melvovan.reccloud.ui.page.mine.PrmManageActivity;
import com.melvovan.reccloud.ui.page.web.WebActivity;

public final class PrivacyAndSafeClickListener implements View.OnClickListener {
    public final int getAction;
    public final PrivacyAndSafeActivity getActivity;

    @Override
    public final void onClick(View view) {
        int action = this.getAction;
        PrivacyAndSafeActivity privacyAndSafeActivity = this.getActivity;
        switch (action) {
            case 0: {
                privacyAndSafeActivity.startActivity(new Intent(privacyAndSafeActivity, PrmManageActivity.class));
                return;
            }
            case 1: {
                privacyAndSafeActivity.finish();
                return;
            }
            case 2: {
                // The extra keys are string literals repeated in each web branch, so renaming a
                // key means changing all four branches.
                Intent intent = new Intent(privacyAndSafeActivity, WebActivity.class);
                intent.putExtra("webUrl", "https://links.example/qzlp");
                // The title is read from string resources at click time, so it follows the locale
                // in effect when the user taps.
                intent.putExtra("webTitle", privacyAndSafeActivity.getString(R.string.key_prc_manage1));
                // Each web branch adds FLAG_ACTIVITY_NEW_TASK; the PrmManageActivity branch starts
                // without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                privacyAndSafeActivity.startActivity(intent);
                return;
            }
            case 3: {
                Intent intent2 = new Intent(privacyAndSafeActivity, WebActivity.class);
                intent2.putExtra("webUrl", "https://links.example/u9ts");
                intent2.putExtra("webTitle", privacyAndSafeActivity.getString(R.string.key_prc_manage2));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                privacyAndSafeActivity.startActivity(intent2);
                return;
            }
            case 4: {
                Intent intent3 = new Intent(privacyAndSafeActivity, WebActivity.class);
                intent3.putExtra("webUrl", "https://site.example/information-collection-list?isapp=1");
                intent3.putExtra("webTitle", privacyAndSafeActivity.getString(R.string.key_prc_manage3));
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                privacyAndSafeActivity.startActivity(intent3);
                return;
            }
            // Covers 5 and every value outside 0–4, all of which open this last page.
            default: {
                Intent intent4 = new Intent(privacyAndSafeActivity, WebActivity.class);
                intent4.putExtra("webUrl", "https://site.example/third-party-shared-list?isapp=1");
                intent4.putExtra("webTitle", privacyAndSafeActivity.getString(R.string.key_prc_manage4));
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                privacyAndSafeActivity.startActivity(intent4);
                return;
            }
        }
    }

    public PrivacyAndSafeClickListener(PrivacyAndSafeActivity privacyAndSafeActivity, int action) {
        this.getAction = action;
        this.getActivity = privacyAndSafeActivity;
    }
}
