package com.dratalor.accountui.ui.activity

import account.WechatHomeClickListener
import account.WechatHomeObserver
import account.WechatHomeSupplier
import account.bind.LoginSuccessHandler
import account.bind.OneKeyBindHelper
import account.verify.OtherLoginBottomSheet
import account.verify.PrivacyAffirmDialog
import android.content.Intent
import android.text.TextPaint
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import app.agent.util.ColorUtils2
import app.request2.UserRequest
import appstate.AppStateHelper
import com.dratalor.account.main.databinding.WxaccountActivityAccountWechatHomeBinding
import com.melvovan.reccloud.R
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.common.event.LiveEventBus
import login.LoginState
import login2.LoginCallbackAdapter
import login2.WXResultHandler
import ranges.DialogHelper
import ui.main.UiTaskRunnable

/**
 * Login home screen led by WeChat login: one WeChat button, the other login ways in a bottom
 * sheet, and the policy checkbox that has to be ticked (or agreed in a dialog) first.
 */
class AccountWechatHomeActivity : BaseAccountActivity<WxaccountActivityAccountWechatHomeBinding>() {

    private var isHomePage = false

    fun finishWithAnimation() {
        finish()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        isHomePage = intent.getBooleanExtra(EXTRA_HOME_PAGE, false)
    }

    override fun initViewModel() {
    }

    override fun initView() {
        viewBinding.ivClose.visibility = View.VISIBLE
        viewBinding.ivClose.setOnClickListener(WechatHomeClickListener(this, 0))
        viewBinding.llLoginWechat.setOnClickListener(WechatHomeClickListener(this, 1))
        viewBinding.tvLoginOther.setOnClickListener(WechatHomeClickListener(this, 2))
        viewBinding.ivCheckBox.setOnClickListener(WechatHomeClickListener(this, 3))
        viewBinding.tvPolicy.setOnClickListener(WechatHomeClickListener(this, 3))
        DialogHelper.setPolicyText(this, viewBinding.tvPolicy, getString(R.string.account_policy), null, null)
        // The slogan is sized after layout, when the logo and button widths are known.
        viewBinding.tvSlogan.post(UiTaskRunnable(this, 26))
        refreshView()
        // The last-used tip marks WeChat itself or, for any other way, the "other login" entry.
        when (LoginState.lastLoginMethod) {
            null, "" -> Unit
            "wechat" -> viewBinding.lttWechatTip.visibility = View.VISIBLE
            else -> viewBinding.lttOtherTip.visibility = View.VISIBLE
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 15))
    }

    override fun initData() {
        LiveEventBus.get().with("account_same_close").myObserve(this, WechatHomeObserver(this, 0))
        LiveEventBus.get().with("account_primary_account_unbind", UserRequest::class.java)
            .myObserve(this, WechatHomeObserver(this, 1))
    }

    /** The checkbox mirrors the stored policy agreement. */
    private fun refreshView() {
        viewBinding.ivCheckBox.isSelected = OneKeyBindHelper.loginFlag
    }

    private fun isPolicyChecked(): Boolean {
        if (viewBinding.ivCheckBox.isSelected) return true
        // The keyboard would cover the privacy dialog shown next.
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(window.decorView.windowToken, 0)
        return false
    }

    private fun startWechatLogin() {
        LoginCallbackAdapter.startLogin(WXResultHandler.instance, this)
    }

    private fun layoutSlogan() {
        try {
            val binding = viewBinding
            val logoRes = AppStateHelper.resolveLoginMode()
            binding.ivLogo.setImageResource(if (logoRes != 0) logoRes else applicationInfo.icon)
            val sloganRes = AppStateHelper.modeCounter
            if (sloganRes != 0) binding.tvSlogan.setText(sloganRes)
            val logoWidth = minOf(binding.ivLogo.width, binding.ivLogo.drawable.intrinsicWidth)
            val paint = TextPaint().apply { textSize = binding.tvSlogan.textSize }
            val sloganWidth = paint.measureText(binding.tvSlogan.text.toString())
            // A slogan wider than the logo spans the login button, otherwise it is justified to the logo.
            val width = if (sloganWidth > logoWidth) {
                binding.tvSlogan.setTextJustifyAlign(false)
                binding.llLoginWechat.width
            } else {
                binding.tvSlogan.setTextJustifyAlign(true)
                logoWidth
            }
            binding.tvSlogan.layoutParams.width = width
            binding.tvSlogan.requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ColorUtils2.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        viewBinding.llContentContainer.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    companion object {
        private const val EXTRA_HOME_PAGE = "extra_home_page"

        @JvmStatic
        fun onCloseClicked(activity: AccountWechatHomeActivity, view: View?) {
            // Every account screen listening closes together with this one.
            LiveEventBus.get().with("account_same_close").postValue("")
            activity.finishWithAnimation()
        }

        @JvmStatic
        fun onLoginWechatClicked(activity: AccountWechatHomeActivity, view: View) {
            if (DialogHelper.isFastClick(view.context)) return
            if (activity.isPolicyChecked()) {
                activity.startWechatLogin()
                return
            }
            PrivacyAffirmDialog.sFinishOnDismiss = false
            PrivacyAffirmDialog.sAutoAgree = false
            PrivacyAffirmDialog.sOneKeyLogin = false
            PrivacyAffirmDialog.sUseAppContext = false
            PrivacyAffirmDialog().apply {
                agreeCallback = { WechatHomeSupplier(activity, 2).invoke() }
                show(activity.supportFragmentManager, "")
            }
        }

        @JvmStatic
        fun onLoginOtherClicked(activity: AccountWechatHomeActivity, view: View) {
            if (DialogHelper.isFastClick(view.context)) return
            OtherLoginBottomSheet().apply {
                onDismissCallback = { WechatHomeSupplier(activity, 0).invoke() }
                show(activity.supportFragmentManager, "")
            }
        }

        /** Ticking stores the agreement; unticking also drops the one-key overlay choice. */
        @JvmStatic
        fun onCheckBoxClicked(activity: AccountWechatHomeActivity, view: View?) {
            val checkBox = activity.viewBinding.ivCheckBox
            checkBox.isSelected = !checkBox.isSelected
            OneKeyBindHelper.loginFlag = checkBox.isSelected
            if (!checkBox.isSelected) OneKeyBindHelper.overlayFlag = false
        }

        @JvmStatic
        fun closeOnEvent(activity: AccountWechatHomeActivity, event: Any?) {
            activity.finishWithAnimation()
        }

        /** A login without a primary account goes through binding before this screen closes. */
        @JvmStatic
        fun onPrimaryAccountUnbind(activity: AccountWechatHomeActivity, request: UserRequest) {
            if (request.method == "emailpassword") return
            LoginSuccessHandler.handleLoginSuccess(activity, request) { WechatHomeSupplier(activity, 1).invoke() }
        }

        @JvmStatic
        fun onRefreshRequested(activity: AccountWechatHomeActivity): Any {
            activity.refreshView()
            return Unit
        }

        @JvmStatic
        fun finishFromDialog(activity: AccountWechatHomeActivity): Any {
            activity.finishWithAnimation()
            return Unit
        }

        /** Agreeing in the privacy dialog ticks the box and continues with WeChat login. */
        @JvmStatic
        fun onLoginConfirmed(activity: AccountWechatHomeActivity): Any {
            OneKeyBindHelper.loginFlag = true
            activity.refreshView()
            activity.startWechatLogin()
            return Unit
        }

        @JvmStatic
        fun onViewPosted(activity: AccountWechatHomeActivity) {
            activity.layoutSlogan()
        }
    }
}
