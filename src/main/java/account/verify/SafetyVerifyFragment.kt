package account.verify

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.agent.util.ColorUtils2
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentSafetyVerifyBinding
import com.melvovan.reccloud.R
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import k3.addTextWatcher
import k3.maskEmail
import k3.maskPhone
import app.account.api.AccountScene
import app.account2.LoginViewModel
import app.account2.VerificationViewModel
import app.account2.ViewModelFactory

/**
 * 安全校验
 */
class SafetyVerifyFragment : BaseFragment2() {
    /**
     * Filled in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: WxaccountFragmentSafetyVerifyBinding
    lateinit var userId: String
    lateinit var account: String
    lateinit var token: String

    /**
     * Read once when the fragment is constructed. It picks the phone or email mask for the hint
     * and which code check verruleCode applies.
     */
    val isDomestic = ColorUtils2.isDomesticRegion()

    lateinit var getCaptchaViewModel: VerificationViewModel

    lateinit var scene: AccountScene

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Closes the host activity only when the launched screen returns RESULT_OK with a non-null
     * data intent. A cancel, or an OK without data, keeps this screen open.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            activity?.finish()
        }
    }

    override fun initArguments(arguments: Bundle?) {
        userId = arguments?.getString("extra_user_id", "") ?: ""
        account = arguments?.getString("extra_account", "") ?: ""
        token = arguments?.getString("extra_token", "") ?: ""
        // The cast is non-null, so a missing or null "extra_scene" throws here instead of failing
        // later.
        scene = arguments?.getSerializable("extra_scene") as AccountScene
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = WxaccountFragmentSafetyVerifyBinding.inflate(inflater)
        
        // Keyed to this fragment, so the ViewModel lives as long as the fragment, not the
        // activity. ViewModelFactory receives the scene, so scene must be set by initArguments
        // before this runs.
        getCaptchaViewModel =
            ViewModelProvider(this, ViewModelFactory(scene))[VerificationViewModel::class.java]

        getCaptchaViewModel.resultLiveData.observe(viewLifecycleOwner) {
        }

        // A ticket from the verification flow triggers the same request as the typed-in code.
        // LOGIN_VERIFY is handled only here, not in verifyClickListener.
        getCaptchaViewModel.ticketLiveData.observe(viewLifecycleOwner) { data ->
            when (scene) {
                AccountScene.BIND_PHONE -> {
                    // toInt() throws NumberFormatException when userId is empty or not numeric,
                    // and the empty default from initArguments counts as empty.
                    viewModel.updatePhone(token, userId.toInt(), account, data, "+86")
                }
                AccountScene.UPDATE_EMAIL -> {
                    viewModel.updateEmail(token, userId.toInt(), account, data)
                }
                AccountScene.SET_PROBLEM -> {
                    viewModel.setFindPwdQuestion(token, userId, account, data)
                }
                AccountScene.DEL_ACCOUNT -> {
                    viewModel.deleteAccount(token, userId.toInt(), account, data)
                }
                AccountScene.LOGIN_VERIFY -> {
                    viewModel.verifySevenDayCheckReal(userId.toInt(), token, account, data)
                }
                else -> {}
            }
        }

        // Codes 1, 2 and 3 each show their own message. Any other value shows nothing.
        getCaptchaViewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it == 1) {
                toastSpringBack(getString(R.string.account__getVerificationCodeFailed))
            } else if (it == 2) {
                toastSpringBack(getString(R.string.account_center_verify_captcha_error))
            } else if (it == 3) {
                toast(R.string.code_failed_retry)
            }
        }

        // Every loginResult emission starts NewMainActivity through launcher, so the activity
        // finishes only if that screen returns RESULT_OK with data.
        viewModel.loginResult.observe(viewLifecycleOwner) { _ ->
            val intent = when (scene) {
                //切换新账号
                AccountScene.UPDATE_USER -> {
                    Intent(requireActivity(), NewMainActivity::class.java)
                }
                //切换老账号、异常登录
                else -> {
                    Intent(requireActivity(), NewMainActivity::class.java)
                }
            }

            launcher.launch(intent)
        }


        if (isDomestic) {
            viewBinding.tvAccountHint.text =
                getString(R.string.account_center_verifyCodeHasSent) + " ${account.maskPhone()}"
        } else {
            viewBinding.tvAccountHint.text =
                getString(R.string.account_center_verifyCodeHasSent) + " ${account.maskEmail()}"
        }

        viewBinding.tvCaptchaGet.setOnClickListener(sendClickListener)

        // The get-code button is disabled once exactly six characters are typed, and enabled at
        // any other length.
        viewBinding.etCaptcha.addTextWatcher { field: String ->
            viewBinding.tvCaptchaGet.isEnabled = field.length != 6
        }
        viewBinding.tvVerify.setOnClickListener(verifyClickListener)

        viewBinding.etCaptcha.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))

        return viewBinding.root
    }

    private val sendClickListener = View.OnClickListener {
        // The security verification page is the captcha web page.
        val i2 = Intent(requireActivity(), AccountCaptchaActivity::class.java)
        launcher.launch(i2)
    }

    private val verifyClickListener = View.OnClickListener {
        val code = viewBinding.etCaptcha.text.toString().trim()
        if (verruleCode(code)) {
            when (scene) {
                AccountScene.BIND_PHONE -> {
                    viewModel.updatePhone(token, userId.toInt(), account, code, "+86")
                }
                AccountScene.UPDATE_EMAIL -> {
                    viewModel.updateEmail(token, userId.toInt(), account, code)
                }
                AccountScene.SET_PROBLEM -> {
                    viewModel.setFindPwdQuestion(token, userId, account, code)
                }
                AccountScene.DEL_ACCOUNT -> {
                    viewModel.deleteAccount(token, userId.toInt(), account, code)
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true only when the input passes the check for the region. Domestic input must be
     * exactly 6 characters after trimming; "12345" and "" both show the same toast. Other regions
     * read the untrimmed field and need at least 8 characters, so " 1234567" passes.
     */
    private fun verruleCode(code: String): Boolean {
        var result = false
        if (isDomestic) {
            if (code.isEmpty()) {
                toast(R.string.account_center_inputyzm)
                return result
            }
            if (code.length != 6) {
                toast(R.string.account_center_inputyzm)
                return result
            }
            result = true
        } else {
            val mPassWord = viewBinding.etCaptcha.text.toString()
            if (mPassWord.length < 8) {
                toast(R.string.account__oa_sn)
                return result
            }
            result = true
        }
        return result
    }
}
