/*
 * Handles two kinds of click on ResetPwdFragment. Mode 0 validates the new password, checks the
 * network, and asks the fragment's view model to reset the password using the fragment's token and
 * userId. Any other mode toggles whether the password field shows plain text.
 */
package account.verify

import android.text.TextUtils
import android.view.View
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import ext.hidePlainText
import ext.isPlainText
import ext.showPlainText
import ranges.DialogHelper
import account.analytics.Logger2

class ResetPwdClickListener(private val fragment: ResetPwdFragment, private val mode:Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when(mode){
            0->{
                // Repeated taps caught by isFastClick are ignored, so at most one reset request is
                // sent per burst.
                if (DialogHelper.isFastClick()) {
                    return
                }

                val binding = fragment.viewBinding
                val pwd = binding.etPassword.text.toString()
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_password_empty)
                    return
                }
                // The length limit is inclusive: 5 characters are rejected, 6 and 20 pass, and 21
                // are rejected.
                if (pwd.length < 6 || pwd.length > 20) {
                    ToastUtil.showSafe(fragment.context, R.string.account__password_invalid)
                    return
                }
                if (!NetWorkUtil.isConnectNet(fragment.context)) {
                    ToastUtil.show(fragment.context, R.string.account_not_net)
                    Logger2.logNetError("ResetNewPwdFragment", "accountReset")
                    return
                }
                val securityViewModel = fragment.viewModelLazy.value
                // pendingAction is set before requestReset so the view model holds "accountReset"
                // while the request runs.
                securityViewModel.pendingAction = "accountReset"
                securityViewModel.requestReset(fragment.token, fragment.userId, pwd)

            }
            else->{
                val binding = fragment.viewBinding
                val btn = binding.ivSetPwdIcon
                val et = binding.etPassword
                // The icon's selected state is computed before the toggle and matches the state
                // after it: a hidden password becomes shown and the icon selected.
                btn.isSelected = !et.isPlainText()
                if (et.isPlainText()) et.hidePlainText() else et.showPlainText()
            }
        }

    }
}
