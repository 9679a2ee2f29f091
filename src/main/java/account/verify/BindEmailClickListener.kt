/*
 * Handles clicks on the bind-email screen, with action picking the behaviour: 0 submits the typed
 * email and password, and any other value toggles password visibility. Submission checks run in a
 * fixed order and stop at the first failure, each failure showing a single toast. Once every check
 * passes and a network is present, a LoginRequestTask carrying the fragment's bind view model,
 * token, user id, email and password is queued on the short thread pool.
 */
package account.verify

import android.text.TextUtils
import android.view.View
import app.account.api.AccountScene
import app.account2.LoginRequestTask
import com.pelnemex.common.StringUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import ranges.DialogHelper
import viewutil.CloseableUtils

class BindEmailClickListener(val fragment: BindEmailFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // When DialogHelper.isFastClick() reports true, the click is dropped before any
                // field is read or any task is queued.
                if (DialogHelper.isFastClick()) {
                    return
                }

                val email = fragment.viewBinding.etEmail.text.toString()
                val password = fragment.viewBinding.etPassword.text.toString()

                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_email_empty)
                } else if (StringUtil.isEmail(email).not()) {
                    ToastUtil.showSafe(fragment.context, R.string.account_email_illegal)
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showSafe(fragment.context, R.string.account_password_empty)
                } else if (password.length < 6 || password.length > 20) {
                    ToastUtil.showSafe(fragment.context, R.string.account__password_invalid)
                } else {
                    // This check is reached only after all field checks pass, so an input error is
                    // reported before a missing network.
                    if (!NetWorkUtil.isConnectNet(fragment.activity)) {
                        ToastUtil.show(fragment.activity, R.string.account_not_net)
                    } else {
                        // The rebind scene passes 1 as the last argument and leaves the view
                        // model's bind fields untouched. Every other scene passes 0.
                        if (fragment.scene == AccountScene.SCENE_REBIND) {
                            ThreadManager.getShortPool().execute(
                                LoginRequestTask(
                                    fragment.bindViewModel,
                                    fragment.token,
                                    fragment.userId,
                                    email,
                                    password,
                                    1
                                )
                            )

                        } else {
                            // bindSource and fromBindPage are written before the task is queued,
                            // so they are already set on the view model when the task runs on the
                            // pool.
                            val viewModel = fragment.bindViewModel
                            viewModel.bindSource = "bindEmail"
                            viewModel.fromBindPage = fragment.fromPage
                            ThreadManager.getShortPool().execute(
                                LoginRequestTask(
                                    viewModel,
                                    fragment.token,
                                    fragment.userId,
                                    email,
                                    password,
                                    0
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                // Toggles the password between shown and hidden
                fragment.viewBinding.ivSetPwdIcon.isSelected =
                    !CloseableUtils.isTextVisible(fragment.viewBinding.etPassword)
                // Visibility is read again after the icon update. The icon ends up selected
                // exactly when the password becomes visible.
                if (CloseableUtils.isTextVisible(fragment.viewBinding.etPassword)) {
                    CloseableUtils.hideText(fragment.viewBinding.etPassword)
                } else {
                    CloseableUtils.showText(fragment.viewBinding.etPassword)
                }
            }
        }
    }
}
