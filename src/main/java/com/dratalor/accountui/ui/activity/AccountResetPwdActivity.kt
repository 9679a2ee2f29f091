/*
 * Runs a two-step password reset by hosting a captcha-verification fragment and a new-password
 * fragment in one container and switching between them with hide/show transactions. initVariables
 * reads the user id and token from the intent. initViewModel then attaches the two fragments,
 * reusing them by tag if they already exist, and shows the password fragment first only when both
 * values are present. onAttachedToWindow observes the captcha fragment's email state, copies the
 * returned token and user id into the password fragment, switches pages and raises the keyboard on
 * the password field. It relies on initViewModel having assigned both lateinit fragments before
 * onAttachedToWindow reads them.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import anim.Base64Helper
import app.callback.AppInfo
import app.viewmodel2.ViewModelFactory
import account.verify.CaptchaVerifyFragment
import account.verify.ResetPwdFragment
import com.dratalor.commondata.bean.BaseUserInfo
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.mvvmframework.BaseFragment2.Companion.hideKeyboard
import com.dratalor.account.main.databinding.WxaccountActivityAccountResetPwdBinding
import com.melvovan.reccloud.R

/**
 * 修改密码
 */
class AccountResetPwdActivity :
    BaseAccountActivity<WxaccountActivityAccountResetPwdBinding>() {
    /**
     * Assigned only in initViewModel, either from the fragment found by tag or as a new instance;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var captchaVerifyFragment: CaptchaVerifyFragment
    private lateinit var resetNewPwdFragment: ResetPwdFragment
    lateinit var viewModel: ViewModelFactory
    /**
     * An empty string stands for "not supplied"; both userId and token must be non-empty to skip
     * the captcha step.
     */
    private var userId: String = ""
    private var token: String = ""

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)

        // A missing extra becomes "" instead of null, so the activity still starts and falls back
        // to the captcha page.
        userId = intent.getStringExtra("extra_user_id") ?: ""
        token = intent.getStringExtra("extra_token") ?: ""
    }

    override fun initView() {
        AppInfo.applySystemBarStyle(this)
        viewBinding.ivClose.setOnClickListener {
            finishWithAnimation()
        }
        // Registering with this activity as lifecycle owner removes the callback automatically
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 13))
    }

    override fun initViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this)[ViewModelFactory::class.java]

        val transaction = supportFragmentManager.beginTransaction()

        // After recreation the FragmentManager restores previously added fragments, so looking
        // them up by tag first avoids adding a second copy to the container.
        val fragment = supportFragmentManager.findFragmentByTag("ResetCaptchaVerifyFragment")
        if (fragment != null) {
            captchaVerifyFragment = fragment as CaptchaVerifyFragment
        } else {
            captchaVerifyFragment = CaptchaVerifyFragment()
            transaction.add(
                R.id.fl_content_layout,
                captchaVerifyFragment,
                "ResetCaptchaVerifyFragment"
            )
        }

        val resetFragment = supportFragmentManager.findFragmentByTag("ResetNewPwdFragment")
        if (resetFragment != null) {
            resetNewPwdFragment = resetFragment as ResetPwdFragment
        } else {
            resetNewPwdFragment = ResetPwdFragment()
            transaction.add(
                R.id.fl_content_layout,
                resetNewPwdFragment,
                "ResetNewPwdFragment"
            )
        }

        // 已有userId与token，则直接设置，并切换到新密码页面
        if (userId.isNotEmpty() && token.isNotEmpty()) {
            // For example, extras "42" and "abc" open straight on the password form with
            // newPasswordMode true; if either is empty, the else branch shows the captcha page.
            resetNewPwdFragment.userId = userId
            resetNewPwdFragment.token = token
            resetNewPwdFragment.newPasswordMode = true
            transaction.hide(captchaVerifyFragment)
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost of losing it if state is restored.
            transaction.show(resetNewPwdFragment).commitAllowingStateLoss()
        } else {
            transaction.hide(resetNewPwdFragment)
            transaction.show(captchaVerifyFragment).commitAllowingStateLoss()
        }
    }

    override fun initData() {
        //no-op
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val sendViewModel = captchaVerifyFragment.getSendViewModel
        sendViewModel.emailState.observe(this) { result ->
            val userInfo = result as BaseUserInfo
            hideKeyboard(captchaVerifyFragment.viewBinding.etCaptcha)
            //设置token与userId
            resetNewPwdFragment.token = userInfo.api_token
            // user_id is copied only when non-null; otherwise the fragment keeps whatever userId
            // it already had.
            userInfo.user_id?.let { resetNewPwdFragment.userId = it }
            //切换页面
            supportFragmentManager.beginTransaction()
                .hide(captchaVerifyFragment)
                .show(resetNewPwdFragment)
                .commitAllowingStateLoss()

            // If the fragment is not attached to an activity, the page switch above has already
            // been committed and only the keyboard step is skipped.
            val fragmentActivity = resetNewPwdFragment.activity ?: return@observe
            val passwordField = resetNewPwdFragment.viewBinding.etPassword
            // The fragment helper and InputMethodManager.showSoftInput are both asked to show the
            // keyboard for the same password field.
            resetNewPwdFragment.showKeyboard(passwordField)
            val inputMethodManager = fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(resetNewPwdFragment.viewBinding.etPassword, 0)
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // The binding field is nullable, so the padding is skipped when the layout in use has no
        // such container.
        viewBinding.llContentContainer?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * 退出时，增加退出动画
     */
    fun finishWithAnimation() {
        // The keyboard is closed before the activity is finished.
        closeKeyBord()
        Base64Helper.finishActivity(this)
    }

    companion object
}
