/*
 * Sends clicks on the WeChat home login screen to four static activity handlers (close, WeChat
 * login, other login and the checkbox), selected by the case number each listener holds.
 */
package account;

import android.view.View;

import com.dratalor.accountui.ui.activity.AccountWechatHomeActivity;

public final class WechatHomeClickListener implements View.OnClickListener {
    public final int caseId;
    public final AccountWechatHomeActivity activity;

    public WechatHomeClickListener(AccountWechatHomeActivity accountWechatHomeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = accountWechatHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values outside 0 to 2 all run onCheckBoxClicked.
        switch (this.caseId) {
            case 0:
                AccountWechatHomeActivity.onCloseClicked(this.activity, view);
                return;
            case 1:
                AccountWechatHomeActivity.onLoginWechatClicked(this.activity, view);
                return;
            case 2:
                AccountWechatHomeActivity.onLoginOtherClicked(this.activity, view);
                return;
            default:
                AccountWechatHomeActivity.onCheckBoxClicked(this.activity, view);
                return;
        }
    }
}
