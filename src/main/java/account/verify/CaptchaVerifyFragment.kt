/*
 * Builds the screen where an account and a received code are entered, and sends the code request
 * through a captcha page. The two view models feed the UI through LiveData. A true captchaState
 * from the send model starts the verify model's countdown, which the get-code button displays. A
 * true result pops this fragment. Both buttons delegate to ResetVerifyClickListener instances that
 * hold this fragment, so they read viewBinding, token and the view models when clicked. Input type
 * and hint depend on phoneLogin, which is read once when the fragment is built.
 */
package account.verify

import account.ViewModelFactoryProducer
import ralmevex.ActionDispatcher2
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.account2.EmailCaptchaViewModel
import app.account2.VerificationViewModel
import app.agent.util.ColorUtils2
import app.ui.ActionDispatcher
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentCaptchaVerifyBinding
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.melvovan.reccloud.R
import ext.onImeAction
import ext.prefersEmailInput
import ext.showPlainText

class CaptchaVerifyFragment : BaseFragment2() {

    /**
     * Account used by resultLauncher's callback. While it is null, a returned captcha result is
     * dropped and no code is requested.
     */
    var token: String? = null
    /**
     * Evaluated once during construction. onCreateView uses it to choose between the
     * phone-or-email hint and the email-only hint and input type.
     */
    val phoneLogin = ColorUtils2.isPhoneLoginEnabled()

    internal val getVerifyViewModel
        get() = captchaViewModel.value

    /**
     * Kept as the Lazy itself rather than delegated, so getVerifyViewModel reads .value. The
     * instance is created on its first read, which happens inside onCreateView.
     */
    private val captchaViewModel = viewModels<VerificationViewModel>(factoryProducer = ViewModelFactoryProducer(3))

    internal val getSendViewModel: EmailCaptchaViewModel get() = sendViewModel.value

    /**
     * Uses the default view model factory, unlike captchaViewModel, and is read through
     * getSendViewModel.
     */
    val sendViewModel = viewModels<EmailCaptchaViewModel>()

    /**
     * Assigned in onCreateView. Any read before then, including from the click listeners, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: WxaccountFragmentCaptchaVerifyBinding

    /**
     * The captcha page opened before a phone code is sent: a passed captcha sends the code to the
     * account kept in token with the page's ticket.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // Each guard ends the callback without a request: no result intent, no token, a non-OK
        // result code or no ticket. A missing appid or randstr is sent as an empty string.
        val data = it.data ?: return@registerForActivityResult
        val account = token ?: return@registerForActivityResult
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val ticket = data.getStringExtra("ticket") ?: return@registerForActivityResult
        getVerifyViewModel.requestCodeWithTicket(
            account, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = WxaccountFragmentCaptchaVerifyBinding.inflate(inflater)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Only
        // an exact true closes input and pops the back stack; false or null shows the error text.
        getVerifyViewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                closeInput()
                parentFragmentManager.popBackStack()
            } else {
                viewBinding.tvError.isVisible = true
            }
        })
        getVerifyViewModel.ticketLiveData.observe(viewLifecycleOwner, Observer {
            // ticketLiveData carries the captcha countdown (seconds left, -1 when over), as on the
            // other account pages: the get-code button is usable again only after it ends.
            val second = it as Int
            // For example, 42 shows "42s" and leaves the button unclickable. At 0 the text is "0s"
            // and the button is still locked. At -1 the label returns and the button becomes
            // clickable.
            viewBinding.tvCaptchaGet.isClickable = second < 0
            viewBinding.tvCaptchaGet.text = if (second < 0) getString(R.string.account_get) else "${second}s"
        })

        getVerifyViewModel.stateLiveData.observe(viewLifecycleOwner, Observer{})

        // Only a true value starts the countdown, and its ticks then arrive through ticketLiveData
        // above. False and null are ignored.
        getSendViewModel.captchaState.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                getVerifyViewModel.startCountdown()
            }
        })

        viewBinding.etAccount.typeface = Typeface.DEFAULT
        viewBinding.etAccount.showPlainText()
        viewBinding.etAccount.addTextChangedListener {
            viewBinding.tvError.isVisible = false
            // The login button is marked selected only while both fields hold text. Every edit
            // also hides a previous error.
            viewBinding.tvLogin.isSelected = viewBinding.etAccount.getText().isNotEmpty() && viewBinding.etCaptcha.getText().isNotEmpty()
            if (it?.startsWith(" ") == true) {
                viewBinding.etAccount.setText(it.trim())
            }
        }

        viewBinding.tvCaptchaGet.setOnClickListener(onGetCaptchaClick)
        viewBinding.etAccount.onImeAction(ActionDispatcher(26, this, viewBinding))
        viewBinding.etCaptcha.onImeAction(ActionDispatcher2(viewBinding, 16))

        viewBinding.tvLogin.setOnClickListener(onLoginClick)

        // With phone login enabled, the input type is switched to email only when
        // prefersEmailInput is true; otherwise it stays as the layout defines it. Without phone
        // login, the email type is always set.
        if (phoneLogin) {
            viewBinding.etAccount.setHint(R.string.account_phone_email)
            if (requireContext().prefersEmailInput())
                viewBinding.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            viewBinding.etAccount.setHint(R.string.account_email)
            viewBinding.etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        viewBinding.etAccount.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        viewBinding.etCaptcha.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        return viewBinding.root
    }


    /**
     * Initialized in the constructor, before onCreateView runs, so both listeners exist when they
     * are attached to tvCaptchaGet and tvLogin.
     */
    private val onGetCaptchaClick = ResetVerifyClickListener(this, 0)

    private val onLoginClick = ResetVerifyClickListener(this, 1)


}
