/*
 * Turns a failed request state into one toast message plus log lines, choosing the text first by
 * HTTP response code and then by the server status code. The caller's BinderType ordinal and the
 * phone/email flag refine a few of these cases. showStateError holds all the decisions.
 * showStateErrorWithDefaultType can replace the type before forwarding, and the handle/handleError
 * overloads only forward with defaults for Java callers.
 */
package app.account3

import android.content.Context
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

object ErrorHandler {
    /**
     * 处理状态错误
     */
    @JvmStatic
    fun showStateError(context: Context, state: State.Error, type: BinderType, isPhone: Boolean) {
        // All three fields are logged before any branch, so every path leaves a trace even when
        // the toast text is generic.
        Logger.e("doStateError responseCode = ${state.httpResponseCode}, status = ${state.status}, errorMessage = ${state.errorMessage}")

        // Codes -2, -1 and 0 are treated as no network. Both 200 and 400 go on to the status
        // switch, so a 400 with a known status shows the same text as a 200.
        when (state.httpResponseCode) {
            -2, -1, 0 -> ToastUtil.showSafe(context, R.string.account_not_net)
            200, 400 -> with(state) {
                when (status) {
                    // 按 type 的序号区分提示
                    11080 -> ToastUtil.showSafe(context, when (type.ordinal) {
                        // Example: status 11080 with ordinal 3 shows the reset-password count
                        // text, and ordinals 1 and 2 share the plain captcha-count text.
                        0 -> R.string.account_captcha_request_more
                        3 -> R.string.account_reset_password_count
                        else -> R.string.account_captcha_count
                    })
                    11081 -> ToastUtil.showSafe(context, R.string.account__request_too_fast)
                    // Only this status reads isPhone. Through showStateErrorWithDefaultType it is
                    // always true, so the phone text is shown there.
                    11060 -> ToastUtil.showSafe(context, if (isPhone) R.string.account_bind_phone_has_bind else R.string.account_bind_email_has_bind)
                    11050 -> ToastUtil.showSafe(context, R.string.account_bind_repeat_error)
                    11040 -> ToastUtil.showSafe(context, R.string.account_password_error)
                    11070 -> ToastUtil.showSafe(context, R.string.account_captcha_error)
                    11020 -> ToastUtil.showSafe(context, R.string.account_error_has_registered)
                    // 11216 reuses the 11040 text and 11215 reuses the 11070 text, so the user
                    // cannot tell these pairs apart.
                    11216 -> ToastUtil.showSafe(context, R.string.account_password_error)
                    11213 -> ToastUtil.showSafe(context, R.string.account_phone_illegal)
                    11215 -> ToastUtil.showSafe(context, R.string.account_captcha_error)
                    11214 -> ToastUtil.showSafe(context, R.string.account_email_illegal)
                    // Twelve statuses share the generic request-failed text. The status is logged
                    // so they can still be told apart in the log.
                    11225, 11200, 11224, 11210, 11203, 11217, 11218, 11226, 11212, 11201, 11211, 11120 -> {
                        Logger.e("登录 请求错误，请稍后再试！status=$status")
                        ToastUtil.showSafe(context, R.string.account_center_requestFail)
                    }
                    11100 -> ToastUtil.showSafe(context, R.string.account_captcha_send_msg_error)
                    11000, 11003 -> ToastUtil.showSafe(context, R.string.account_error_not_exist)
                    11001, 11002 -> ToastUtil.showSafe(context, R.string.account_error_banned)
                    else -> when (type.ordinal) {
                        // Unlisted statuses fall back by type ordinal. Ordinals 0, 1 and 2 get
                        // login, register and bind failure text. Any higher ordinal checks
                        // connectivity before blaming the parameters.
                        0 -> ToastUtil.showSafe(context, R.string.account_login_fail)
                        1 -> ToastUtil.showSafe(context, R.string.account_register_fail)
                        2 -> ToastUtil.showSafe(context, R.string.account_bind_fail)
                        else -> {
                            if (!NetWorkUtil.isConnectNet(context)) {
                                ToastUtil.showSafe(context, R.string.account_not_net)
                            } else {
                                Logger.e("登录 请求的参数错误，和后台对接不上，请检查！status=$status")
                                // The status number is appended to the text. For example, status
                                // 99999 with ordinal 3 and the network up shows the param-error
                                // string followed by "(status=99999)".
                                ToastUtil.showSafe(context, "${context.getString(R.string.account_error_param)} (status=$status)")
                            }
                        }
                    }
                }
            }
            // An unauthorised response gets the same user text as any unexpected code; only the
            // log line differs.
            401 -> {
                Logger.e("登录 未授权或授权失效，反馈给后台询问理由！")
                ToastUtil.showSafe(context, R.string.account_request_error)
            }
            else -> {
                // Any code not matched above, such as 404 or 500, ends here.
                Logger.e("登录 后台挂了？恭喜你了。")
                ToastUtil.showSafe(context, R.string.account_request_error)
            }
        }
    }

    /**
     * 使用默认类型处理状态错误
     */
    @JvmStatic
    fun showStateErrorWithDefaultType(context: Context, errorState: State.Error, type: BinderType, defaultType: Int) {
        // defaultType is read as bit flags, and only the bit worth 4 matters. For example, 6
        // (binary 110) has it set, so the type becomes OTHER; 3 (binary 011) keeps the caller's
        // type. isPhone is fixed to true here.
        showStateError(context, errorState, if (defaultType and 4 != 0) BinderType.OTHER else type, true)
    }

    /** Thin forms of showStateError used by the account screens: type defaults to OTHER, the target to an email. */
    @JvmStatic
    @JvmOverloads
    fun handle(context: Context, state: State.Error, type: BinderType = BinderType.OTHER, isPhone: Boolean = false) =
        showStateError(context, state, type, isPhone)

    /**
     * Same name as the handle above. An Int fourth argument picks this defaultType path, and a
     * Boolean picks the other one.
     */
    @JvmStatic
    fun handle(context: Context, state: State.Error, type: BinderType, defaultType: Int) =
        showStateErrorWithDefaultType(context, state, type, defaultType)

    /**
     * When defaultType is omitted it is 0, whose bit 4 is clear, so the caller's type is kept.
     */
    @JvmStatic
    @JvmOverloads
    fun handleError(context: Context, state: State.Error, type: BinderType, defaultType: Int = 0) =
        showStateErrorWithDefaultType(context, state, type, defaultType)
}
