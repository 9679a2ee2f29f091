/*
 * Click handler for the VIP purchase screen, where the int given at construction picks the action:
 * 0 closes the activity, 1 opens the order list, and 2 or any other value switches between the two
 * pager pages.
 */
package app.membership;

import android.content.Intent;
import android.view.View;

import com.melvovan.reccloud.databinding.MineActivityVipPurchaseBinding;
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity;
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity;

public final class VipPurchaseClickListener implements View.OnClickListener {
    public final VipPurchaseActivity activity;
    public final int switching_field;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipPurchaseActivity activity = this.activity;
        switch (this.switching_field) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, OrderListActivity.class));
                return;
            case 2:
                // showVipTab(false) goes with pager page 1 and the default branch pairs true with
                // page 0, which keeps the tab state and the visible page in step.
                activity.showVipTab(false);
                ((MineActivityVipPurchaseBinding) activity.getBinding()).viewPager.setCurrentItem(1, false);
                return;
            default:
                activity.showVipTab(true);
                ((MineActivityVipPurchaseBinding) activity.getBinding()).viewPager.setCurrentItem(0, false);
                return;
        }
    }

    public VipPurchaseClickListener(VipPurchaseActivity vipPurchaseActivity, int i) {
        this.switching_field = i;
        this.activity = vipPurchaseActivity;
    }
}
