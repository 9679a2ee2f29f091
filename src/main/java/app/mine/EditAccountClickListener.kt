/*
 * The action number fixed at construction picks the branch on every click, and every value other
 * than 0 or 1 opens account deletion. Sign-out only clears user info through LoginManager after
 * the dialog confirms.
 */
package app.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.LoginManager
import app.dialog2.CommunalDialog2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.EditAccountActivity
import com.melvovan.reccloud.ui.page.mine.UnRegisterActivity

/**
 * Account page: 0 signs out after a confirmation (the page closes itself once the user info is
 * cleared), 1 goes back, 2 opens account deletion.
 */
class EditAccountClickListener(private val activity: EditAccountActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = CommunalDialog2()
                dialog.arguments = Bundle().apply {
                    putBoolean("closeShow", false)
                    putString("title", activity.getString(R.string.mine_login_out_tips))
                    putString("tips", "")
                    putString("btnLeftStr", activity.getString(R.string.key_lv_cancle))
                    putString("btnRightStr", activity.getString(R.string.mine_login_out))
                }
                // Cancel does nothing. Confirming only clears the user info; the page is not
                // finished here.
                dialog.setDialogChoiceCallback { confirmed: Boolean ->
                    if (confirmed) LoginManager.clearUserInfo()
                }
                // The dialog is stored on the activity, so the page keeps a handle to it after it
                // is shown.
                activity.logoutDialog = dialog
                dialog.show(activity.supportFragmentManager, "logout")
            }
            1 -> activity.finish()
            else -> activity.startActivity(Intent(activity, UnRegisterActivity::class.java))
        }
    }
}
