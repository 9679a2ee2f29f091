/*
 * Handles the two taps of the phone-binding screen: mode 0 checks the typed number and starts the
 * SMS captcha, and any other mode submits the binding. The captcha goes either straight through
 * the fragment's captchaViewModel or, when AppStateHelper.appTypeName is set, through
 * AccountCaptchaActivity first. The submit path asks for consent with PrivacyAffirmDialog unless
 * the fragment's checkbox is already selected. The dialog's agree callback selects the checkbox
 * and submits, so submitBindPhone is reached either directly or after agreement.
 */
package account.verify

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.agent.util.ColorUtils2
import app.callback.StringUtils2
import appstate.AppStateHelper
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.melvovan.reccloud.R
import ranges.DialogHelper

// mode 0 requests a captcha for the phone number, any other mode submits the binding
class BindPhoneClickListener(
    private val owner: BindPhoneFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A tap is dropped before any checks when DialogHelper.isFastClick() returns true.
                if (DialogHelper.isFastClick()) {
                    return
                }
                val mobile: String = owner.binding.etPhone.getText().toString()
                // An empty number and a number rejected by ColorUtils2.isMainlandPhoneNumber each
                // end with their own toast, so a captcha is requested only for a non-empty number
                // that passes that check.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showSafe(owner.getContext(), R.string.account_phone_empty)
                    return
                }
                if (!ColorUtils2.isMainlandPhoneNumber(mobile)) {
                    ToastUtil.showSafe(owner.getContext(), R.string.account_phone_illegal)
                    return
                }
                val appTypeName: String? = AppStateHelper.appTypeName
                if (appTypeName != null && !StringUtils2.isBlank(appTypeName)) {
                    // The number is stored before launching so it is still on the fragment when
                    // the captcha activity's result comes back through bindResultLauncher.
                    owner.pendingPhone = mobile
                    owner.bindResultLauncher.launch(
                        Intent(owner.requireContext(), AccountCaptchaActivity::class.java)
                    )
                } else {
                    owner.captchaViewModel.sendSmsCode(mobile)
                }
            }
            else -> {
                if (DialogHelper.isFastClick()) {
                    return
                }
                // return@run leaves only this block, so a null activity or an already selected
                // checkbox falls through to submitBindPhone below. Showing the dialog instead ends
                // onClick with the plain return.
                run {
                    val act: FragmentActivity? = owner.getActivity()
                    if (act == null) {
                        return@run
                    }
                    if (owner.binding.ivCheckBox.isSelected()) {
                        return@run
                    }
                    val keyboardActivity: FragmentActivity? = owner.getActivity()
                    if (keyboardActivity != null) {
                        val imm = keyboardActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The soft keyboard is closed with the decor view's window token before
                        // the dialog appears.
                        imm.hideSoftInputFromWindow(
                            keyboardActivity.getWindow().getDecorView().getWindowToken(), 0
                        )
                    }
                    // Reset the dialog's shared flags before showing a new instance
                    PrivacyAffirmDialog.sFinishOnDismiss = false
                    PrivacyAffirmDialog.sAutoAgree = false
                    PrivacyAffirmDialog.sOneKeyLogin = false
                    PrivacyAffirmDialog.sUseAppContext = false
                    var dialog: PrivacyAffirmDialog = PrivacyAffirmDialog()
                    dialog.agreeCallback = BindPhoneResultCallback(owner, 1)
                    dialog.show(act.getSupportFragmentManager(), "")
                    return
                }
                owner.submitBindPhone()
            }
        }
    }
}
