/*
 * Handles taps on the sheet's close icon, policy row and login icons, chosen by option code: 0
 * dismisses and 1 toggles consent. Codes 2, 3 and 4 and any other value share one path. Fast
 * repeat taps are dropped. If the policy box is ticked, the matching login starts at once.
 * Otherwise PrivacyAffirmDialog opens with a LoginActionCallback that starts the same login after
 * agreement. The callback codes differ from the click codes: 4 becomes 1, and other values become
 * 4.
 */
package account.verify

import account.bind.OneKeyBindHelper
import android.view.View
import ranges.DialogHelper
import login2.DingTalkLoginManager
import login2.LoginCallbackAdapter
import login2.QQLoginManager as QqLoginManager
import login2.WXResultHandler

class LoginOptionClickListener(
    private val fragment: OtherLoginBottomSheet,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (option) {
            0 -> fragment.dismissAllowingStateLoss()
            1 -> {
                // Flips the box and copies its state into the shared OneKeyBindHelper.loginFlag,
                // which the sheet's syncCheckBox reads back.
                fragment.viewBinding.ivCheckBox.isSelected = !fragment.viewBinding.ivCheckBox.isSelected
                OneKeyBindHelper.loginFlag = fragment.viewBinding.ivCheckBox.isSelected
                // Unticking also clears bindingInProgress and overlayFlag; ticking leaves them
                // unchanged.
                if (!OneKeyBindHelper.loginFlag) {
                    OneKeyBindHelper.bindingInProgress = false
                    OneKeyBindHelper.overlayFlag = false
                }
            }

            2 -> {
                // When isFastClick reports true, the tap is dropped with no dialog and no login.
                if (DialogHelper.isFastClick(v.context)) return
                // isPolicyChecked also hides the soft keyboard when it returns false.
                if (!fragment.isPolicyChecked()) {
                    // These are static fields on the dialog class, so each show resets them;
                    // otherwise values set by an earlier caller would carry over.
                    PrivacyAffirmDialog.sFinishOnDismiss = false
                    PrivacyAffirmDialog.sAutoAgree = false
                    PrivacyAffirmDialog.sOneKeyLogin = false
                    PrivacyAffirmDialog.sUseAppContext = false
                    PrivacyAffirmDialog().apply {
                        forceFullScreen = fragment.isFromOneKey
                        // Code 2 makes LoginActionCallback start DingTalkLoginManager, the same
                        // login as the ticked branch.
                        agreeCallback = LoginActionCallback(fragment, 2)
                        show(fragment.parentFragmentManager, "")
                    }
                } else {
                    fragment.activity?.let {
                        LoginCallbackAdapter.startLogin(
                            DingTalkLoginManager.instance,
                            it
                        )
                    }
                }
            }

            3 -> {
                if (DialogHelper.isFastClick(v.context)) return
                if (!fragment.isPolicyChecked()) {
                    PrivacyAffirmDialog.sFinishOnDismiss = false
                    PrivacyAffirmDialog.sAutoAgree = false
                    PrivacyAffirmDialog.sOneKeyLogin = false
                    PrivacyAffirmDialog.sUseAppContext = false
                    PrivacyAffirmDialog().apply {
                        forceFullScreen = fragment.isFromOneKey
                        // Code 3 selects WXResultHandler in LoginActionCallback.
                        agreeCallback = LoginActionCallback(fragment, 3)
                        show(fragment.parentFragmentManager, "")
                    }
                } else {
                    fragment.activity?.let {
                        LoginCallbackAdapter.startLogin(
                            WXResultHandler.instance,
                            it
                        )
                    }
                }
            }

            4 -> {
                if (DialogHelper.isFastClick(v.context)) return
                if (!fragment.isPolicyChecked()) {
                    PrivacyAffirmDialog.sFinishOnDismiss = false
                    PrivacyAffirmDialog.sAutoAgree = false
                    PrivacyAffirmDialog.sOneKeyLogin = false
                    PrivacyAffirmDialog.sUseAppContext = false
                    PrivacyAffirmDialog().apply {
                        forceFullScreen = fragment.isFromOneKey
                        // Code 1 is LoginActionCallback's QqLoginManager branch.
                        agreeCallback = LoginActionCallback(fragment, 1)
                        show(fragment.parentFragmentManager, "")
                    }
                } else {
                    fragment.activity?.let {
                        LoginCallbackAdapter.startLogin(
                            QqLoginManager.instance,
                            it
                        )
                    }
                }
            }

            else -> {
                if (DialogHelper.isFastClick(v.context)) return
                if (!fragment.isPolicyChecked()) {
                    PrivacyAffirmDialog.sFinishOnDismiss = false
                    PrivacyAffirmDialog.sAutoAgree = false
                    PrivacyAffirmDialog.sOneKeyLogin = false
                    PrivacyAffirmDialog.sUseAppContext = false
                    PrivacyAffirmDialog().apply {
                        forceFullScreen = fragment.isFromOneKey
                        // Only this branch passes useCustomTheme, both to the instance and to the
                        // static sUseAppContext, replacing the false set above.
                        useAppContext = fragment.useCustomTheme
                        PrivacyAffirmDialog.sUseAppContext = fragment.useCustomTheme
                        // Code 4 reaches LoginActionCallback's else branch, which calls
                        // fragment.startLogin like the ticked path below.
                        agreeCallback = LoginActionCallback(fragment, 4)
                        show(fragment.parentFragmentManager, "")
                    }
                } else {
                    fragment.startLogin()
                }
            }
        }
    }
}
