/*
 * Hosts a single binding form: in mainland mode a phone-binding fragment, otherwise an
 * email-binding fragment, placed in the content layout. initVariables reads the account
 * identifiers, scene and flags from the launching intent, and initData later copies those fields
 * into the arguments of whichever fragment it creates. When the activity is recreated, the
 * fragment already held by the fragment manager is found by its tag and reused rather than added
 * again. Binding success and both close buttons end in finishActivity, which hides the keyboard
 * before finishing.
 */
package com.dratalor.accountui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.account.api.AccountScene
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.common.event.LiveEventBus
import com.dratalor.account.main.databinding.WxaccountActivityAccountBinderBinding
import com.melvovan.reccloud.R
import app.common.RecCloudUtils
import app.agent.util.ColorUtils2
import account.verify.BindEmailFragment
import account.verify.BindPhoneFragment

class AccountBinderActivity : BaseAccountActivity<WxaccountActivityAccountBinderBinding>() {
    /**
     * Only the field matching the region mode is ever assigned in initData, so the other one stays
     * uninitialized and must not be read.
     */
    private lateinit var bindEmailFragment: BindEmailFragment
    private lateinit var bindPhoneFragment: BindPhoneFragment
    /**
     * Read from "extra_force"; together with fromLogin it decides whether the right close button
     * is visible.
     */
    private var force = false
    private var fromLogin = false
    /**
     * Evaluated once, when the activity object is created, and it fixes which of the two fragments
     * is used.
     */
    private val isMainland = ColorUtils2.isMainland()
    var oauthId = ""
    private var userId = ""
    private var token = ""
    private var scene = AccountScene.SCENE_BIND

    fun finishActivity() {
        closeKeyBord()
        finish()
    }

    /**
     * Looking the fragment up by tag first keeps a recreated activity from stacking a second copy
     * over the one the fragment manager restored.
     */
    override fun initData() {
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (isMainland) {
            val existingPhoneFragment: Fragment? = supportFragmentManager.findFragmentByTag("BindPhoneFragment")
            if (existingPhoneFragment != null) {
                bindPhoneFragment = existingPhoneFragment as BindPhoneFragment
            } else {
                val phoneFragment = BindPhoneFragment()
                // Only the phone variant receives the oauth id; the email variant gets just the
                // user id and token.
                val bundle: Bundle = RecCloudUtils.bundleOf("extra_oauth_id", oauthId, "extra_user_id", userId)
                bundle.putString("extra_token", token)
                bundle.putSerializable("extra_scene", scene)
                bundle.putBoolean("extra_from", fromLogin)
                phoneFragment.arguments = bundle
                bindPhoneFragment = phoneFragment
                beginTransaction.add(R.id.fl_content_layout, phoneFragment, "BindPhoneFragment")
            }
            // commitAllowingStateLoss lets the commit go through even after the state was saved,
            // at the cost that this transaction may not be restored.
            beginTransaction.show(bindPhoneFragment).commitAllowingStateLoss()
            // Returning here keeps the email branch from also running in mainland mode.
            return
        }
        val existingEmailFragment: Fragment? = supportFragmentManager.findFragmentByTag("BindEmailFragment")
        if (existingEmailFragment != null) {
            bindEmailFragment = existingEmailFragment as BindEmailFragment
        } else {
            val emailFragment = BindEmailFragment()
            val bundle: Bundle = RecCloudUtils.bundleOf("extra_user_id", userId, "extra_token", token)
            bundle.putSerializable("extra_scene", scene)
            bundle.putBoolean("extra_from", fromLogin)
            emailFragment.arguments = bundle
            bindEmailFragment = emailFragment
            beginTransaction.add(R.id.fl_content_layout, emailFragment, "BindEmailFragment")
        }
        beginTransaction.show(bindEmailFragment).commitAllowingStateLoss()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        oauthId = intent.getStringExtra("extra_oauth_id") ?: ""
        userId = intent.getStringExtra("extra_user_id") ?: ""
        token = intent.getStringExtra("extra_token") ?: ""
        // Unlike the string extras, the scene has no fallback, so the cast expects the caller to
        // supply an AccountScene.
        scene = intent.getSerializableExtra("extra_scene") as AccountScene
        force = intent.getBooleanExtra("extra_force", false)
        fromLogin = intent.getBooleanExtra("extra_from", false)
        // Finishes when there is neither an oauth id nor a complete user id and token pair; for
        // example an empty oauth id with user id "u1" and an empty token finishes, while a
        // non-empty oauth id alone is enough.
        if (oauthId.length == 0 && (userId.length == 0 || token.length == 0)) {
            finishActivity()
        }
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener {
            onCloseClicked()
            finishActivity()
        }
        viewBinding.ivCloseRight.setOnClickListener {
            // The right button also posts true on "account_confirm_login" before closing.
            LiveEventBus.get().with("account_confirm_login").postValue(true)
            onCloseClicked()
            finishActivity()
        }
        // Visible only when opened from login and not forced; fromLogin true with force true gives
        // INVISIBLE, which still keeps its layout space.
        viewBinding.ivCloseRight.visibility = if (fromLogin && !force) View.VISIBLE else View.INVISIBLE
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))
    }

    fun onBindSuccess() {
        if (fromLogin) {
            // AccountLoginActivity observes this key and finishes itself, so binding after login
            // closes both screens.
            LiveEventBus.get().with("account_same_close").postValue("")
        }
        finishActivity()
    }

    /**
     * Pads the content container by the system insets; the safe call covers a layout without that
     * container.
     */
    override fun onWindowInsetsApplied(insets: Insets) {
        val llContentContainer: View? = viewBinding.llContentContainer
        llContentContainer?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    private fun onCloseClicked() {
    }

    override fun initViewModel() {
    }

    override fun isFitSystem(): Boolean {
        return true
    }

    companion object
}
