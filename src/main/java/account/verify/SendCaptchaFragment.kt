/*
 * Shows the masked account and a get-code button that opens the captcha web page through launcher;
 * an OK result from that page finishes the host activity. A fragment-scoped VerificationViewModel,
 * built with the scene from the arguments, reports send results through stateLiveData, and each
 * result becomes a toast. initArguments must set account and scene before onCreateView reads them.
 */
package account.verify

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.agent.util.ColorUtils2
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentSendCaptchaBinding
import com.melvovan.reccloud.R
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import k3.maskEmail
import k3.maskPhone
import app.account.api.AccountScene
import app.account2.VerificationViewModel
import app.account2.ViewModelFactory

class SendCaptchaFragment : BaseFragment2() {
    private lateinit var viewBinding: WxaccountFragmentSendCaptchaBinding
    lateinit var account: String

    val isDomestic = ColorUtils2.isDomesticRegion()

    lateinit var getCaptchaViewModel: VerificationViewModel

    private lateinit var scene: AccountScene

    /**
     * Any non-OK result, such as the user backing out, leaves this screen open.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            requireActivity().finish()
        }
    }

    override fun initArguments(arguments: Bundle?) {
        account = arguments?.getString("extra_account", "") ?: ""
        // The cast fails when extra_scene is missing or is not an AccountScene.
        scene = arguments?.getSerializable("extra_scene") as AccountScene
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountFragmentSendCaptchaBinding.inflate(inflater)

        getCaptchaViewModel =
            ViewModelProvider(this, ViewModelFactory(scene))[VerificationViewModel::class.java]

        // 0 means the code was sent and 1 that sending failed; every other value shows the retry
        // message.
        getCaptchaViewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it == 0) {
                toast(R.string.account__send_yzm_success)
            } else if (it == 1) {
                toast(R.string.account__getVerificationCodeFailed)
            } else {
                toast(R.string.code_failed_retry)
            }
        }

        viewBinding.tvAccount.text = if (isDomestic) {
            account.maskPhone()
        } else {
            account.maskEmail()
        }

        // getCodeClickListener is declared below, but as a property initializer it is already set
        // when the fragment is constructed, before this runs.
        viewBinding.tvGetCode.setOnClickListener(getCodeClickListener)

        return viewBinding.root
    }

    /**
     * Opens the security verification web page (AccountCaptchaActivity). A RESULT_OK from it closes this
     * screen.
     */
    private val getCodeClickListener = View.OnClickListener {
        // The security verification page is the captcha web page.
        val intent = Intent(requireActivity(), AccountCaptchaActivity::class.java)
        launcher.launch(intent)
    }
}
