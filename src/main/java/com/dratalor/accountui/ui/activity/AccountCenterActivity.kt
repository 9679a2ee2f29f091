/*
 * Shows the account-center screen, where a signed-in user views and changes their primary account,
 * their password and their linked third-party logins. The region flag picks the primary account
 * type: phone for mainland, email for overseas. It also decides which provider rows are visible.
 * User data is read from LoginDataStore, and binding data is loaded through AccountBindViewModel
 * and drawn into the rows. Each provider row stores its OauthInfo in its view tag, so a click
 * either starts that provider's login to bind or offers to unbind it. Rebinding and password reset
 * first pass through a safety-verify screen, whose result is routed onward by scene, and most
 * dialogs are EmailBindDialog instances partly set up through shared static pending fields.
 */
package com.dratalor.accountui.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import app.agent.util.ColorUtils2
import appstate.AppStateHelper
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.account.main.databinding.WxaccountActivityAccountCenterBinding
import com.dratalor.commondata.bean.BaseUserInfo
import com.dratalor.commondata.bean.BindingInfo
import com.dratalor.commondata.bean.OauthInfo
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import config.AccountUiConfig
import app.account.dialog.EmailBindDialog
import app.account.dialog.PhoneBindDialog
import k3.maskEmail
import k3.maskPhone
import ranges.DialogHelper
import app.account3.BinderType
import app.account3.ErrorHandler
import app.account3.LoginTracker
import login2.DingTalkLoginManager
import login2.FacebookLoginManager
import login2.GoogleLoginManager
import login2.QQLoginManager as QqLoginManager
import login2.WXResultHandler
import account.AccountBinderLauncher
import account.SafetyVerifyIntentFactory
import account.bind.OneKeyBindHelper
import app.account.api.AccountScene
import app.store.LoginDataStore
import app.callback.AppInfo
import app.account2.AccountBindViewModel
import app.account2.BindViewModel

/**
 * Overrides the base activity's initView, initData and initViewModel hooks. initView wires the
 * clicks and the regional layout. initData draws the cached user data and starts the binding load.
 * initViewModel subscribes to the view-model results that drive dialogs, toasts and row refreshes.
 */
class AccountCenterActivity : BaseAccountActivity<WxaccountActivityAccountCenterBinding>() {
    /**
     * Handles binding the primary account: the one-key phone bind and the email bind result. Its
     * bindResult and bindEmailResult streams are observed in initViewModel.
     */
    private val oneKeyBindViewModel by viewModels<BindViewModel>()
    /**
     * Handles third-party bind and unbind and the binding-info load. The loginState, unbindState,
     * summaryTypeState, countryState and oauthBindResult streams come from here.
     */
    private val accountSafetyViewModel by viewModels<AccountBindViewModel>()
    /**
     * Evaluated once when the activity is created. Every branch between phone and email, and
     * between the mainland and overseas provider lists, reads this value.
     */
    val isMainland = ColorUtils2.isMainlandChannel()
    /**
     * Provider name of the most recent third-party bind request. The loginState error handler and
     * the confirm-again path read it after the request has been sent.
     */
    private var lastThirdBindProvider = ""
    /**
     * Parameters of the most recent third-party bind request. When the server answers with state
     * 2, "is_confirm" is added to this same map and the map is sent again.
     */
    private var lastThirdBindParams = mutableMapOf<String, String>()

    /**
     * Receives the result of the safety-verify screen started by startRebind and changePassword.
     * Only RESULT_OK is acted on; any other result code leaves the screen as it was.
     */
    private val safetyVerifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The scene extra tells which flow was verified. Without it the result is dropped.
                val scene = result.data?.getSerializableExtra("extra_scene") ?: return@registerForActivityResult
                val baseUserInfo = userInfo

                // 检查必要参数
                val emailOrPhone = ""
                // The user id and API token are both needed for the next screen. If either is
                // missing, nothing is launched.
                val userId = baseUserInfo?.user_id ?: return@registerForActivityResult
                val token = baseUserInfo.api_token ?: return@registerForActivityResult

