/*
 * Applies the captcha-verify fragment's observed values by mode. Mode 0 confirms the SMS code was
 * sent and starts the countdown, mode 1 updates the resend button from the remaining seconds, mode
 * 2 reports login-verification errors, and any other mode reports binding errors. Non-error states
 * in modes 2 and above are ignored.
 */
package account.verify

import android.content.Context
import app.account3.BinderType
import app.account3.ErrorHandler
import app.init2.AppInitializer
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

// mode selects which of the fragment's observed values this instance handles
class CaptchaVerifyObserver(val owner: CaptchaVerifyFragment, private val mode: Int) :
    Function1<Any?, Unit> {

    public override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val result: Boolean = p as Boolean
                ToastUtil.show(AppInitializer.getContext(), R.string.account_bind_captcha_success)
                owner.getVerifyViewModel.startCountdown()
                owner.showKeyboard(owner.viewBinding.etCaptcha)
            }
            1 -> {
                val second: Int = p as Int
                // Negative seconds re-enable the button with its normal label. For example, 7
                // shows "7s" and leaves the button unclickable.
                owner.viewBinding.tvCaptchaGet.setClickable(second < 0)
                owner.viewBinding.tvCaptchaGet.setText(
                    if (second < 0) owner.getString(R.string.account_get) else "${second}s"
                )
            }
            2 -> {
                val verifyLoginState: State =
                    p as State
                if (verifyLoginState is State.Error) {
                    // Only a non-phone login that gets HTTP 400 with status 11000 shows the email
                    // toast; every other error goes to the generic handler.
                    if (!owner.phoneLogin && verifyLoginState.httpResponseCode == 400 && verifyLoginState.status == 11000) {
                        ToastUtil.showSafe(owner.getContext(), R.string.account_email_unregister)
                    } else {
                        ErrorHandler.showStateErrorWithDefaultType(
                            AppInitializer.getContext(), verifyLoginState, BinderType.OTHER, 12
                        )
                    }
                }
            }
            else -> {
                val bindState: State =
                    p as State
                if (bindState is State.Error) {
                    // A detached fragment has no context, and then the error is dropped.
                    val context: Context? = owner.getContext()
                    if (context != null) {
                        ErrorHandler.handle(
                            context, bindState
                        )
                    }
                }
            }
        }
    }
}
