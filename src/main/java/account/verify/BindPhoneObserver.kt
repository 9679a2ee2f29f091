/*
 * Reacts to the bind-phone fragment's observed values, with mode choosing the kind of value and
 * the cast applied to it; a value of another type throws ClassCastException. Modes 0 and 1 pass
 * the returned user info to onBindPhoneSuccess, and modes 2 and 3 drive the captcha send and
 * countdown. Any other mode turns a request State into showing or hiding the AccountBinderActivity
 * loading dialog and reporting errors. Status 11020 opens a PhoneBindDialog when
 * AppStateHelper.hasLocalContent() is true.
 */
package account.verify

import androidx.fragment.app.FragmentActivity
import app.account.dialog.PhoneBindDialog
import app.account3.BinderType
import app.account3.ErrorHandler
import app.init2.AppInitializer
import appstate.AppStateHelper
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

// mode selects which of the fragment's observed values this instance handles
class BindPhoneObserver(private val owner: BindPhoneFragment, private val mode: Int) :
    Function1<Any?, Unit> {

    public override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val info: BaseUserInfo = p as BaseUserInfo
                owner.onBindPhoneSuccess(info)
            }
            1 -> {
                val info: BaseUserInfo = p as BaseUserInfo
                owner.onBindPhoneSuccess(info)
            }
            2 -> {
                // The Boolean is not read, so any delivery counts as a sent code: the user is
                // told, the countdown starts and the keyboard is shown for the captcha field.
                val result: Boolean = p as Boolean
                ToastUtil.show(AppInitializer.getContext(), R.string.account_bind_captcha_success)
                owner.captchaViewModel.startCountdown()
                owner.showKeyboard(owner.binding.etCaptcha)
            }
            3 -> {
                val second: Int = p as Int
                // A negative count means the countdown is over, so the button is clickable again
                // with its normal label. For example, 42 shows "42s" and keeps the button
                // unclickable.
                owner.binding.tvCaptchaGet.setClickable(second < 0)
                owner.binding.tvCaptchaGet.setText(
                    if (second < 0) owner.getString(R.string.account_get) else "${second}s"
                )
            }
            else -> {
                val state: State = p as State
                val activity: FragmentActivity? = owner.getActivity()
                // The loading dialog is shown or hidden only when the host is an
                // AccountBinderActivity, while errors are reported in any host.
                val binder: AccountBinderActivity? = if ((activity is AccountBinderActivity))
                    activity
                else
                    null
                if (state is State.Loading) {
                    if (binder != null) {
                        binder.showLoadingDialog("", false)
                    }
                } else {
                    if ((state is State.Error)) {
                        if (binder != null) {
                            binder.hideLoadingDialog()
                        }
                        val error: State.Error = state
                        if (error.status == 11020 && AppStateHelper.hasLocalContent()) {
                            val languageTag: String = AppStateHelper.languageTag
                            // The companion's pending fields are cleared and then set to the same
                            // values as the new instance's fields, so they mirror the dialog just
                            // created.
                            PhoneBindDialog.pendingBindFailed = false
                            PhoneBindDialog.pendingContent = ""
                            val dialog: PhoneBindDialog =
                                PhoneBindDialog()
                            // bindFailed is true exactly when AppStateHelper.languageTag is empty.
                            val bindFailed: Boolean = languageTag.isEmpty()
                            dialog.bindFailed = bindFailed
                            PhoneBindDialog.pendingBindFailed = bindFailed
                            val content: String = AppStateHelper.regionTag
                            dialog.content = content
                            PhoneBindDialog.pendingContent = content
                            // Confirm only shows the bind-failure toast through
                            // BindPhoneResultCallback mode 0, while cancel goes to
                            // AccountBindAction with the language tag.
                            dialog.onConfirm = BindPhoneResultCallback(owner, 0)
                            dialog.onCancel = AccountBindAction(
                                owner,
                                languageTag,
                                0
                            )
                            dialog.show(owner.getChildFragmentManager(), "")
                        } else {
                            ErrorHandler.showStateErrorWithDefaultType(
                                AppInitializer.getContext(), error, BinderType.OTHER, 12
                            )
                        }
                    } else {
                        // A state that is neither Loading nor Error just hides the loading dialog.
                        if (binder != null) {
                            binder.hideLoadingDialog()
                        }
                    }
                }
            }
        }
    }
}
