/*
 * Runs the email sign-up screen. It checks the email, the optional email code and the password,
 * then hands them to a shared user request that posts the result into LiveData on the register
 * view model. Whether the code row is shown, how the keyboard moves between fields and which
 * sign-up path runs all follow from one flag read when the activity is built. The activity
 * observes the register, login and code view models in initViewModel, and each success or close
 * path ends in finishWithAnimation.
 */
package com.dratalor.accountui.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import app.init2.AppInitializer
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.dratalor.account.main.databinding.WxaccountActivityAccountRegisterBinding
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import appstate.AppStateHelper as AccountConfig
import app.account3.ErrorHandler
import app.account3.BinderType
import ranges.DialogHelper
import app.request2.UserRequest
import login.LoginEventBus
import login.AccountAnalytics
import app.registry.UserTokenMigrator
import app.account.api.AccountScene
import viewutil.CloseableUtils
import app.account2.AccountLoginViewModel
import app.account2.AccountRegisterViewModel
import app.account2.EmailCaptchaViewModel
import app.account2.VerificationViewModel
import app.account2.ViewModelFactory

class AccountRegisterActivity : BaseAccountActivity<WxaccountActivityAccountRegisterBinding>() {

    /**
     * Holds the view model factory and the intent keys that initVariables reads.
     */
    companion object {
        /** Factory of the register page's captcha view model (register scene). */
        @JvmStatic
        fun createCaptchaViewModelFactory(): ViewModelFactory = ViewModelFactory(AccountScene.SCENE_REGISTER)

        private const val EXTRA_SOURCE = "extra_source"

        private const val EXTRA_HOME_PAGE = "extra_home_page"

        private const val TAG = "AccountRegisterActivity"
    }

    private var source: String = ""

    private var isHomePage: Boolean = false

    /**
     * Owns registerState and registerErrorState, the two LiveData targets that startEmailRegister
     * passes to signUp.
     */
    private val viewModel by viewModels<AccountRegisterViewModel>()

    private val loginViewModel by viewModels<AccountLoginViewModel>()

    /**
     * Read once when the activity is constructed. It shows the code row, makes the account field's
     * IME action jump to the code field, and makes sign-up send the code.
     */
    private val needCaptchaRegister: Boolean = AccountConfig.needCaptchaRegister

    /**
     * Built with the register scene, as in the companion factory. Its result, countdown tick and
     * state LiveData drive onCaptchaSent, updateCaptchaCountdown and onCaptchaState.
     */
    private val getCaptchaViewModel by viewModels<VerificationViewModel> {
        ViewModelFactory(AccountScene.SCENE_REGISTER)
    }

    private val verifyCaptchaViewModel by viewModels<EmailCaptchaViewModel>()

    /**
     * Set in startEmailRegister only after the password passes checkoutPassword and the network
     * check.
     */
    private var password: String? = null

    /**
     * Each observer casts the emitted value to the type its handler expects. A login result closes
     * the page the same way a register result does.
     */
    override fun initViewModel() {
        viewModel.registerState.observe(this) { onRegisterSuccess(it as BaseUserInfo) }
        viewModel.registerErrorState.observe(this) { onRegisterError(it as State) }
        loginViewModel.loginState.observe(this) { onUserInfoFinish(it as BaseUserInfo) }
        getCaptchaViewModel.resultLiveData.observe(this) { onCaptchaSent(it as Boolean) }
        getCaptchaViewModel.ticketLiveData.observe(this) { updateCaptchaCountdown(it as Int) }
        getCaptchaViewModel.stateLiveData.observe(this) { onCaptchaState(it as State) }
    }

    /**
     * A missing source becomes an empty string, and a missing home-page flag becomes false.
     */
    override fun initVariables(intent: Intent) {
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        isHomePage =  intent.getBooleanExtra(EXTRA_HOME_PAGE, false)
    }

    /**
     * Closes the page when the shared bus posts "account_same_close", or when the login bus emits
     * a UserRequest.
     */
    override fun initData() {
        LiveEventBus.get().with("account_same_close").myObserve(this) {
            finishWithAnimation()
        }
        LoginEventBus.instance.myObserve(this) {
            if (it is UserRequest) {
                finishWithAnimation()
            }
        }
    }


