/*
 * Shows a secondary verification step that first sends a captcha and then verifies it, using two
 * fragments in one container. Four required values are read from the intent: user id, account,
 * token and scene. New fragments receive them through argument bundles, while restored fragments
 * are reused by tag. When the send fragment reports a result, the activity shows a toast, resets
 * the verifier's captcha state and switches to the verify fragment. A verify success returns
 * RESULT_OK with the scene and finishes.
 */
package com.dratalor.accountui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import anim.Base64Helper
import app.callback.AppInfo
import app.init2.AppInitializer
import account.verify.SafetyVerifyFragment
import account.verify.SendCaptchaFragment
import app.account.api.AccountScene
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.common.util.ToastUtil
import com.dratalor.account.main.databinding.WxaccountActivityAccountBinderBinding
import com.melvovan.reccloud.R

/**
 * 二次验证页面
 */
class AccountSafetyVerifyActivity :
    BaseAccountActivity<WxaccountActivityAccountBinderBinding>() {
    private lateinit var sendCaptchaFragment: SendCaptchaFragment
    private lateinit var safetyVerifyFragment: SafetyVerifyFragment
    /**
     * Assigned in initVariables; if an earlier required extra is missing, this field stays
     * unassigned.
     */
    private lateinit var userId: String
    lateinit var account: String
    private lateinit var token: String
    private lateinit var scene: AccountScene

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)

        // Each elvis check returns from initVariables as soon as one extra is null, so the fields
        // after it are never assigned; for example, a missing extra_account leaves account, token
        // and scene unset.
        userId = intent.getStringExtra("extra_user_id") ?: return finishWithAnimation()
        account = intent.getStringExtra("extra_account") ?: return finishWithAnimation()
        token = intent.getStringExtra("extra_token") ?: return finishWithAnimation()
        // The cast throws if extra_scene is missing or of another type.
        scene = intent.getSerializableExtra("extra_scene") as AccountScene
    }

    override fun initView() {
        AppInfo.applySystemBarStyle(this)

        viewBinding.ivClose.setOnClickListener {
            finishWithAnimation()
        }
        // Only the left close icon is left active on this page.
        viewBinding.ivCloseRight.visibility = View.GONE

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 14))
    }

    override fun initViewModel() {
        val transaction = supportFragmentManager.beginTransaction()

        // This local value shadows the property, which is why the property is addressed through
        // this.
        val sendCaptchaFragment = supportFragmentManager.findFragmentByTag("SendCaptchaFragment")
        if (sendCaptchaFragment != null) {
            this.sendCaptchaFragment = sendCaptchaFragment as SendCaptchaFragment
        } else {
            this.sendCaptchaFragment = SendCaptchaFragment()
            // Arguments are built only for a new fragment; a fragment restored by tag keeps its
            // own saved arguments.
            val bundle: Bundle = Bundle().apply {
                putString("extra_account", account)
                putSerializable("extra_scene", scene)
            }
            this.sendCaptchaFragment.arguments = bundle
            transaction.add(
                R.id.fl_content_layout,
                this.sendCaptchaFragment,
                "SendCaptchaFragment"
            )
        }

        val bindAccountVerifyFragment =
            supportFragmentManager.findFragmentByTag("SafetyVerifyFragment")
        if (bindAccountVerifyFragment != null) {
            safetyVerifyFragment = bindAccountVerifyFragment as SafetyVerifyFragment
        } else {
            safetyVerifyFragment = SafetyVerifyFragment()
            val bundle = bundleOf(
                "extra_user_id" to userId,
                "extra_account" to account,
            )
            // The token and scene are added after bundleOf, in the same bundle that carries user
            // id and account.
            bundle.putString("extra_token", token)
            bundle.putSerializable("extra_scene", scene)
            safetyVerifyFragment.arguments = bundle
            transaction.add(
                R.id.fl_content_layout,
                safetyVerifyFragment,
                "SafetyVerifyFragment"
            )
        }

        // 把本页面默认显示的Fragment设为：sendCaptchaFragment
        transaction.hide(safetyVerifyFragment)
                .show(this.sendCaptchaFragment)
                .commitAllowingStateLoss()
    }

    override fun initData() {
        //no-op
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val sendCaptchaViewModel = sendCaptchaFragment.getCaptchaViewModel
        // Fires on each captcha-send result, whatever value it carries.
        sendCaptchaViewModel.resultLiveData.observe(this) {
            // 验证码发送成功
            ToastUtil.show(
                AppInitializer.appContext,
                R.string.account_bind_captcha_success
            )

            // The verifier's captcha state is reset before the fragment becomes visible, so it
            // starts fresh for the newly sent code.
            safetyVerifyFragment.getCaptchaViewModel.reset()

            supportFragmentManager.beginTransaction().hide(sendCaptchaFragment)
                .show(safetyVerifyFragment).commitAllowingStateLoss()
        }

        safetyVerifyFragment.viewModel.verifyState.observe(this) {
            //二次验证成功，带上scene
            val intent = Intent().apply {
                // The scene is returned so the caller receives it together with RESULT_OK.
                putExtra("extra_scene", scene)
            }
            setResult(Activity.RESULT_OK, intent)
            // A successful verification ends with a plain finish rather than finishWithAnimation.
            finish()
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        viewBinding.llContentContainer?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    fun finishWithAnimation() {
        Base64Helper.finishActivity(this)
    }

    companion object
}
