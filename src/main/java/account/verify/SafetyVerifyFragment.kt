/*
 * Runs a second-step security check for an account: it shows the masked account, lets the user
 * request a code and submit it, and reacts to two ViewModels. VerificationViewModel, built with
 * the scene, handles code sending and reports through resultLiveData, ticketLiveData and
 * stateLiveData, while LoginViewModel reports validation progress and outcome. Activity results
 * come back through launcher, which either requests a code with a captcha ticket or closes the
 * host activity. initArguments must fill account and scene before onCreateView, since the view
 * model factory and the hint text read them.
 */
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
    lateinit var viewBinding: WxaccountFragmentSafetyVerifyBinding
    lateinit var userId: String
    lateinit var account: String
    lateinit var token: String

    /**
     * Read once when the fragment is constructed; true selects phone masking and the 6-character
     * rule, false selects email masking and the 8-character rule.
     */
    val isDomestic = ColorUtils2.isDomesticRegion()

    lateinit var getCaptchaViewModel: VerificationViewModel

    lateinit var scene: AccountScene

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. An OK result with data but no ticket finishes the host
     * activity; any other result is ignored.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val ticket = result.data?.getStringExtra("ticket")
        if (result.resultCode == RESULT_OK && ticket != null) {
            // The captcha page (opened by SafetyVerifyClickListener before an SMS is sent) passed:
            // the code is sent to the account with its ticket.
            val data = result.data!!
            getCaptchaViewModel.requestCodeWithTicket(
                account, data.getStringExtra("appid") ?: "", ticket, data.getStringExtra("randstr") ?: ""
            )
        } else if (result.resultCode == RESULT_OK && result.data != null) {
            activity?.finish()
        }
    }

    override fun initArguments(arguments: Bundle?) {
        // Missing strings fall back to empty, so later reads of these lateinit fields do not throw
        // once this has run.
        userId = arguments?.getString("extra_user_id", "") ?: ""
        account = arguments?.getString("extra_account", "") ?: ""
        token = arguments?.getString("extra_token", "") ?: ""
        // The cast throws when extra_scene is missing or is not an AccountScene, so callers must
        // pass it.
        scene = arguments?.getSerializable("extra_scene") as AccountScene
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = WxaccountFragmentSafetyVerifyBinding.inflate(inflater)
        
        // Scoped to this fragment, so the same instance survives view recreation and
        // ViewModelFactory(scene) is used only when the instance is first created.
        getCaptchaViewModel =
            ViewModelProvider(this, ViewModelFactory(scene))[VerificationViewModel::class.java]

        // A sent code starts the countdown (SafetyVerifyCallback 0); the countdown seconds drive
        // the get-code button (SafetyVerifyCallback 1).
        getCaptchaViewModel.resultLiveData.observe(viewLifecycleOwner) { SafetyVerifyCallback(this, 0).invoke(it) }

        getCaptchaViewModel.ticketLiveData.observe(viewLifecycleOwner) { SafetyVerifyCallback(this, 1).invoke(it) }

        // 1 and 2 show a toastSpringBack message and 3 a plain toast; any other value, such as 0,
        // shows nothing.
        getCaptchaViewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it == 1) {
                toastSpringBack(getString(R.string.account__getVerificationCodeFailed))
            } else if (it == 2) {
                toastSpringBack(getString(R.string.account_center_verify_captcha_error))
            } else if (it == 3) {
                toast(R.string.code_failed_retry)
            }
        }

        // loginResult carries the state of the validation request (loading dialog, errors).
        viewModel.loginResult.observe(viewLifecycleOwner) { SafetyVerifyCallback(this, 2).invoke(it) }

        // A passed validation (verifyState true) starts NewMainActivity through launcher, so the
        // activity finishes only if that screen returns RESULT_OK with data.
        viewModel.verifyState.observe(viewLifecycleOwner) { passed ->
            if (passed != true) return@observe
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
            // The masked account is appended after the sent-code message, separated by one space.
            viewBinding.tvAccountHint.text =
                getString(R.string.account_center_verifyCodeHasSent) + " ${account.maskPhone()}"
        } else {
            viewBinding.tvAccountHint.text =
                getString(R.string.account_center_verifyCodeHasSent) + " ${account.maskEmail()}"
        }

        // Index 0 serves the get-code button and index 1 the verify button; both receive this
        // fragment.
        viewBinding.tvCaptchaGet.setOnClickListener(SafetyVerifyClickListener(this, 0))

        // With exactly six characters typed, the get-code button is disabled; any other length,
        // empty included, enables it.
        viewBinding.etCaptcha.addTextWatcher { field: String ->
            viewBinding.tvCaptchaGet.isEnabled = field.length != 6
        }
        viewBinding.tvVerify.setOnClickListener(SafetyVerifyClickListener(this, 1))

        viewBinding.etCaptcha.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))

        return viewBinding.root
    }

    /**
     * In the domestic region, code must be exactly 6 characters, and both the empty and the
     * wrong-length case show the same toast. Otherwise the captcha field's text, not code, must be
     * at least 8 characters. It returns false after a toast and true when the rule holds: for
     * example, "12345" fails in the domestic region and "12345678" passes elsewhere.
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
