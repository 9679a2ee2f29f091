/*
 * Runs a phone-binding screen: the user enters a phone number and a captcha, and on confirm the
 * input is checked locally and a bind request is queued on a background pool. The values read in
 * initArguments (oauth id, user id, token, scene and from flag) decide which request is sent. The
 * scene is also passed to the factory that builds the captcha view model. All LiveData here are
 * observed with the view lifecycle owner, so results are delivered only while the fragment's view
 * exists.
 */
package account.verify

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountScene
import app.account2.BindViewModel
import app.account2.LoginRequestTask
import app.account2.VerificationViewModel
import app.account2.ViewModelFactory
import app.callback.StringUtils2
import app.common.FeedbackResultCallback
import app.observers.LiveDataObserverDispatcher
import app.subtitle.DispatchTextWatcher
import app.textvideo.FunctionObserver
import app.ui.ActionDispatcher
import com.pelnemex.common.StringUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment2
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import ralmevex.ActionDispatcher2
import ralmevex.BackClickListener
import app.account3.LoginTracker
import ranges.DialogHelper
import viewutil.setupClearListener
import viewutil.setupEditText

class BindPhoneFragment : BaseFragment2() {

    /**
     * Assigned in onCreateView; because it is lateinit, any read before the view is inflated
     * throws.
     */
    lateinit var binding: WxaccountFragmentBindPhoneBinding
    lateinit var captchaViewModel: VerificationViewModel
    lateinit var bindViewModel: BindViewModel
    var pendingPhone: String? = null

    var fromFlag = false

