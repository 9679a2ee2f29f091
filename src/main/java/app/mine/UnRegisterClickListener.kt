/*
 * Handles clicks on the account-deletion screen, with the action picked by type. Type 0 closes the
 * activity. Type 1 toggles the agreement flag, swapping the checkbox image and enabling the
 * cancel-account button only while agreed. Any other type opens the confirmation dialog.
 */
package app.mine

import android.view.View
import app.textvideo.CallbackDispatcher
import com.melvovan.reccloud.databinding.MineActivityUnRegisterBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.UnRegisterActivity

class UnRegisterClickListener (val activity: UnRegisterActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
      when (type) {
         0 -> {
             activity.finish()
         } 1 -> {
             activity.agreed = !activity.agreed
             if (activity.agreed  == true) {
                 (activity.binding as MineActivityUnRegisterBinding).ivCheck.setImageResource(R.mipmap.mine_unsign_choose)
                 (activity.binding as MineActivityUnRegisterBinding).tvCancelAccount.isEnabled = true
             } else {
                 (activity.binding as MineActivityUnRegisterBinding).tvCancelAccount.isEnabled = false
                 (activity.binding as MineActivityUnRegisterBinding).ivCheck.setImageResource(R.mipmap.mine_choose_term)
             }
             (activity.binding as MineActivityUnRegisterBinding).tvCancelAccount.isEnabled = activity.agreed
         } else -> {
            // Only a confirmed choice reaches the dispatcher, while declining does nothing here.
            // The callback is attached before show, so it is in place when the dialog first
            // appears.
            val dispatcher = CallbackDispatcher(activity, 24)
            activity.cancelDialog.setDialogChoiceCallback { confirmed -> if (confirmed) dispatcher.onConfirm(true) }
            activity.cancelDialog.show(activity.supportFragmentManager, "")
         }
        }
    }
}
