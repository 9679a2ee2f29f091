/*
 * Runs after a dialog answer on the bind-phone screen. Mode 1 selects the consent checkbox and
 * submits the binding, and modes 0 and 2 only toast the bind failure. Any other mode first leaves
 * an AccountBinderActivity host through onBackPressed, then toasts.
 */
package account.verify

import androidx.fragment.app.FragmentActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.melvovan.reccloud.R

class BindPhoneResultCallback(val owner: BindPhoneFragment, val mode: Int) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> ToastUtil.showSafe(owner.getContext(), R.string.account_bind_fail)
            1 -> {
                owner.binding.ivCheckBox.setSelected(true)
                owner.submitBindPhone()
            }
            2 -> ToastUtil.showSafe(owner.getContext(), R.string.account_bind_fail)
            else -> {
                val act: FragmentActivity? = owner.getActivity()
                val binder: AccountBinderActivity? = act as? AccountBinderActivity
                if (binder != null) {
                    // With any other host, only the toast appears.
                    binder.onBackPressed()
                }
                ToastUtil.showSafe(owner.getContext(), R.string.account_bind_fail)
            }
        }
    }
}