    /**
     * Stays empty unless the arguments carry an oauth id; a non-empty value selects the oauth bind
     * request in submitBindPhone.
     */
    var oauthId = ""

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed; the Activity Result API throws if registration comes after the fragment is
     * created.
     */
    val bindResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FeedbackResultCallback(this, 17))

    var userId = ""
    var token = ""
    /**
     * Overwritten from the arguments; only SCENE_REBIND takes a separate request path in
     * submitBindPhone.
     */
    var scene: AccountScene = AccountScene.SCENE_BIND
    override fun initArguments(bundle: Bundle?) {
        // The elvis fallback turns both a null bundle and a missing key into an empty string.
        oauthId = bundle?.getString("extra_oauth_id", "") ?: ""
        userId = bundle?.getString("extra_user_id", "") ?: ""
        token = bundle?.getString("extra_token", "") ?: ""
        scene = bundle?.getSerializable("extra_scene") as AccountScene
        fromFlag = bundle!!.getBoolean("extra_from")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = WxaccountFragmentBindPhoneBinding.inflate(inflater)
        this.binding = binding
        // ViewModelProvider returns the instance already held in this fragment's store when there
        // is one, so a recreated view observes the same view model.
        bindViewModel = ViewModelProvider(this)[BindViewModel::class.java]
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // later onCreateView can add them again without duplicates.
        bindViewModel.bindResult.observe(viewLifecycleOwner, FunctionObserver(27, BindPhoneObserver(this, 0)))
        bindViewModel.verifyResult.observe(viewLifecycleOwner, FunctionObserver(27, BindPhoneObserver(this, 1)))
        // The bind-email and unbind results share one observer instance; it is created in a
        // property initializer at construction, so it already exists here even though it is
        // declared further down.
        bindViewModel.bindEmailResult.observe(viewLifecycleOwner, captchaObserver)
        bindViewModel.unbindResult.observe(viewLifecycleOwner, captchaObserver)


        // 使用 ViewModelFactory 传入 scene
        captchaViewModel = ViewModelProvider(
            this,
            ViewModelFactory(scene)
        )[VerificationViewModel::class.java]


        captchaViewModel.resultLiveData.observe(viewLifecycleOwner, FunctionObserver(27, BindPhoneObserver(this, 2)))
        captchaViewModel.ticketLiveData.observe(viewLifecycleOwner, FunctionObserver(27, BindPhoneObserver(this, 3)))
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner, FunctionObserver(27, BindPhoneObserver(this, 4)))
        binding.tvCaptchaGet.setOnClickListener(captchaClickListener)
        binding.tvConfirm.setOnClickListener(confirmClickListener)
        binding.etPhone.typeface = Typeface.DEFAULT
        binding.etPhone.setupEditText()
        binding.etCaptcha.typeface = Typeface.DEFAULT
        binding.etCaptcha.setupEditText()
        binding.etPhone.addTextChangedListener(DispatchTextWatcher(this, 25))
        binding.etPhone.setupClearListener(ActionDispatcher(24, this, binding))
        binding.etCaptcha.setupClearListener(ActionDispatcher2(binding, 14))
        binding.etPhone.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))
        binding.etCaptcha.setHintTextColor(resources.getColor(R.color.account__gray_8C8B99_50))

        binding.ivCheckBox.setOnClickListener(BackClickListener(binding, 14))
        DialogHelper.setLinkText(requireActivity(), binding.tvPolicy, requireActivity().getString(R.string.account_policy), null, null)
        return binding.root
    }

    /**
     * The user is posted under the event key account_new_binding_phone and a toast is shown. The
     * host is notified only if it is an AccountBinderActivity, because the safe cast skips any
     * other host. LoginTracker.finishActivity runs last.
     */
    fun onBindPhoneSuccess(user: BaseUserInfo) {
        LiveEventBus.get().with("account_new_binding_phone", BaseUserInfo::class.java).postValue(user)
        ToastUtil.showSafe(context, R.string.account_bind_success)
        (activity as? AccountBinderActivity)?.onBindSuccess()
        LoginTracker.finishActivity()
    }

    override fun onDestroy() {
        // The keyboard is hidden only while the fragment is visible, and then its view and binding
        // exist.
        if (isVisible) {
            hideKeyboard(this.binding.etCaptcha)
        }
        super.onDestroy()
    }

    val captchaObserver = LiveDataObserverDispatcher(this, 10)

    val captchaClickListener = BindPhoneClickListener(this, 0)
    val confirmClickListener = BindPhoneClickListener(this, 1)

    /**
     * Checks run in a fixed order and stop at the first failure, with one toast: empty phone,
     * malformed phone, empty captcha, malformed captcha. For example, if both fields are empty,
     * only the phone error is shown. With no network, the method returns without queuing anything.
     */
    fun submitBindPhone() {
        val phone = binding.etPhone.text.toString()
        val captcha = binding.etCaptcha.text.toString()
        when {
            phone.isEmpty() -> {
                ToastUtil.showSafe(context, R.string.account_phone_empty)
            }
            !StringUtils2.isPhone(phone) -> {
                ToastUtil.showSafe(context, R.string.account_phone_illegal)
            }
            captcha.isEmpty() -> {
                ToastUtil.showSafe(context, R.string.account_captcha_empty)
            }
            !StringUtil.isValidCaptcha(captcha) -> {
                ToastUtil.showSafe(context, R.string.account_captcha_error)
            }
            else -> {
                if (!NetWorkUtil.isConnectNet(activity)) {
                    ToastUtil.show(activity, R.string.account_not_net)
                    return
                }
                // A rebind always uses the token and user-id request with code 3, and it leaves
                // bindSource and fromBindPage unchanged.
                if (scene == AccountScene.SCENE_REBIND ) {
                    ThreadManager.getShortPool().execute(
                        LoginRequestTask(
                            bindViewModel,
                            token,
                            userId,
                            phone,
                            captcha,
                            3
                        )
                    )
                } else {
                    // Other scenes choose the request by oauthId: a non-empty value sends it with
                    // the phone and captcha, and an empty one falls back to the token and user-id
                    // request with code 2.
                    if (oauthId.isNotEmpty()) {
                        // Both fields are set before the task is submitted, so they are in place
                        // when it runs on the pool.
                        bindViewModel.bindSource = "bindPhone"
                        bindViewModel.fromBindPage = fromFlag
                        ThreadManager.getShortPool().execute(
                            androidx.media3.exoplayer.source.preload.ActionRunnable(
                                bindViewModel,
                                oauthId,
                                phone,
                                captcha,
                                16
                            )
                        )
                    } else {
                        bindViewModel.bindSource = "bindPhone"
                        bindViewModel.fromBindPage = fromFlag
                        ThreadManager.getShortPool().execute(
                            LoginRequestTask(
                                bindViewModel,
                                token,
                                userId,
                                phone,
                                captcha,
                                2
                            )
                        )
                    }
                }
            }
        }
    }
}
