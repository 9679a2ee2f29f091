/*
 * Handles the account-deletion request's results for UnRegisterActivity, chosen by type. Type 0
 * receives a request State and shows a failure toast only on State.Error. Any other type treats
 * the call as success: it dismisses the dialog, clears login info and the VIP cache, shows a toast
 * and finishes the activity.
 */
package app.mine

import app.common.LoginManager
import app.common.VipManager
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.UnRegisterActivity
import com.zhy.http.okhttp.model.State

class UnRegisterCallback (val activity: UnRegisterActivity, val type: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        when (type) {
            0 -> {
                // Data that is not a State, and non-error states such as loading, do nothing.
                val state = data as? State
                if (state is State.Error) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_unregister_failed), false)
                }
            }
            else -> {
                activity.cancelDialog.dismiss()
// 1. 清除用户数据
                LoginManager.clearUserInfo()
// 2. 清除 VIP 相关信息
                VipManager.clearUserRecCloudCache()
                ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_unregister_succeed), false)
                activity.finish()
            }
        }
        return Unit
    }
}
