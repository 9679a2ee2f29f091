/*
 * Runs the phone-login home screen: a close button, a phone-login button, an "other login" bottom
 * sheet and a privacy checkbox. The checkbox state is mirrored into the shared
 * OneKeyBindHelper.bindingInProgress flag. checkPolicy writes the box into the flag, and
 * refreshView copies the flag back after the privacy dialog or bottom sheet may have changed it.
 * Phone login starts directly only when the box is selected; otherwise a privacy dialog runs
 * first, and agreeing sets the flag and then launches login. Two LiveEventBus channels, a close
 * broadcast and a login-result event, finish the screen, and the slogan width is fitted once
 * layout is done.
 */
package com.dratalor.accountui.ui.activity

import android.content.Intent
import android.text.TextPaint
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import app.agent.util.ColorUtils2
import app.callback.AppInfo
import app.init2.AppConfig2
import app.request2.UserRequest
import account.bind.LoginSuccessHandler
import account.bind.OneKeyBindHelper
import account.verify.OtherLoginBottomSheet
import account.verify.PrivacyAffirmDialog
import appstate.AppStateHelper
import ranges.DialogHelper
import login.LoginState
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.common.event.LiveEventBus
import com.dratalor.account.main.databinding.WxaccountActivityAccountPhoneHomeBinding
import com.melvovan.reccloud.R

class AccountPhoneHomeActivity : BaseAccountActivity<WxaccountActivityAccountPhoneHomeBinding>() {

    fun finishWithAnimation() {
        // Only calls finish(); the close button, the close event and login success all end the
        // screen through here.
        finish()
    }

    companion object {
        private const val EXTRA_HOME_PAGE = "extra_home_page"
    }

