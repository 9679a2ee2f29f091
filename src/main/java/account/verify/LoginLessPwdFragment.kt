/*
 * Builds the password-free login page: an account field, a captcha field and buttons whose taps go
 * to LoginClickListener instances in modes 0 to 2. Results come back as LiveData from two
 * fragment-scoped view models. AccountLoginViewModel carries login errors, and
 * VerificationViewModel carries the captcha result, ticket and request state; each stream feeds
 * LoginStateObserver with its own mode. The activity-scoped ContactViewModel supplies an account
 * to prefill and a value that can start one of three third-party login managers as soon as the
 * view is created.
 */
package account.verify

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountScene
import app.account2.AccountLoginViewModel
import app.account2.ContactViewModel
import app.account2.VerificationViewModel
import app.account2.ViewModelFactory
import app.agent.util.ColorUtils2
import app.common.FeedbackResultCallback
import app.subtitle.DispatchTextWatcher
import app.ui.ActionDispatcher
import ralmevex.ActionDispatcher2
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.melvovan.reccloud.R
import common.util.CloseableUtils
import login2.DingTalkLoginManager
import login2.QQLoginManager
import login2.WXResultHandler

class LoginLessPwdFragment : BaseFragment2() {

    /**
     * Scoped to the activity's ViewModelStore and built with the activity's default factory
     * through ViewModelFactoryLambda, so it is shared with other fragments of the same activity
     * and outlives this fragment.
     */
    private val viewModel: ContactViewModel by createViewModelLazy(
        ContactViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        ViewModelFactoryLambda(this)
    )

    /**
     * Fixed to true, so onCreateView sets up the account field for phone numbers.
     */
    val phoneLogin: Boolean = true

    /** Account waiting for the captcha screen's result before its SMS code is sent. */
    var pendingAccount: String? = null

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; results go to FeedbackResultCallback with mode 18.
     */
    val captchaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FeedbackResultCallback(this, 18)
    )

    private val captchaClickListener: LoginClickListener = LoginClickListener(this, 1)

    private val loginClickListener: LoginClickListener = LoginClickListener(this, 2)

    lateinit var viewBinding: WxaccountLayoutAccountLoginLessPwdCnBinding

    lateinit var getCaptchaViewModel: VerificationViewModel

    /** The login method this page performs, as reported with login events. */
    fun currentPageName(): String = "verificationcode"

    lateinit var loginViewModel: AccountLoginViewModel

    var savedAccount: String? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountLayoutAccountLoginLessPwdCnBinding.inflate(inflater)
        // Unlike viewModel, this one is scoped to the fragment, so its state is dropped with the
        // fragment.
        loginViewModel = ViewModelProvider(this).get(AccountLoginViewModel::class.java)
        // Observers use the view lifecycle owner, so they stop when the view is destroyed and a
        // recreated view registers fresh ones without doubling up.
        loginViewModel.loginErrorState.observe(
            getViewLifecycleOwner(),
            FunctionObserver(0, LoginStateObserver(this, 0))
        )
        // ViewModelFactory receives AccountScene.SCENE_LOGIN, and the three LiveData streams below
        // go to LoginStateObserver modes 1 to 3.
        getCaptchaViewModel =
            ViewModelProvider(this, ViewModelFactory(AccountScene.SCENE_LOGIN)).get(
                VerificationViewModel::class.java
            )
        getCaptchaViewModel.resultLiveData.observe(
            getViewLifecycleOwner(),
            FunctionObserver(0, LoginStateObserver(this, 1))
        )
        getCaptchaViewModel.ticketLiveData.observe(
            getViewLifecycleOwner(),
            FunctionObserver(0, LoginStateObserver(this, 2))
        )
        getCaptchaViewModel.stateLiveData.observe(
            getViewLifecycleOwner(),
            FunctionObserver(0, LoginStateObserver(this, 3))
        )
        // Of the shared account links, only the password-login link stays visible, and it is wired
        // to LoginClickListener mode 0.
        viewBinding.layoutAccountReset.tvCaptchaLogin.setVisibility(View.GONE)
        viewBinding.layoutAccountReset.tvPsdLogin.setVisibility(View.VISIBLE)
        viewBinding.layoutAccountReset.tvPsdLogin.setOnClickListener(
            LoginClickListener(
                this,
                0
            )
        )
        viewBinding.layoutAccountReset.tvResetPsd.setVisibility(View.GONE)
        viewBinding.tvCaptchaGet.setOnClickListener(captchaClickListener)
        viewBinding.tvLogin.setOnClickListener(loginClickListener)
        viewBinding.etAccount.setTypeface(Typeface.DEFAULT)
        CloseableUtils.setupEditText(viewBinding.etAccount)
        viewBinding.etCaptcha.setTypeface(Typeface.DEFAULT)
        CloseableUtils.setupEditText(viewBinding.etCaptcha)
        if (phoneLogin) {
            viewBinding.etAccount.setHint(R.string.account_phone_number)
            viewBinding.tvTitle.setText(R.string.account_login_less_password)
            viewBinding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE)
        } else {
            viewBinding.etAccount.setHint(R.string.account_phone_email)
            viewBinding.tvTitle.setText(R.string.account_login_captcha)
            if (CloseableUtils.isEmailInputEnabled(requireContext())) {
                viewBinding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            }
        }
        viewBinding.etAccount.addTextChangedListener(DispatchTextWatcher(this, 26))
        CloseableUtils.setOnImeAction(
            viewBinding.etAccount,
            ActionDispatcher(25, this, viewBinding)
        )
        CloseableUtils.setOnImeAction(
            viewBinding.etCaptcha,
            ActionDispatcher2(viewBinding, 15)
        )
        viewBinding.etAccount.setHintTextColor(
            getResources().getColor(R.color.account__gray_8C8B99_50)
        )
        viewBinding.etCaptcha.setHintTextColor(
            getResources().getColor(R.color.account__gray_8C8B99_50)
        )
        // The account field is prefilled from the shared ContactViewModel's email.
        viewBinding.etAccount.setText(viewModel.email)
        val telephone: String? = viewModel.telephone
        if (telephone != null) {
            // A telephone value of dingding, qq or wechat starts that login manager on the host
            // activity right away. Any other value, null or a missing activity does nothing.
            when (telephone) {
                "dingding" -> {
                    val activity = getActivity()
                    if (activity != null) {
                        DingTalkLoginManager.instance.startLogin(activity)
                    }
                }
                "qq" -> {
                    val activity = getActivity()
                    if (activity != null) {
                        QQLoginManager.instance.startLogin(activity)
                    }
                }
                "wechat" -> {
                    val activity = getActivity()
                    if (activity != null) {
                        WXResultHandler.instance.startLogin(activity)
                    }
                }
            }
        }
        return viewBinding.getRoot()
    }

    /**
     * Returns "verificationcode" when ColorUtils2.isMainlandPhoneNumber accepts the typed account,
     * and "emailpassword" for any other text.
     */
    fun getLoginType(): String {
        if (ColorUtils2.isMainlandPhoneNumber(viewBinding.etAccount.getText().toString())) {
            return "verificationcode"
        }
        return "emailpassword"
    }

    public override fun onDestroy() {
        // onDestroy can run without onCreateView having inflated the binding, and reading an
        // uninitialized lateinit throws, so the binding is checked first.
        if (::viewBinding.isInitialized) {
            hideKeyboard(viewBinding.etCaptcha)
        }
        super.onDestroy()
    }
}