                // Only the rebind and reset-password scenes are handled; any other scene value
                // falls through with no action.
                when (scene) {
                    AccountScene.SCENE_REBIND -> {
                        // Opens the binder in rebind mode with an empty account string, so the
                        // user enters the new phone or email there.
                        AccountBinderLauncher.launch(this, emailOrPhone, userId, token, AccountScene.SCENE_REBIND, false, false)
                    }
                    // The reset-password screen receives the id and token as "extra_user_id" and
                    // "extra_token"; those keys must match what AccountResetPwdActivity reads.
                    AccountScene.SCENE_RESET_PWD -> {
                        val intent = Intent(this, AccountResetPwdActivity::class.java).apply {
                            putExtra("extra_user_id", userId)
                            putExtra("extra_token", token)
                        }
                        safeStartActivity(intent)
                    }
                }
            }
        }

    /**
     * Returns the first entry whose provider equals the given name. A null list or no match gives
     * null, which the row refresh treats as "not bound".
     */
    private fun getOauthInfo(oauths: List<OauthInfo>?, provider: String): OauthInfo? {
        return oauths?.firstOrNull { it.provider == provider }
    }

    /**
     * Read again from LoginDataStore on every access, so each caller sees the current login state
     * rather than a copy cached by this activity.
     */
    val userInfo: BaseUserInfo?
        get() = LoginDataStore.INSTANCE.value as BaseUserInfo?

    fun finishWithAnimation() {
        finish()
    }

    /**
     * Sets the window style, then shows either the mainland block (phone icon, WeChat, QQ,
     * DingTalk) or the overseas block (email icon, Facebook). Each row then gets a click handler
     * that first checks DialogHelper.isUnavailable on the clicked view's context.
     */
    override fun initView() {
        AppInfo.applyWindowStyle(this)
        viewBinding.ivClose.setOnClickListener {
            finishWithAnimation()
        }
        // 按区域设置初始显示
        if (isMainland) {
            viewBinding.ivAccountIcon.setImageResource(R.drawable.account_icon_phone)
            viewBinding.tvAccount.setText(R.string.account_center_phone)
            viewBinding.llMainland.visibility = View.VISIBLE
            viewBinding.llOverseas.visibility = View.GONE
            viewBinding.rlWechat.visibility = View.VISIBLE
            // The QQ row and its divider follow the same flag, so no divider is left standing
            // without its row.
            viewBinding.rlQq.visibility = if (AppStateHelper.qqLoginEnabled) View.VISIBLE else View.GONE
            viewBinding.rlDingtalk.visibility = View.VISIBLE
            viewBinding.vDividerQq.visibility = if (AppStateHelper.qqLoginEnabled) View.VISIBLE else View.GONE
            viewBinding.vDividerDingtalk.visibility = View.VISIBLE
        } else {
            viewBinding.ivAccountIcon.setImageResource(R.drawable.account_icon_email)
            viewBinding.tvAccount.setText(R.string.account_center_email)
            viewBinding.llMainland.visibility = View.GONE
            viewBinding.llOverseas.visibility = View.VISIBLE
            // The Facebook row and its divider share flagC. The Twitter row and its divider are
            // hidden here in every case.
            viewBinding.rlFacebook.visibility = if (AppStateHelper.flagC) View.VISIBLE else View.GONE
            viewBinding.rlTwitter.visibility = View.GONE
            viewBinding.vDividerFacebook.visibility = if (AppStateHelper.flagC) View.VISIBLE else View.GONE
            viewBinding.vDividerTwitter.visibility = View.GONE
        }
        // 手机/邮箱
        viewBinding.rlAccount.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            // Opens either a bind flow or a change dialog, depending on whether the primary
            // account is present.
            onAccountClick()
        }
        // 密码
        viewBinding.rlPassword.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            onPasswordClick()
        }
        viewBinding.rlWechat.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            // The tag holds the OauthInfo set by refreshOauthData. Null means not bound, which
            // starts the bind flow; a value means bound, which shows the unbind dialog.
            onWechatClick(viewBinding.rlWechat.tag as OauthInfo?)
        }
        viewBinding.rlQq.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            onQqClick(viewBinding.rlQq.tag as OauthInfo?)
        }
        viewBinding.rlDingtalk.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            onDingtalkClick(viewBinding.rlDingtalk.tag as OauthInfo?)
        }
        viewBinding.rlGoogle.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            onGoogleClick(viewBinding.rlGoogle.tag as OauthInfo?)
        }
        viewBinding.rlFacebook.setOnClickListener { view ->
            if (DialogHelper.isUnavailable(view.context)) {
                return@setOnClickListener
            }
            onFacebookClick(viewBinding.rlFacebook.tag as OauthInfo?)
        }
        // Back presses go through finishWithAnimation, the same path as the close icon.
        onBackPressedDispatcher.addCallback(this@AccountCenterActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithAnimation()
            }
        })
    }

    /**
     * With no signed-in user, nothing happens. With no phone (mainland) or email (overseas), the
     * bind flow starts. Otherwise a dialog shows the masked value and offers to edit it.
     */
    private fun onAccountClick() {
        val baseUserInfo = userInfo ?: return
        if (isMainland) {
            val phone = baseUserInfo.telephone
            if (phone.isNullOrEmpty()) {
                // 没有手机号，去绑定。
                startBind()
                return
            }
            // 弹窗提示用户。
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val phoneDialogFragment = EmailBindDialog()
            val title = getString(R.string.account_center_editBindPhoneTitle)
            EmailBindDialog.pendingTitle = title
            val message = getString(R.string.account_center_alertPhoneBind)
            EmailBindDialog.pendingPrefix = message
            // The dialog shows the masked number, while the confirm callback passes the raw
            // telephone on to verification.
            val displayPhone = baseUserInfo.telephone.orEmpty().maskPhone()
            phoneDialogFragment.setContent(displayPhone)
            val button = getString(R.string.account_center_edit)
            EmailBindDialog.pendingConfirm = button
            // Confirming leads to the safety-verify screen in rebind scene; its result arrives in
            // safetyVerifyLauncher.
            phoneDialogFragment.onConfirmCallback = { startRebind(baseUserInfo.telephone) }
            phoneDialogFragment.show(supportFragmentManager, "")
            return
        }// 国内结束。
        // 海外区
        val email = baseUserInfo.email
        if (email.isNullOrEmpty()) {
            // 没有邮箱，去绑定。
            startBind()
            return
        }
        // 弹窗提示用户。
        EmailBindDialog.pendingTitle = ""
        EmailBindDialog.pendingPrefix = ""
        EmailBindDialog.pendingContent = ""
        EmailBindDialog.pendingConfirm = ""
        val emailDialogFragment = EmailBindDialog()
        val title = getString(R.string.account_center_editBindEmailTitle)
        EmailBindDialog.pendingTitle = title
        val message = getString(R.string.account_center_alertEmailBind)
        EmailBindDialog.pendingPrefix = message
        val displayEmail = baseUserInfo.email.orEmpty().maskEmail()
        emailDialogFragment.setContent(displayEmail)
        val button = getString(R.string.account_center_edit)
        EmailBindDialog.pendingConfirm = button
        emailDialogFragment.onConfirmCallback = { startRebind(baseUserInfo.email) }
        emailDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Only runs once a primary account exists; otherwise checkBoundPrimaryAccount shows its bind
     * prompt. The phone or email is then passed to the reset-password verification.
     */
    private fun onPasswordClick() {
        checkBoundPrimaryAccount { userInfo ->
            if (isMainland) {
                val phone = userInfo.telephone
                changePassword(phone)
            } else {
                val email = userInfo.email
                changePassword(email)
            }
        }
    }

    /**
     * Unbound (null info): requires a primary account, then starts the WeChat login and forwards
     * the returned provider and params to requestThirdBind. Bound: asks the user to confirm
     * removing the link.
     */
    private fun onWechatClick(info: OauthInfo?) {
        if (info == null) {
            checkBoundPrimaryAccount {
                // toMutableMap gives a separate mutable copy. That copy is stored as
                // lastThirdBindParams and may later receive "is_confirm".
                WXResultHandler.instance.startLogin(this) { provider, params ->
                    requestThirdBind(provider, params.toMutableMap())
                }
            }
        } else {
            // 弹出确认解绑dialog
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val dialogFragment = EmailBindDialog()
            // Unbind dialogs only set content and the confirm label; title and prefix stay
            // cleared.
            val hint = getUnbindHint(R.string.account_center_thirdAccount_wechat)
            dialogFragment.setContent(hint)
            val button = getString(R.string.account_center_removeBinding)
            EmailBindDialog.pendingConfirm = button
            // Unbinding is keyed by the server-side oauthId of the stored binding, not by provider
            // name.
            dialogFragment.onConfirmCallback = { requestThirdUnbind(info.oauthId) }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Same bind or unbind flow as WeChat, using the QQ login manager and the QQ display name.
     */
    private fun onQqClick(info: OauthInfo?) {
        if (info == null) {
            checkBoundPrimaryAccount {
                QqLoginManager.instance.startLogin(this) { provider, params ->
                    requestThirdBind(provider, params.toMutableMap())
                }
            }
        } else {
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val dialogFragment = EmailBindDialog()
            val hint = getUnbindHint(R.string.account_center_thirdAccount_qq)
            dialogFragment.setContent(hint)
            val button = getString(R.string.account_center_removeBinding)
            EmailBindDialog.pendingConfirm = button
            dialogFragment.onConfirmCallback = { requestThirdUnbind(info.oauthId) }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Same bind or unbind flow as WeChat, using the DingTalk login manager and the DingTalk
     * display name.
     */
    private fun onDingtalkClick(info: OauthInfo?) {
        if (info == null) {
            checkBoundPrimaryAccount {
                DingTalkLoginManager.instance.startLogin(this) { provider, params ->
                    requestThirdBind(provider, params.toMutableMap())
                }
            }
        } else {
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val dialogFragment = EmailBindDialog()
            val hint = getUnbindHint(R.string.account_center_thirdAccount_dingtalk)
            dialogFragment.setContent(hint)
            val button = getString(R.string.account_center_removeBinding)
            EmailBindDialog.pendingConfirm = button
            dialogFragment.onConfirmCallback = { requestThirdUnbind(info.oauthId) }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Same bind or unbind flow as WeChat, using the Google login manager and the Google display
     * name.
     */
    private fun onGoogleClick(info: OauthInfo?) {
        if (info == null) {
            checkBoundPrimaryAccount {
                GoogleLoginManager.instance.startLogin(this) { provider, params ->
                    requestThirdBind(provider, params.toMutableMap())
                }
            }
        } else {
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val dialogFragment = EmailBindDialog()
            val hint = getUnbindHint(R.string.account_center_thirdAccount_google)
            dialogFragment.setContent(hint)
            val button = getString(R.string.account_center_removeBinding)
            EmailBindDialog.pendingConfirm = button
            dialogFragment.onConfirmCallback = { requestThirdUnbind(info.oauthId) }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Same bind or unbind flow as WeChat, using the Facebook login manager and the Facebook
     * display name.
     */
    private fun onFacebookClick(info: OauthInfo?) {
        if (info == null) {
            checkBoundPrimaryAccount {
                FacebookLoginManager.instance.startLogin(this) { provider, params ->
                    requestThirdBind(provider, params.toMutableMap())
                }
            }
        } else {
            EmailBindDialog.pendingTitle = ""
            EmailBindDialog.pendingPrefix = ""
            EmailBindDialog.pendingContent = ""
            EmailBindDialog.pendingConfirm = ""
            val dialogFragment = EmailBindDialog()
            val hint = getUnbindHint(R.string.account_center_thirdAccount_facebook)
            dialogFragment.setContent(hint)
            val button = getString(R.string.account_center_removeBinding)
            EmailBindDialog.pendingConfirm = button
            dialogFragment.onConfirmCallback = { requestThirdUnbind(info.oauthId) }
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Draws the primary-account and password rows from the stored user, subscribes to later user
     * changes and requests the third-party binding list. The provider rows are filled when that
     * list arrives on countryState.
     */
    override fun initData() {
        // 初始化用户数据。
        userInfo?.let { refreshUserData(it) }
        // 监听用户信息变化。
        LoginDataStore.INSTANCE.liveData.observe(this) { value: Any? ->
            val info = value as BaseUserInfo?
            if (info != null) {
                // A null emission, such as a logout, skips the refresh, so the rows keep their
                // last values.
                refreshUserData(info)
            }
        }
        // 加载第三方绑定信息
        loadOauthBindings()
    }

    /**
     * Every state stream follows one pattern: Loading shows the loading dialog, Error hides it and
     * branches on the status code, and any other state just hides it.
     */
    override fun initViewModel() {
        oneKeyBindViewModel.bindResult.observe(this) { state ->
            if (state is State.Loading) {
                this.showLoadingDialog("", false)
                return@observe
            }
            if (state is State.Error) {
                this.hideLoadingDialog()
                val e = state
                // Status 11020 from a primary bind gets a dedicated branch; any other error goes
                // to ErrorHandler with the BINDER type.
                if (e.status == 11020) {
                    // On mainland builds with local content, AccountHostBindActivity opens with
                    // the language tag and region tag as extras. Otherwise a dialog explains the
                    // failure.
                    if (isMainland && AppStateHelper.hasLocalContent()) {
                        LoginTracker.hideLoading()
                        val tag = AppStateHelper.languageTag
                        val displayText = AppStateHelper.regionTag
                        val intent = Intent(this, AccountHostBindActivity::class.java).apply {
                            putExtra("EXTRA_SOLUTION_URL", tag)
                            putExtra("EXTRA_DISPLAY_TEXT", displayText)
                        }
                        startActivity(intent)
                    } else {
                        LoginTracker.finishActivity()
                        val text = if (isMainland) {
                            getString(R.string.account_center_alreadyPhoneBoundAnotherUser)
                        } else {
                            getString(R.string.account_center_alreadyEmailBoundAnotherUser)
                        }
                        EmailBindDialog.pendingTitle = ""
                        EmailBindDialog.pendingPrefix = ""
                        EmailBindDialog.pendingContent = ""
                        EmailBindDialog.pendingConfirm = ""
                        val dialogFragment = EmailBindDialog()
                        dialogFragment.setContent(text)
                        EmailBindDialog.pendingContent = text
                        // Confirming this dialog only shows the bind-failure toast; no retry is
                        // made.
                        dialogFragment.onConfirmCallback = { ToastUtil.showSafe(this, R.string.account_bind_fail) }
                        dialogFragment.show(supportFragmentManager, "")
                    }
                    return@observe
                }
                LoginTracker.finishActivity()
                ErrorHandler.handle(this, e, BinderType.BINDER)
                return@observe
            }
            this.hideLoadingDialog()
        }
        // The emitted value is not used. Any emission counts as success: it shows a toast and
        // reloads the bindings.
        oneKeyBindViewModel.bindEmailResult.observe(this) { info ->
            LoginTracker.finishActivity()
            // 告诉用户绑定成功。
            ToastUtil.showSafe(this, R.string.account_bind_success)
            // 刷新列表数据。
            loadOauthBindings()
        }
        val viewModel = accountSafetyViewModel
        viewModel.loginState.observe(this) { state ->
            if (state is State.Loading) {
                this.showLoadingDialog("", false)
                return@observe
            }
            if (state is State.Error) {
                this.hideLoadingDialog()
                val e = state
                // Statuses 11060 and 11020 both lead to the provider-specific failure dialog.
                // Mainland builds with local content get the phone dialog with a help link.
                if (e.status == 11060 || e.status == 11020) {
                    if (isMainland && AppStateHelper.hasLocalContent()) {
                        // The provider is taken from the last request, because the error state
                        // itself carries no provider.
                        val provider: String = lastThirdBindProvider
                        val tag = AppStateHelper.languageTag
                        onCnThirdBindFail(provider, tag)
                    } else {
                        onThirdBindFail(lastThirdBindProvider)
                    }
                    return@observe
                }
                ErrorHandler.handle(this, e, BinderType.BINDER)
                return@observe
            }
            this.hideLoadingDialog()
        }
        viewModel.unbindState.observe(this) { state ->
            if (state is State.Loading) {
                this.showLoadingDialog("", false)
                return@observe
            }
            if (state is State.Error) {
                this.hideLoadingDialog()
                val e = state
                // Status 11051 shows the fixed unbind-failure dialog; other errors go to
                // ErrorHandler without a binder type.
                if (e.status == 11051) {
                    this.onThirdUnbindFail()
                    return@observe
                }
                ErrorHandler.handle(this, e)
                return@observe
            }
            this.hideLoadingDialog()
        }
        // Emitted after a successful unbind; the value is ignored. Reloading the bindings clears
        // the row, because the provider is missing from the new list.
        viewModel.summaryTypeState.observe(this) { success ->
            // 解绑成功。
            ToastUtil.showSafe(this, R.string.account_center_removeBindingSuccess)
            // 刷新数据。
            loadOauthBindings()
        }
        // The cast assumes the stream carries BindingInfo; any other type would throw here.
        viewModel.countryState.observe(this) { info ->
            // 刷新绑定信息。
            refreshBindingData(info as BindingInfo)
        }
        // State 1 marks this provider as bound right away, without a full reload. State 2 asks the
        // user to confirm taking over a link held by another account. Any other state is ignored.
        viewModel.oauthBindResult.observe(this) { info: OauthInfo ->
            val state = info.state
            if (state == 1) {
                ToastUtil.showSafe(this, R.string.account_bind_success)
                refreshOauthData(info.provider, info)
            } else if (state == 2) {
                // 该第三方账号已绑定其他账号，需用户确认。
                val nickname = userInfo?.nickname ?: ""
                // The flag goes into the stored map, which confirmThirdBind hands back to
                // requestThirdBind when the user confirms.
                lastThirdBindParams["is_confirm"] = "1"
                confirmThirdBind(nickname, lastThirdBindProvider, lastThirdBindParams)
            }
        }
    }

    /**
     * ColorUtils2 sees the result first, before the superclass dispatches it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ColorUtils2.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Applies the system-bar insets as padding on the content container so content is not drawn
     * under the bars.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        val root = viewBinding.llContentContainer
        root?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * 检查已绑定主账号。
     */
    private fun checkBoundPrimaryAccount(action: (BaseUserInfo) -> Unit) {
        // Runs action with the current user only when the region's primary account (phone or
        // email) is present. Otherwise it shows a prompt whose confirm starts the bind flow, and
        // action is not run. With no user at all, neither happens.
        val baseUserInfo = userInfo ?: return
        if (isMainland) {
            // 国内
            val phone = baseUserInfo.telephone
            if (phone == null || phone.isEmpty()) {
                // 没有主账户，提示用户绑定。
                EmailBindDialog.pendingTitle = ""
                EmailBindDialog.pendingPrefix = ""
                EmailBindDialog.pendingContent = ""
                EmailBindDialog.pendingConfirm = ""
                val dialogFragment = EmailBindDialog()
                val text = getString(R.string.account_center_toBindPhone)
                dialogFragment.setContent(text)
                EmailBindDialog.pendingContent = text
                dialogFragment.onConfirmCallback = { startBind() }
                dialogFragment.show(supportFragmentManager, "")
                return
            }
            action.invoke(baseUserInfo)
        } else {
            // 海外
            val email = baseUserInfo.email
            if (email == null || email.isEmpty()) {
                // 没有主账户，提示用户绑定。
                EmailBindDialog.pendingTitle = ""
                EmailBindDialog.pendingPrefix = ""
                EmailBindDialog.pendingContent = ""
                EmailBindDialog.pendingConfirm = ""
                val dialogFragment = EmailBindDialog()
                val text = getString(R.string.account_center_toBindEmail)
                dialogFragment.setContent(text)
                EmailBindDialog.pendingContent = text
                dialogFragment.onConfirmCallback = { startBind() }
                dialogFragment.show(supportFragmentManager, "")
                return
            }
            action.invoke(baseUserInfo)
        }
    }

    /**
     * Maps the provider to a message and shows it with a confirm that toasts bind failure. An
     * unknown provider gives empty dialog content.
     */
    private fun onThirdBindFail(provider: String) {
        // 需要弹窗。
        val hasBoundHint: String = when (provider) {
            "wechat" -> getHasBoundHint(R.string.account_center_thirdAccount_wechat)
            "qq" -> getHasBoundHint(R.string.account_center_thirdAccount_qq)
            "dingtalk" -> getHasBoundHint(R.string.account_center_thirdAccount_dingtalk)
            "google" -> getHasBoundHint(R.string.account_center_thirdAccount_google)
            "facebook" -> getHasBoundHint(R.string.account_center_thirdAccount_facebook)
            "twitter" -> getHasBoundHint(R.string.account_center_thirdAccount_twitter)
            else -> ""
        }
        EmailBindDialog.pendingTitle = ""
        EmailBindDialog.pendingPrefix = ""
        EmailBindDialog.pendingContent = ""
        EmailBindDialog.pendingConfirm = ""
        val dialogFragment = EmailBindDialog()
        dialogFragment.setContent(hasBoundHint)
        dialogFragment.onConfirmCallback = { ToastUtil.showSafe(this, R.string.account_bind_fail) }
        dialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Shows the fixed unbind-failure message; confirming just closes the dialog.
     */
    private fun onThirdUnbindFail() {
        EmailBindDialog.pendingTitle = ""
        EmailBindDialog.pendingPrefix = ""
        EmailBindDialog.pendingContent = ""
        EmailBindDialog.pendingConfirm = ""
        val dialogFragment = EmailBindDialog()
        val text = getString(R.string.account_center_removeBindFail)
        dialogFragment.setContent(text)
        EmailBindDialog.pendingContent = text
        dialogFragment.onConfirmCallback = {}
        dialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Mainland variant of the bind-failure dialog. Cancel opens the "how to bind" web page at
     * htmlPath in the configured web style, and confirm shows the failure toast. bindFailed is set
     * to true exactly when htmlPath is empty.
     */
    private fun onCnThirdBindFail(provider: String, htmlPath: String) {
        // WeChat, QQ and DingTalk have their own already-bound messages; every other provider uses
        // the generic registered message.
        val strId: Int = when (provider) {
            "wechat" -> R.string.account_binding_aReadyWechat
            "qq" -> R.string.account_binding_aReadyQQ
            "dingtalk" -> R.string.account_binding_aReadyDingTalk
            else -> R.string.account_error_has_registered
        }
        val message = getString(strId)
        // Both static pending fields are reset, then set to the same values as the instance
        // fields.
        PhoneBindDialog.pendingBindFailed = false
        PhoneBindDialog.pendingContent = ""
        val phoneDialog = PhoneBindDialog()
        val cancelable = htmlPath.isEmpty()
        phoneDialog.bindFailed = cancelable
        PhoneBindDialog.pendingBindFailed = cancelable
        phoneDialog.content = message
        PhoneBindDialog.pendingContent = message
        phoneDialog.onConfirm = { ToastUtil.showSafe(this, R.string.account_bind_fail) }
        phoneDialog.onCancel = {
            DialogHelper.openWebPage(this, getString(R.string.account_binding_howBind), htmlPath, AccountUiConfig.webStyle)
        }
        phoneDialog.show(supportFragmentManager, "")
    }

    private fun getHasBoundHint(strId: Int): String {
        return getString(R.string.account_error_has_registered)
    }

    /**
     * Fills every "##" in the unbind template with the provider's display name. For example, a
     * template "Remove ## binding?" with WeChat's name becomes "Remove WeChat binding?".
     */
    private fun getUnbindHint(strId: Int): String {
        val source = getString(R.string.account_center_notBindType)
        val target = getString(strId)
        return source.replace("##", target, false)
    }

    /**
     * Fills "##" with the provider name and a second fixed placeholder token with the given user
     * name, so the message names both the provider and the account.
     */
    private fun getBindAnotherHint(strId: Int, user: String): String {
        val source = getString(R.string.account_center_hasBindAnother)
        val target = getString(strId)
        return source.replace("##", target, false).replace("#PicWish#", user, false)
    }

    /**
     * Updates the primary row for the current region, then all six provider rows. A provider
     * missing from info.oauths gets null and is drawn as not bound, with its tag cleared.
     */
    private fun refreshBindingData(info: BindingInfo) {
        // 刷新主账号数据
        if (isMainland) {
            refreshPhoneData(info.telephone)
        } else {
            refreshEmailData(info.email)
        }
        // 刷新第三方账号数据。
        refreshOauthData("wechat", getOauthInfo(info.oauths, "wechat"))
        refreshOauthData("qq", getOauthInfo(info.oauths, "qq"))
        refreshOauthData("dingtalk", getOauthInfo(info.oauths, "dingtalk"))
        refreshOauthData("google", getOauthInfo(info.oauths, "google"))
        refreshOauthData("facebook", getOauthInfo(info.oauths, "facebook"))
        refreshOauthData("twitter", getOauthInfo(info.oauths, "twitter"))
    }

    /**
     * 手机数据发生变化。
     */
    private fun refreshPhoneData(phone: String?) {
        // Phone data has no place on the overseas layout, so the call is dropped there.
        if (!isMainland) {
            return
        }
        // An empty number hides the masked hint and labels the row as not bound; a present number
        // shows it masked with a change label.
        if (phone.isNullOrEmpty()) {
            // 手机解绑。
            viewBinding.tvAccountHint.visibility = View.GONE
            viewBinding.tvAccountBindingState.setText(R.string.account_center_notBind)
        } else {
            // 手机绑定。
            viewBinding.tvAccountHint.visibility = View.VISIBLE
            viewBinding.tvAccountHint.text = phone.maskPhone()
            viewBinding.tvAccountBindingState.setText(R.string.account_center_changePhone)
        }
        // 刷新密码信息。
        refreshPasswordData(phone)
    }

    /**
     * 第三方账户数据发生变化。
     */
    private fun refreshOauthData(provider: String?, info: OauthInfo?) {
        // Local helper that hides a provider hint when the nickname is null or empty, so no blank
        // line is shown.
        fun TextView.setHintVisibility(nickname: String?) {
            visibility = if (nickname.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // These provider strings must match those used in refreshBindingData and in the login
        // callbacks; an unmatched name changes no row.
        when (provider) {
            "wechat" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvWechatHint.visibility = View.GONE
                    viewBinding.tvWechatBindingState.setText(R.string.account_center_notBind)
                    // Clearing the tag makes the next click on this row start the bind flow.
                    viewBinding.rlWechat.tag = null
                } else {
                    viewBinding.tvWechatHint.text = info.nickname
                    viewBinding.tvWechatHint.setHintVisibility(info.nickname)
                    viewBinding.tvWechatBindingState.setText(R.string.account_center_unBinding)
                    // The stored OauthInfo supplies the oauthId for a later unbind click.
                    viewBinding.rlWechat.tag = info
                }
            }

            "qq" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvQqHint.visibility = View.GONE
                    viewBinding.tvQqBindingState.setText(R.string.account_center_notBind)
                    viewBinding.rlQq.tag = null
                } else {
                    viewBinding.tvQqHint.text = info.nickname
                    viewBinding.tvQqHint.setHintVisibility(info.nickname)
                    viewBinding.tvQqBindingState.setText(R.string.account_center_unBinding)
                    viewBinding.rlQq.tag = info
                }
            }

            "dingtalk" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvDingtalkHint.visibility = View.GONE
                    viewBinding.tvDingtalkBindingState.setText(R.string.account_center_notBind)
                    viewBinding.rlDingtalk.tag = null
                } else {
                    viewBinding.tvDingtalkHint.text = info.nickname
                    viewBinding.tvDingtalkHint.setHintVisibility(info.nickname)
                    viewBinding.tvDingtalkBindingState.setText(R.string.account_center_unBinding)
                    viewBinding.rlDingtalk.tag = info
                }
            }

            "google" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvGoogleHint.visibility = View.GONE
                    viewBinding.tvGoogleBindingState.setText(R.string.account_center_notBind)
                    viewBinding.rlGoogle.tag = null
                } else {
                    viewBinding.tvGoogleHint.text = info.nickname
                    viewBinding.tvGoogleHint.setHintVisibility(info.nickname)
                    viewBinding.tvGoogleBindingState.setText(R.string.account_center_unBinding)
                    viewBinding.rlGoogle.tag = info
                }
            }

            "facebook" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvFacebookHint.visibility = View.GONE
                    viewBinding.tvFacebookBindingState.setText(R.string.account_center_notBind)
                    viewBinding.rlFacebook.tag = null
                } else {
                    viewBinding.tvFacebookHint.text = info.nickname
                    viewBinding.tvFacebookHint.setHintVisibility(info.nickname)
                    viewBinding.tvFacebookBindingState.setText(R.string.account_center_unBinding)
                    viewBinding.rlFacebook.tag = info
                }
            }

            "twitter" -> {
                if (info == null) {
                    // 解绑。
                    viewBinding.tvTwitterHint.visibility = View.GONE
                    viewBinding.tvTwitterBindingState.setText(R.string.account_center_notBind)
                    viewBinding.rlTwitter.tag = null
                } else {
                    viewBinding.tvTwitterHint.text = info.nickname
                    viewBinding.tvTwitterHint.setHintVisibility(info.nickname)
                    viewBinding.tvTwitterBindingState.setText(R.string.account_center_unBinding)
                    viewBinding.rlTwitter.tag = info
                }
            }

            else -> {}
        }
    }

    /**
     * 邮箱数据发生变化。
     */
    private fun refreshEmailData(email: String?) {
        // Email data has no place on the mainland layout, so the call is dropped there.
        if (isMainland) {
            return
        }
        // An empty email hides the masked hint and labels the row as not bound; a present email
        // shows it masked with a change label.
        if (email.isNullOrEmpty()) {
            // 邮箱解绑。
            viewBinding.tvAccountHint.visibility = View.GONE
            viewBinding.tvAccountBindingState.setText(R.string.account_center_notBind)
        } else {
            // 邮箱绑定。
            viewBinding.tvAccountHint.visibility = View.VISIBLE
            viewBinding.tvAccountHint.text = email.maskEmail()
            viewBinding.tvAccountBindingState.setText(R.string.account_center_changeEmail)
        }
        // 刷新密码信息。
        refreshPasswordData(email)
    }

    /**
     * 密码数据发生变化。
     */
    private fun refreshPasswordData(account: String?) {
        // With no primary account, a subtitle explains the password setting. With one, the hint
        // shows a fixed mask when the user has a password and is hidden when they do not.
        if (account.isNullOrEmpty()) {
            // 未绑定时，显示副标题。
            viewBinding.tvPasswordHint.visibility = View.VISIBLE
            if (isMainland) {
                viewBinding.tvPasswordHint.setText(R.string.account_center_editPhonePasswordSubtitle)
            } else {
                viewBinding.tvPasswordHint.setText(R.string.account_center_editEmailPasswordSubtitle)
            }
            return
        }
        val baseUserInfo = userInfo
        // A missing user counts as having no password.
        val hasPassword = baseUserInfo != null && baseUserInfo.hasPassword()
        viewBinding.tvPasswordHint.visibility = if (hasPassword) View.VISIBLE else View.GONE
        viewBinding.tvPasswordHint.text = "******"
    }

    /**
     * 用户数据发生变化。
     */
    private fun refreshUserData(info: BaseUserInfo) {
        // Only the primary-account and password rows depend on user info; provider rows are drawn
        // from the binding list.
        if (isMainland) {
            refreshPhoneData(info.telephone)
        } else {
            refreshEmailData(info.email)
        }
    }

    /**
     * Needs the user id and token; if either is missing, nothing starts. Mainland runs the one-key
     * phone bind and sends its params to the bind view model. Overseas opens the email binder in
     * bind scene.
     */
    private fun startBind() {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        if (isMainland) {
            // 国内绑定手机
            OneKeyBindHelper.startOneKeyBind(this, "", userId, token, false, false) { _, params ->
                oneKeyBindViewModel.bindPhoneOneKey(userId, token, params, false)
            }
        } else {
            // 海外绑定邮箱
            AccountBinderLauncher.launch(this, "", userId, token, AccountScene.SCENE_BIND, false, false)
        }
    }

    /**
     * Sends the user through safety verification in rebind scene; on success, safetyVerifyLauncher
     * opens the binder.
     */
    private fun startRebind(emailOrPhone: String) {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        val intent = SafetyVerifyIntentFactory.createIntent(this, userId, emailOrPhone, token, AccountScene.SCENE_REBIND)
        safetyVerifyLauncher.launch(intent)
    }

    /**
     * Same verification path as rebind but in reset-password scene; on success,
     * safetyVerifyLauncher opens AccountResetPwdActivity.
     */
    private fun changePassword(emailOrPhone: String) {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        val intent = SafetyVerifyIntentFactory.createIntent(this, userId, emailOrPhone, token, AccountScene.SCENE_RESET_PWD)
        safetyVerifyLauncher.launch(intent)
    }

    /**
     * The caller passes the signed-in user's nickname as thirdPartyName. Confirming sends the same
     * provider and params back to requestThirdBind.
     */
    private fun confirmThirdBind(thirdPartyName: String, provider: String, param: MutableMap<String, String>) {
        val hint = when (provider) {
            "wechat" -> getBindAnotherHint(R.string.account_center_thirdAccount_wechat, thirdPartyName)
            "qq" -> getBindAnotherHint(R.string.account_center_thirdAccount_qq, thirdPartyName)
            "dingtalk" -> getBindAnotherHint(R.string.account_center_thirdAccount_dingtalk, thirdPartyName)
            "google" -> getBindAnotherHint(R.string.account_center_thirdAccount_google, thirdPartyName)
            "facebook" -> getBindAnotherHint(R.string.account_center_thirdAccount_facebook, thirdPartyName)
            "twitter" -> getBindAnotherHint(R.string.account_center_thirdAccount_twitter, thirdPartyName)
            else -> ""
        }
        EmailBindDialog.pendingTitle = ""
        EmailBindDialog.pendingPrefix = ""
        EmailBindDialog.pendingContent = ""
        EmailBindDialog.pendingConfirm = ""
        val dialogFragment = EmailBindDialog()
        dialogFragment.setContent(hint)
        dialogFragment.onConfirmCallback = { requestThirdBind(provider, param) }
        dialogFragment.show(supportFragmentManager, "")
    }

    /**
     * The bind request goes out first; provider and params are then kept for the error and confirm
     * handlers in initViewModel.
     */
    private fun requestThirdBind(provider: String, params: MutableMap<String, String>) {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        accountSafetyViewModel.bindOauth(userId, token, provider, params)
        lastThirdBindProvider = provider
        lastThirdBindParams = params
    }

    /**
     * Needs the user id and token; the result comes back on unbindState and summaryTypeState.
     */
    private fun requestThirdUnbind(oauthId: Int) {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        accountSafetyViewModel.unbindOauth(userId, token, oauthId)
    }

    /**
     * The result arrives on countryState and is drawn by refreshBindingData. With no user id or
     * token, no load is made.
     */
    private fun loadOauthBindings() {
        val baseUserInfo = userInfo ?: return
        val userId = baseUserInfo.user_id ?: return
        val token = baseUserInfo.api_token ?: return
        accountSafetyViewModel.loadBindingInfo(userId, token)
    }

    /**
     * Lives in the class body, so it can reach the private oneKeyBindViewModel of the given
     * activity.
     */
    companion object {
        /**
         * Hands the carrier one-key bind result (the SDK's token params) to the activity's bind
         * view model, which binds the phone to the logged-in account.
         */
        @JvmStatic
        fun requestOneKeyBind(activity: AccountCenterActivity, userId: String, token: String, key: String?, params: Map<String, String>) {
            activity.oneKeyBindViewModel.bindPhoneOneKey(userId, token, params, false)
        }
    }
}
