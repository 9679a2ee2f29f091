/*
 * Reacts to bind results that the bind view model publishes. Kind 0 treats a value as a user-info
 * result: it shows a success toast and closes the flow. Any other kind treats a value as a request
 * state. For error status 11020, it either hands over to the host bind screen when local content
 * exists, or shows an email bind dialog with the already-bound message. Other errors close the
 * activity and go to ErrorHandler.
 */
package account.bind

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.pelnemex.common.util.ToastUtil
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import appstate.AppStateHelper
import app.account.dialog.EmailBindDialog
import hostbind.HostBindLauncher
import app.account3.BinderType
import app.account3.ErrorHandler
import app.account3.LoginTracker

class BindStateObserver(private val startTime: Long, private val activity: FragmentActivity, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = activity
        val startTime = startTime
        when (kind) {
            0 -> {
                value as BaseUserInfo
                // Values that arrive less than 1000 ms after startTime are dropped, for example
                // one delivered at startTime + 800.
                if (System.currentTimeMillis() - startTime < 1000) return
                ToastUtil.showSafe(activity, R.string.account_bind_success)
                LoginTracker.finishActivity()
            }
            else -> {
                val state = value as State
                // Only State.Error gets past this check. Loading and any other state return early,
                // as does anything inside the first second.
                if (System.currentTimeMillis() - startTime < 1000 || state is State.Loading || state !is State.Error) return
                if (state.status == 11020) {
                    if (AppStateHelper.hasLocalContent()) {
                        LoginTracker.hideLoading()
                        HostBindLauncher.start(activity, AppStateHelper.languageTag, AppStateHelper.regionTag)
                    } else {
                        LoginTracker.finishActivity()
                        // The dialog's shared pending fields are reset before new content is set,
                        // so title or confirm text from an earlier dialog is not reused.
                        EmailBindDialog.pendingTitle = ""
                        EmailBindDialog.pendingPrefix = ""
                        EmailBindDialog.pendingContent = ""
                        EmailBindDialog.pendingConfirm = ""
                        val emailBindDialog = EmailBindDialog()
                        val string = activity.getString(R.string.account_center_alreadyPhoneBoundAnotherUser)
                        emailBindDialog.setContent(string)
                        // The message goes both to the instance and to the shared pendingContent
                        // field.
                        EmailBindDialog.pendingContent = string
                        emailBindDialog.show(activity.supportFragmentManager, "")
                    }
                } else {
                    LoginTracker.finishActivity()
                    // Any error status other than 11020 is passed on under the BINDER type with
                    // code 8.
                    ErrorHandler.handleError(activity, state, BinderType.BINDER, 8)
                }
            }
        }
    }
}
