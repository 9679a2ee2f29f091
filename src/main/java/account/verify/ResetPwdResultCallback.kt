/*
 * Handles ResetPwdFragment's reset outcomes. Mode 0 receives the user info on success; any other
 * mode receives a request State. It always returns Unit.
 */
package account.verify

import app.request2.UserRequest
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import app.account3.BinderType
import app.account3.ErrorHandler
import app.account3.EventBus2

class ResetPwdResultCallback(private val fragment: ResetPwdFragment, private val mode:Int) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when(mode){
            0->{
                val info = p1 as BaseUserInfo?
                ToastUtil.showSafe(fragment.context, R.string.account_change_password_success)
                // With no activity attached, only the success toast is shown.
                fragment.activity?.apply {
                    // In new-password mode the updated user info is posted as a "cipherUpdate"
                    // request. Otherwise the phone password login opens only when the user logged
                    // in by phone. Either way, onBackPressed then leaves the reset screen.
                    if (fragment.newPasswordMode){
                        EventBus2.post(UserRequest(info!!, "cipherUpdate"))

                    }else{
                        if (fragment.loginByPhone) {
                            AccountLoginActivity.launch(this, "phonepassword", null, false)
                        }
                    }
                    onBackPressed()
                }
            }
            else->{
                // Only State.Error values are handled, and only while a context exists. Other
                // states and null are ignored.
                val errorCode = p1 as State?
                if (errorCode is State.Error) fragment.context?.let {
                    ErrorHandler.handleError(it, errorCode, BinderType.RESET_PWD)
                }
            }
        }
        return Unit
    }


}
