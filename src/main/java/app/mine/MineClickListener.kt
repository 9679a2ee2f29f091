package app.mine

import android.content.Intent
import android.view.View
import app.common.LoginManager
import app.common.VipManager
import com.blankj.utilcode.util.ClipboardUtils
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.EditAccountActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import com.pelnemex.common.util.ToastUtil

/**
 * Click listener of the Mine tab header. Kind 0 copies the user id (UID row), kind 1 opens the
 * account page or the login page (user info row), kind 2 opens the VIP purchase page (buy button).
 */
class MineClickListener(private val fragment: MineFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // A fragment that is no longer attached to an activity ignores the click.
        val activity = fragment.activity ?: return
        // Kinds other than 0 and 1 all open the purchase page.
        when (kind) {
            0 -> {
                // Only a cached cloud info carries the id; without it there is nothing to copy.
                val info = VipManager.getUserRecCloudInfoLiveData().value ?: return
                ClipboardUtils.copyText(info.user_info.user_id.toString())
                ToastUtil.showSafe(activity, R.string.key_lv_copy_success)
            }
            1 -> {
                // The same row leads to the account page only when signed in; otherwise it opens
                // the login page.
                if (LoginManager.isLoggedIn()) {
                    activity.startActivity(Intent(activity, EditAccountActivity::class.java))
                } else {
                    AccountLoginActivity.start(activity, "", "", false)
                }
            }
            else -> activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
        }
    }
}
