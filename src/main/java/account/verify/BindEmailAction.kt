/*
 * Runs one bind-email reaction chosen by action: 0 raises the keyboard on the password field, 1
 * fires the confirm button's click handling, and any other value backs out of the host and toasts
 * a bind failure.
 */
package account.verify

import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.melvovan.reccloud.R

class BindEmailAction(val fragment: BindEmailFragment, val action: Int) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> fragment.showKeyboard(fragment.viewBinding.etPassword)
            1 -> fragment.viewBinding.tvConfirm.performClick()
            else -> {
                // The failure toast is shown even when the host is not an AccountBinderActivity
                // and no back press happens.
                val activity = fragment.activity as? AccountBinderActivity
                activity?.onBackPressed()
                ToastUtil.showSafe(fragment.context, R.string.account_bind_fail)
            }
        }
        return Unit
    }
}
