/*
 * Builds the password-login screen: it inflates the view binding and wires the Google and Facebook
 * sign-in, reset-password, register and login clicks, and it keeps the login button enabled only
 * while both fields hold non-blank text. Login lowercases the trimmed account, trims the password
 * and hands both to the view model's loginWithPassword, unless DialogHelper.checkNetwork returns
 * true. The activity-scoped contact view model supplies the prefilled email and, through its
 * telephone value, can start a Google or Facebook login as soon as the view is created. Of the
 * login error states, only an Error whose message equals E_AUTH_ABNORMAL is acted on, and it goes
 * to ErrorHandler with the LOGIN binder type.
 */
package account.verify

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.account2.AccountLoginViewModel
import app.account2.ContactViewModel
import app.account3.BinderType
import app.account3.ErrorHandler
import app.callback.ActionDispatcher
import app.closeable.CloseableUtils
import ranges.DialogHelper
import appstate.AppStateHelper
import com.pelnemex.common.DeviceUtil
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginPwdBinding
import com.melvovan.reccloud.R
import login.LoginState
import com.zhy.http.okhttp.model.State
import login2.FacebookLoginManager
import login2.GoogleLoginManager

class LoginPwdFragment : BaseFragment2() {

    /**
     * Scoped to this fragment, unlike accountViewModel, which is shared with the host activity.
     */
    val loginViewModel by viewModels<AccountLoginViewModel>()

    /**
     * Activity-scoped, so the email and telephone values set by other screens of the same activity
     * are read here.
     */
    private val accountViewModel by activityViewModels<ContactViewModel>()

    /**
     * Assigned in onCreateView; checkButton and login read it and would throw if called before
     * then.
     */
    lateinit var viewBinding: WxaccountLayoutAccountLoginPwdBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountLayoutAccountLoginPwdBinding.inflate(inflater)
        // Keeps loginState observed for the view's lifetime but does nothing with each value.
        loginViewModel.loginState.observe(viewLifecycleOwner) { }
        loginViewModel.loginErrorState.observe(viewLifecycleOwner) {
            // Any other state type or message is ignored here.
            if ((it as? State.Error)?.errorMessage == "E_AUTH_ABNORMAL") {
                context?.let { c -> ErrorHandler.handle(c, it as State.Error, BinderType.LOGIN) }
            }
        }
        viewBinding.layoutAccountAuth.rlLoginGoogle.setOnClickListener {
            context?.let {
                // Sign-in starts only when checkNetwork returns false and the fragment is still
                // attached to an activity.
                if (!DialogHelper.checkNetwork(it)) activity?.let { a ->
                    GoogleLoginManager.instance.startLogin(
                        a
                    )
                }
            }
        }
        viewBinding.layoutAccountAuth.rlLoginFacebook.setOnClickListener {
            context?.let {
                if (!DialogHelper.checkNetwork(it)) activity?.let { a ->
                    FacebookLoginManager.instance.startLogin(
                        a
                    )
                }
            }
        }

        viewBinding.tvResetPsd.setOnClickListener {
            findNavController().navigate(R.id.action_loginPwdFragment_to_resetPwdFragment)
        }
        viewBinding.llRegister.isVisible = true
        viewBinding.llRegister.setOnClickListener {
            it.findNavController().navigate(
                R.id.action_loginPwdFragment_to_accountVerifyEmailFragment, Bundle().apply {
                    // Tells the verify-email destination that it is opened as the registration
                    // first page.
                    putInt(AccountActivity.KEY_FIRST_PAGE_TYPE, AccountActivity.TYPE_FIRST_REGISTER)
                })
        }