    private var isHomePage = false

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)

        // Defaults to false when the intent carries no such extra.
        isHomePage = intent.getBooleanExtra(EXTRA_HOME_PAGE, false)
    }

    override fun initView() {
        AppInfo.setup(this)

        viewBinding.ivClose.setOnClickListener {
            // Broadcasts on the same channel observed in initData, so every screen subscribed to
            // it closes too.
            LiveEventBus.get().with("account_same_close").postValue("")
            finishWithAnimation()
        }
        viewBinding.ivClose.visibility = View.VISIBLE

        //是否跳过隐私弹窗
        viewBinding.tvLoginPhone.setOnClickListener { view ->
            if (DialogHelper.isClickBlocked(view.context)) {
                return@setOnClickListener
            }
            // When the box is unselected, checkBoxChecked also hides the soft keyboard before
            // returning false.
            if (checkBoxChecked()) {
                AccountLoginActivity.launch(view.context, "", "", false)
            } else {
                // These companion flags are shared across instances, so they are reset here before
                // the dialog is built.
                PrivacyAffirmDialog.sAutoAgree = false
                PrivacyAffirmDialog.sOneKeyLogin = false
                PrivacyAffirmDialog.sFinishOnDismiss = false
                PrivacyAffirmDialog.sUseAppContext = false
                val dialog = PrivacyAffirmDialog()

                // The flag is set before refreshView so the checkbox shows as selected before
                // login opens.
                dialog.agreeCallback = {
                    OneKeyBindHelper.bindingInProgress = true
                    refreshView()
                    AccountLoginActivity.launch(view.context, "", "", false)
                }
                dialog.show(supportFragmentManager, "")
            }
        }

        viewBinding.tvLoginOther.setOnClickListener {
            if (DialogHelper.isDoubleClick()) {
                return@setOnClickListener
            }
            // Shared flags are reset before construction; hidePhoneFlag is then set to true
            // afterwards, so it is true when the sheet is shown.
            OtherLoginBottomSheet.skipDialogInit = false
            OtherLoginBottomSheet.hidePhoneFlag = false
            OtherLoginBottomSheet.hideWechatFlag = false
            OtherLoginBottomSheet.customThemeFlag = false
            OtherLoginBottomSheet.directLoginFlag = false
            val sheet = OtherLoginBottomSheet()
            OtherLoginBottomSheet.hidePhoneFlag = true
            // The sheet may change the shared flag, so the checkbox is re-synced on dismiss.
            sheet.onDismissCallback = { refreshView() }
            sheet.show(supportFragmentManager, "")
        }

        //设置隐私协议点击事件
        DialogHelper.setPolicyText(this, viewBinding.tvPolicy, getString(R.string.account_policy), null, null)

        // The text and the whole row toggle the same checkbox state.
        viewBinding.tvPolicy.setOnClickListener {
            checkPolicy()
        }

        viewBinding.llAgreePolicy.setOnClickListener {
            checkPolicy()
        }

        // Posted so that view widths are measured after layout; during initView they would still
        // be zero.
        viewBinding.tvSlogan.post {
            initLogoSlogan()
        }

        // Initial sync of the checkbox from the shared flag.
        refreshView()

        val lastLoginType = LoginState.lastLoginMethod
        if (lastLoginType == "verificationcode" || lastLoginType == "phonepassword") {
            viewBinding.lttPhoneTip.visibility = View.VISIBLE
        }
        // Only the wechat, dingding and qq methods show this tip, and qq only when enabled in the
        // app config.
        viewBinding.lttOtherTip.visibility = when (lastLoginType)  {
            "wechat" -> {
                View.VISIBLE
            }
            "qq" -> {
                if (!AppConfig2.config.qqEnabled) View.GONE else View.VISIBLE
            }
            "dingding" -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 11))
    }

    override fun initData() {
        LiveEventBus.get().with("account_same_close").myObserve(this) {
            finishWithAnimation()
        }
        // Email-password results are ignored here; others go to LoginSuccessHandler, whose
        // callback finishes this screen.
        LiveEventBus.get().with("account_primary_account_unbind", UserRequest::class.java).myObserve(this) {
            if (it.method == "emailpassword") {
                return@myObserve
            }
            LoginSuccessHandler.handleLoginSuccess(this, it, true) { finishWithAnimation() }
        }
    }

    override fun initViewModel() {
    }

    private fun refreshView() {
        viewBinding.ivCheckBox.isSelected = OneKeyBindHelper.bindingInProgress
    }

    private fun checkPolicy() {
        // Toggles the view, reads the new state back and copies it to the shared flag.
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        val isSelected = viewBinding.ivCheckBox.isSelected
        OneKeyBindHelper.bindingInProgress = isSelected
        // Unchecking also clears overlayFlag and loginFlag; checking leaves them unchanged.
        if (!isSelected) {
            OneKeyBindHelper.overlayFlag = false
            OneKeyBindHelper.loginFlag = false
        }
    }

    //如果CheckBox 不选择，则隐藏键盘
    private fun checkBoxChecked(): Boolean {
        if (!viewBinding.ivCheckBox.isSelected) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return false
        }
        return true
    }

    private fun initLogoSlogan() {
        // Any exception, such as a null drawable or a non-String slogan text, skips the remaining
        // steps and leaves the views as they are.
        try {
            val binding = viewBinding
            // 加载图标
            val logoRes = AppStateHelper.resolveLoginMode()
            // Zero means no resource, so the application's own icon is used instead.
            if (logoRes != 0) {
                binding.ivLogo.setImageResource(logoRes)
            } else {
                val logoSource = applicationInfo.icon
                binding.ivLogo.setImageResource(logoSource)
            }

            // 加载标语
            val sloganRes = AppStateHelper.modeCounter
            // With zero, the slogan keeps its layout text.
            if (sloganRes != 0) {
                binding.tvSlogan.setText(sloganRes)
            }

            // 获取图标显示宽度
            val widthLogo = if (binding.ivLogo.width > binding.ivLogo.drawable.intrinsicWidth) {
                binding.ivLogo.drawable.intrinsicWidth
            } else {
                binding.ivLogo.width
            }
            // 获取登录 按钮宽度
            val widthLoginPhone = binding.tvLoginPhone.width

            // 使用 TextPaint 计算文本宽度
            val textPaint = TextPaint()
            textPaint.textSize = binding.tvSlogan.textSize.toFloat()

            // 获取文本实际宽度
            val sloganText = binding.tvSlogan.text as String
            val widthSlogan = textPaint.measureText(sloganText)

            // 匹配宽度
            val finalWidth = if (widthSlogan > widthLogo) {
                binding.tvSlogan.setTextJustifyAlign(false)
                widthLoginPhone
            } else {
                binding.tvSlogan.setTextJustifyAlign(true)
                widthLogo
            }

            // 返回值为一个 px 为单位的值
            binding.tvSlogan.layoutParams.width = finalWidth
        } catch (e: Exception) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded to ColorUtils2 before the superclass handles the result.
        ColorUtils2.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Applies the window insets as padding; the safe call skips it when the inflated layout
        // has no such container.
        viewBinding.llContentContainer?.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )

    }

}
