/*
 * Routes clicks on the create screen's tool entries by action code. Codes 0 and 1 call
 * onActiveClick. Codes 2 and 3 report the click and open the video agent or video replica tool
 * through a network check. Any other code opens NewMainActivity with tabType 4.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.melvovan.reccloud.bean.AIFunName;
import com.melvovan.reccloud.ui.page.NewMainActivity;

/**
 * AI工具点击监听
 */
public final class ToolClickListener implements View.OnClickListener {

    private final CreateFragment fragment;
    private final int action;

    public ToolClickListener(CreateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            this.fragment.onActiveClick();
        }
        if (this.action == 1) {
            this.fragment.onActiveClick();
        }
        if (this.action == 2) {
            // isFastClick guards every code except 0 and 1 against repeated taps.
            if (this.fragment.isFastClick()) {
                return;
            }
            CreateFragment.reportInstallClick("AiVideoAgent", "tools");
            this.fragment.openToolWithNetworkCheck(AIFunName.AI_VIDEO_AGENT, "tools");
        }
        if (this.action == 3) {
            if (this.fragment.isFastClick()) {
                return;
            }
            CreateFragment.reportInstallClick("VideoRecreation", "tools");
            this.fragment.openToolWithNetworkCheck(AIFunName.AI_VIDEO_REPLICA, "tools");
        }
        if (this.action < 0 || this.action > 3) {
            if (this.fragment.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this.fragment.requireActivity(), NewMainActivity.class);
            intent.putExtra("tabType", 4);
            this.fragment.startActivity(intent);
        }
    }
}
