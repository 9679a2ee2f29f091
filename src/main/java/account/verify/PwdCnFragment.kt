/*
 * Builds a password login screen. It inflates the binding, creates a fragment-scoped
 * AccountLoginViewModel, and wires LoginPwdClickListener and PwdCnFieldAction instances to the
 * captcha, reset, login, visibility and keyboard-action controls, then styles the fields. An
 * activity-shared ContactViewModel prefills the account field with its email. When its telephone
 * value names a login channel, that channel's login starts immediately from the host activity.
 */
package account.verify

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountLoginViewModel
import app.account2.ContactViewModel
import appstate.AppStateHelper
import com.pelnemex.common.DeviceUtil
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginPwdCnBinding
import com.melvovan.reccloud.R
import viewutil.CloseableUtils
import login2.DingTalkLoginManager
import login2.QQLoginManager
import login2.WXResultHandler

class PwdCnFragment : BaseFragment2() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WxaccountLayoutAccountLoginPwdCnBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is not shared with the
     * activity.
     */
    lateinit var viewModel: AccountLoginViewModel

    init {
        // 仅读取标志，触发 AppStateHelper 的类初始化
        AppStateHelper.flagA
    }

    /**
     * The type 3 listener, created once with the fragment and attached to the login button.
     */
    val loginClickListener = LoginPwdClickListener(this, 3)
    /**
     * Obtained from the host activity's store, so it is shared with other fragments of that
     * activity.
     */
    val viewModel3 by activityViewModels<ContactViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WxaccountLayoutAccountLoginPwdCnBinding.inflate(inflater)

        viewModel = ViewModelProvider(this)[AccountLoginViewModel::class.java]
        viewModel.loginState.observe(viewLifecycleOwner, Observer {
        })

        viewModel.loginErrorState.observe(viewLifecycleOwner, Observer {
        })
        // In the reset layout, only the captcha-login link stays visible on this screen.
        binding.layoutAccountReset.tvPsdLogin.visibility = View.GONE
        binding.layoutAccountReset.tvCaptchaLogin.visibility = View.VISIBLE
        binding.layoutAccountReset.tvCaptchaLogin.setOnClickListener(LoginPwdClickListener(this, 0))
        binding.layoutAccountReset.tvResetPsd.setOnClickListener(LoginPwdClickListener(this, 1))
        // Email keyboard input is applied only when shouldUseEmailInput allows it for this
        // context; the hint still names phone or email.
        if (CloseableUtils.shouldUseEmailInput(requireContext())) {
            binding.etAccount.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        binding.etAccount.setHint(R.string.account_phone_email)


        binding.tvLogin.setOnClickListener(loginClickListener)
        binding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI devices at API 27 or higher, the password field is switched to plain text input
        // and then masked again through hideText.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            CloseableUtils.hideText(binding.etPassword)
        }
        binding.etAccount.typeface = Typeface.DEFAULT
        CloseableUtils.showText(binding.etAccount)
        binding.ivSetPwdIcon.setOnClickListener(LoginPwdClickListener(this, 2))
        binding.ivSetPwdIcon.isSelected = false

        // IME actions use type 0 on the account field and type 1 on the password field.
        CloseableUtils.setOnImeAction(binding.etAccount, PwdCnFieldAction(this, 0))
        CloseableUtils.setOnImeAction(binding.etPassword, PwdCnFieldAction(this, 1))

        binding.etAccount.setHintTextColor(
            resources.getColor(R.color.account__gray_8C8B99_50)
        )
        binding.etPassword.setHintTextColor(
            resources.getColor(R.color.account__gray_8C8B99_50)
        )
        binding.etAccount.setText(viewModel3.email)
        // Any other telephone value, including null, starts no third-party login.
        when (viewModel3.telephone) {
            "wechat" -> {
                activity?.let {
                    WXResultHandler.instance.startLogin(it)
                }
            }

            "qq" -> {
                activity?.let {
                    QQLoginManager.instance.startLogin(it)
                }
            }

            "dingding" -> {
                activity?.let {
                    DingTalkLoginManager.instance.startLogin(it)
                }
            }
        }
        return binding.root
    }
}