        viewBinding.tvLogin.setOnClickListener {
            login()
        }
        // The default typeface is set explicitly here and again after each inputType change below,
        // because a password inputType can switch an EditText to a monospace font.
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI devices at API 27 (O_MR1) or later, the password field is set to the plain text
        // class and then passed to CloseableUtils.fixPasswordInput.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            viewBinding.etPassword.run {
                inputType = InputType.TYPE_CLASS_TEXT
                CloseableUtils.fixPasswordInput(
                    this
                )
            }
        }
        viewBinding.etAccount.typeface = Typeface.DEFAULT
        viewBinding.etAccount.run {
            CloseableUtils.fixAccountInput(
                this
            )
        }
        // Toggles visibility: when selected, the password is shown as visible text; when
        // unselected, it is masked again.
        viewBinding.ivSetPwdIcon.setOnClickListener {
            viewBinding.ivSetPwdIcon.isSelected = !viewBinding.ivSetPwdIcon.isSelected
            if (viewBinding.ivSetPwdIcon.isSelected) {
                viewBinding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                viewBinding.etPassword.typeface = Typeface.DEFAULT
            } else {
                viewBinding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                viewBinding.etPassword.typeface = Typeface.DEFAULT
            }
            // Changing inputType can move the cursor, so it is put back at the end; a null text
            // gives position 0.
            viewBinding.etPassword.setSelection(viewBinding.etPassword.text?.length ?: 0)
        }
        // Starts unselected, so the first tap switches the field to visible text.
        viewBinding.ivSetPwdIcon.isSelected = false
        // Both watchers re-run checkButton on each edit, so the button state follows the two
        // fields.
        CloseableUtils.addTextWatcher(viewBinding.etAccount) {
            checkButton()
        }
        CloseableUtils.addTextWatcher(viewBinding.etPassword) {
            checkButton()
        }
        viewBinding.etAccount.setHintTextColor(
            resources.getColor(R.color.account__gray_8C8B99_50)
        )
        viewBinding.etPassword.setHintTextColor(
            resources.getColor(R.color.account__gray_8C8B99_50)
        )
        viewBinding.etAccount.setText(accountViewModel.email)

        // A telephone value of facebook or google starts that provider's login straight away,
        // under the same network check as the buttons; any other value does nothing.
        when (accountViewModel.telephone) {
            "facebook" -> {
                if (!DialogHelper.checkNetwork(viewBinding.root.context)) {
                    activity?.let { act ->
                        FacebookLoginManager.instance.startLogin(act) // 直接触发登录请求
                    }
                }
            }

            "google" -> {
                if (!DialogHelper.checkNetwork(viewBinding.root.context)) {
                    activity?.let { act ->
                        GoogleLoginManager.instance.startLogin(act) // 直接触发登录请求
                    }
                }
            }
        }
        // The Facebook option is shown only while AppStateHelper.flagC is true.
        viewBinding.layoutAccountAuth.rlLoginFacebookWrap.isVisible = AppStateHelper.flagC
        // Both last-used badges are hidden first, so at most one shows, the one matching the
        // stored lastLoginMethod.
        viewBinding.layoutAccountAuth.tvLastTimeGoogle.isGone = true
        viewBinding.layoutAccountAuth.tvLastTimeFacebook.isGone = true
        when (LoginState.lastLoginMethod) {
            "google" -> {
                viewBinding.layoutAccountAuth.tvLastTimeGoogle.isVisible = true
            }

            "facebook" -> {
                viewBinding.layoutAccountAuth.tvLastTimeFacebook.isVisible = true
            }
        }

        return viewBinding.root
    }

    private fun checkButton() {
        val etAccountEmpty = TextUtils.isEmpty(viewBinding.etAccount.text?.trim())
        val etPasswordEmpty = TextUtils.isEmpty(viewBinding.etPassword.text?.trim())
        viewBinding.tvLogin.isEnabled = !(etAccountEmpty || etPasswordEmpty)
    }

    private fun login() {
        val account = viewBinding.etAccount.text?.trim()?.toString()?.lowercase()
        val password = viewBinding.etPassword.text?.trim()?.toString()
        // A true result aborts the login before the view model is called.
        if (DialogHelper.checkNetwork(
                viewBinding.root.context
            )
        ) {
            return
        }
        // Null texts become empty strings here.
        loginViewModel.loginWithPassword(account.orEmpty(), password.orEmpty())
    }
}
