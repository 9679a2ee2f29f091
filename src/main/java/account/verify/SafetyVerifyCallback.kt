/*
 * Reacts to SafetyVerifyFragment results, and type decides what the single argument means. Type 0
 * is a captcha-sent signal that shows a toast and starts the countdown. Type 1 is an Int countdown
 * value that drives the get-code button, and type 2 is a State that shows or hides the host
 * activity's loading dialog. Any other type is an error to report.
 */
package account.verify

import app.account3.ErrorHandler
import app.init2.AppInitializer
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

/**type
 * 0: 验证码发送成功
 * 1: 验证码正在倒计时
 * 2: 请求状态（加载中/错误/完成）
 * 其他: 请求出错时提示
 */
class SafetyVerifyCallback(
    private val safetyVerifyFragment: SafetyVerifyFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                ToastUtil.show(
                    AppInitializer.appContext,
                    R.string.account_bind_captcha_success
                )
                safetyVerifyFragment.getCaptchaViewModel.startCountdown()
            }

            1 -> {
                // A negative count means the countdown has ended, so the button becomes clickable
                // and shows the resend label; otherwise it shows a value such as 42s and is not
                // clickable.
                safetyVerifyFragment.viewBinding.tvCaptchaGet.isClickable = (p1 as Int) < 0
                val label = if (p1 < 0) safetyVerifyFragment.getString(R.string.account_center_resentVerifyCode)
                else "${p1}s"
                safetyVerifyFragment.viewBinding.tvCaptchaGet.text = label
            }

            2 -> {
                val state = p1 as State
                // as? yields null under any other host activity, so the dialog calls are skipped
                // while errors still reach ErrorHandler.
                val activity = safetyVerifyFragment.activity as? AccountSafetyVerifyActivity
                when (state) {
                    is State.Loading -> {
                        activity?.showLoadingDialog("", false)
                    }

                    is State.Error -> {
                        activity?.hideLoadingDialog()
                        ErrorHandler.handle(AppInitializer.appContext,
                            state)
                    }

                    else -> {
                        activity?.hideLoadingDialog()
                    }
                }
            }

            else -> {
                (p1 as? State.Error)?.let { error ->
                    safetyVerifyFragment.context?.let {
                        ErrorHandler.handle(
                            it, error)
                    }
                }
            }
        }
    }
}