    /**
     * Wires close, code, register and login clicks. It sets up the password visibility toggle and
     * chains IME actions: account, then code or password, then register.
     */
    override fun initView() {
        viewBinding.ivClose.setOnClickListener{
            finishWithAnimation()
        }
        if (isHomePage){
            AccountAnalytics.run {
            }
        }
        viewBinding.ivClose.visibility = View.VISIBLE
        viewBinding.rlCaptcha.visibility = if (needCaptchaRegister) View.VISIBLE else View.GONE
        viewBinding.tvCaptchaGet.isClickable = true
        viewBinding.tvCaptchaGet.setOnClickListener(getListener)
        viewBinding.etAccount.typeface = Typeface.DEFAULT
        viewBinding.etAccount?.let {
            CloseableUtils.showText(it)
        }
        viewBinding.etCaptcha.typeface = Typeface.DEFAULT
        viewBinding.etCaptcha.let {
            CloseableUtils.showText(it)
        }
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI devices at API 27 and up, the password field is switched to plain text input and
        // then masked through CloseableUtils.
        if (DeviceUtil.isEMUI()  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            viewBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.etPassword?.let {
                CloseableUtils.hideText(it)
            }
        }
        // isSelected is set to the opposite of the current visibility before toggling, so the icon
        // is selected exactly when the password ends up shown. For example, if the text is hidden,
        // the icon becomes selected and the text is shown.
        viewBinding.ivSetPwdIcon.setOnClickListener{
            viewBinding.ivSetPwdIcon.isSelected = CloseableUtils.isTextVisible(viewBinding.etPassword).not()
            if (CloseableUtils.isTextVisible(viewBinding.etPassword)) {
                viewBinding.etPassword?.let {
                    CloseableUtils.hideText(it)
                }
            } else {
                viewBinding.etPassword?.let {
                    CloseableUtils.showText(it)
                }
            }
        }
        viewBinding.ivSetPwdIcon.isSelected = false
        viewBinding.let {
            CloseableUtils.setOnImeAction(it.etAccount) {
                if (needCaptchaRegister) {
                    openKeyBord(viewBinding.etCaptcha)
                } else {
                    openKeyBord(viewBinding.etPassword)
                }
            }
            CloseableUtils.setOnImeAction(it.etCaptcha) {
                openKeyBord(viewBinding.etPassword)
            }
            CloseableUtils.setOnImeAction(it.etPassword) {
                // The IME action on the password field reuses the register button's listener, so
                // keyboard submit gets the same click blocking and validation.
                viewBinding.tvRegister.performClick()
            }
        }
        viewBinding.etAccount.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        viewBinding.etCaptcha.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        viewBinding.etPassword.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        viewBinding.tvRegister.setOnClickListener(registerListener)
        viewBinding.llLogin.setOnClickListener { view ->
            if (DialogHelper.isFastClick()) return@setOnClickListener
            AccountLoginActivity.launch(view.context, "", "", false)
        }
        DialogHelper.setPolicyText(this, viewBinding.tvPolicy, getString(R.string.account_policy), null, null)
        // Back presses, including the onBackPressed call after a successful register, all end in
        // finishWithAnimation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithAnimation()
            }
        })
    }


    /**
     * Closes the keyboard before the base class tears the activity down.
     */
    override fun onDestroy() {
        closeKeyBord()
        super.onDestroy()
    }

    private val getListener = View.OnClickListener { 
        if (DialogHelper.isFastClick()) return@OnClickListener
        getCaptcha()
    }
    /**
     * isClickBlocked receives the activity, unlike the plain fast-click check used for the code
     * button.
     */
    private val registerListener = View.OnClickListener { 
        if (DialogHelper.isClickBlocked(this)) return@OnClickListener
        startEmailRegister()
    }
    /**
     * Checks an email on its own, for the get-code button and for sign-up without a code. An empty
     * value shows the empty toast, a malformed one shows the illegal toast, and both return false.
     */
    private fun checkoutEmail(captchaAccount: String?): Boolean {
        if (TextUtils.isEmpty(captchaAccount)) {
            ToastUtil.showSafe(this, R.string.account_email_empty)
            return false
        }
        if (!StringUtil.isEmail(captchaAccount)) {
            ToastUtil.showSafe(this, R.string.account_email_illegal)
            return false
        }
        return true
    }


    /**
     * Accepts lengths from 6 to 20 inclusive. For example, "abc12" has 5 characters, fails and
     * shows the invalid toast, while a 20-character password passes.
     */
    private fun checkoutPassword(pwd: String?): Boolean {
        if (pwd.isNullOrEmpty()) {
            ToastUtil.showSafe(this, R.string.account_password_empty)
            return false
        } else if (pwd.length < 6 || pwd.length > 20) {
            ToastUtil.showSafe(this, R.string.account__password_invalid)
            return false
        }
        return true
    }


    fun finishWithAnimation() {
        finish()
    }

    /**
     * Validates only the email; the code request then runs through getCaptchaViewModel and reports
     * back through its LiveData.
     */
    private fun getCaptcha() {
        val account = viewBinding.etAccount.text.toString()
        if (!checkoutEmail(account)) {
            return
        }
        getCaptchaViewModel.sendEmailCode(account)
    }


    /**
     * A negative tick means no countdown is running, so the button is clickable and shows the get
     * text. For example, 42 gives "42s" and a button that can't be clicked, while -1 restores
     * "get".
     */
    fun updateCaptchaCountdown(secondsLeft: Int) {
        viewBinding.tvCaptchaGet.isClickable = secondsLeft < 0
        viewBinding.tvCaptchaGet.text = if (secondsLeft < 0) getString(R.string.account_get) else "${secondsLeft}s"
    }

    /**
     * Starts the resend countdown and moves focus to the code field once the code request reports
     * back.
     */
    fun onCaptchaSent(sent: Boolean) {
        ToastUtil.show(AppInitializer.getContext(),
            R.string.account_bind_captcha_success)
        getCaptchaViewModel.startCountdown()
        openKeyBord(viewBinding.etCaptcha)
    }

    /**
     * Loading shows a dialog that can't be cancelled. Error hides it and passes the state to
     * ErrorHandler with the application context; every other state just hides it.
     */
    private fun onCaptchaState(state: State) {
        when (state) {
            is State.Loading -> showLoadingDialog("", false)
            is State.Success -> {
                hideLoadingDialog()
            }
            is State.Error -> {
                hideLoadingDialog()
                val applicationContext = AppInitializer.getContext()
                ErrorHandler.handle(applicationContext, state)
            }
            else -> {
                hideLoadingDialog()
            }
        }
    }

    /**
     * Every error goes to ErrorHandler in the register mode and is logged. Only statuses 11020 and
     * 11080 are also reported to analytics, as haveregistered_error and verificationlimit_error.
     */
    private fun onRegisterError(state: State) {
        if (state is State.Error) {
            ErrorHandler.handle(this, state, BinderType.REGISTER)
            Logger.d("registerFailLog registerMethod=emailpassword, responseCode = ${state.httpResponseCode}, status = ${state.status}, errorMessage = ${state.errorMessage}")
            AccountAnalytics.run {
                if (state.status == 11020) {
                    AccountAnalytics.reportRegisterFailure("haveregistered_error", state.status.toString(), state.errorMessage)
                } else if (state.status == 11080) {
                    AccountAnalytics.reportRegisterFailure("verificationlimit_error", state.status.toString(), state.errorMessage)
                }
            }
        }
    }

    fun onUserInfoFinish(baseUserInfo: BaseUserInfo) {
        finishWithAnimation()
    }

    /**
     * Calls onBackPressed, which reaches the registered back callback and so finishes the page
     * after the toast.
     */
    fun onRegisterSuccess(userInfo: BaseUserInfo) {
        ToastUtil.showSafe(this, R.string.account_register_success)
        onBackPressed()
    }

    /**
     * Maps the validator's result codes to toasts: -1 empty email, -2 illegal email, -3 empty
     * code, -4 wrong code. Any other value passes.
     */
    private fun checkoutEmail(captchaAccount: String?, emailCaptcha: String?): Boolean {
        return when (EmailCaptchaViewModel.validateEmailCaptcha(captchaAccount.orEmpty(), emailCaptcha.orEmpty())) {
            -4 -> {
                ToastUtil.showSafe(this, R.string.account_captcha_error)
                return false
            }
            -3 -> {
                ToastUtil.showSafe(this, R.string.account_captcha_empty)
                return false
            }
            -2 -> {
                ToastUtil.showSafe(this, R.string.account_email_illegal)
                return false
            }
            -1 -> {
                ToastUtil.showSafe(this, R.string.account_email_empty)
                return false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Validation runs in a fixed order: email (with the code when required), then password, then
     * network. The first failure shows its toast and stops sign-up.
     */
    private fun startEmailRegister() {
        val account = viewBinding.etAccount.text.toString()
        val captcha = viewBinding.etCaptcha.text.toString()
        val pwd = viewBinding.etPassword.text.toString()
        if (needCaptchaRegister) {
            if (!checkoutEmail(account, captcha)) return // sign up by verification code
        } else {
            if (!checkoutEmail(account)) return // sign up by email and password
        }
        if (!checkoutPassword(pwd)) return
        // Offline attempts are logged and reported with code "9999" before returning, so no
        // request is sent.
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(this, R.string.account_not_net)
            Logger.d("registerFailLog registerMethod=emailpassword, reason=net_error, code=9999, message=network is not connected")
            AccountAnalytics.run {
                AccountAnalytics.reportRegisterFailure("net_error", "9999",
                    "network is not connected")
            }
            return
        }
        this.password = pwd
        // Both branches call signUp on the same shared request and differ only in the source label
        // and whether the code or null is sent. The results arrive through the view model's
        // LiveData observed in initViewModel.
        val request = UserTokenMigrator.userRequestG
        if (needCaptchaRegister) {
            viewModel.run {
                source = "verificationcode"
                this.account = account
                request.signUp(account, pwd, captcha, registerState, registerErrorState)
            }
        } else {
            viewModel.run {
                source = "emailpassword"
                this.account = account
                request.signUp(account, pwd, null, registerState, registerErrorState)
            }
        }
    }

    /**
     * Pads the content container by the window insets so the form stays clear of the system bars.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        viewBinding.llContentContainer?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
}
