/*
 * Login screen that shows its login fragments through AccountFragmentHelper and finishes with the
 * keyboard hidden on success, on the close button, or when "account_same_close" is posted, as
 * AccountBinderActivity.onBindSuccess does. initViewModel creates the helper and subscribes to
 * "account_primary_account_unbind", so it must run before initView uses the helper. A UserRequest
 * arriving there counts as success and goes to LoginSuccessHandler in mainland mode or to
 * LoginNotifier otherwise. A companion-level flag records success so that onDestroy can dispatch a
 * LoginFailEvent when the screen closes without it.
 */
package com.dratalor.accountui.ui.activity

import anim.Base64Helper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import account.bind.LoginSuccessHandler
import app.callback.AppInfo
import com.pelnemex.account.ui.BackPressCallback
import com.pelnemex.common.event.LiveEventBus
import com.dratalor.account.main.databinding.WxaccountActivityAccountLoginBinding
import helper.AccountFragmentHelper
import login.LoginEvents
import app.request2.LoginFailEvent
import app.request2.UserRequest
import result.LoginNotifier
import app.agent.util.ColorUtils2
import app.account2.ContactViewModel

class AccountLoginActivity : BaseAccountActivity<WxaccountActivityAccountLoginBinding>() {
    /**
     * Created in initViewModel; reading it earlier throws because it is lateinit.
     */
    lateinit var fragmentHelper: AccountFragmentHelper
    private var isHomePage = false
    private val lastViewModel: ContactViewModel by viewModels()
    private val isMainland = ColorUtils2.isMainland()

    fun finishWithAnimation() {
        // "input_method" is the input method service; the keyboard is hidden before finishing so
        // it does not stay open over the previous screen.
        val systemService = getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
        Base64Helper.finishActivity(this)
    }

    override fun initData() {
        // Observed with this activity as owner, so the subscription ends with the activity.
        LiveEventBus.get().with("account_same_close").myObserve(this) {
            finishWithAnimation()
        }
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        // The method extra is stored in the telephone field, so telephone holds values such as
        // "phonepassword" rather than a number.
        lastViewModel.email = intent.getStringExtra(EXTRA_ACCOUNT)
        lastViewModel.telephone = intent.getStringExtra(EXTRA_METHOD)
        isHomePage = intent.getBooleanExtra(EXTRA_HOME_PAGE, false)
    }

    override fun initView() {
        AppInfo.setUp(this)
        viewBinding.ivClose.setOnClickListener {
            finishWithAnimation()
        }
        val ivClose: ImageView = viewBinding.ivClose
        ivClose.visibility = View.VISIBLE
        // In mainland mode the second argument is true only for "phonepassword" or
        // "emailpassword"; the empty method sent by AccountHostActivity gives false. Other regions
        // always pass false, false.
        if (isMainland) {
            fragmentHelper.showFragment(
                true,
                lastViewModel.telephone == "phonepassword" || lastViewModel.telephone == "emailpassword"
            )
        } else {
            fragmentHelper.showFragment(false, false)
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 10))
    }

    override fun initViewModel() {
        // Reset here because the flag is static and would otherwise keep a success from an earlier
        // instance.
        isLoginSuc = false
        fragmentHelper = AccountFragmentHelper(supportFragmentManager)
        LiveEventBus.get().with("account_primary_account_unbind", UserRequest::class.java).myObserve(this) { userRequest ->
            isLoginSuc = true
            if (isMainland) {
                // The last argument is true only for "emailpassword", and finishing waits for the
                // handler's callback.
                LoginSuccessHandler.handleLoginSuccess(this, userRequest, true, userRequest.method == "emailpassword") {
                    finishWithAnimation()
                }
            } else {
                LoginNotifier.onLogin(userRequest)
                finishWithAnimation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ColorUtils2.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations leaves out recreation such as rotation, so only a real close
        // without success reports failure.
        if (!isLoginSuc && !isChangingConfigurations) {
            LoginEvents.dispatch(LoginFailEvent())
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        val llContentContainer: View? = viewBinding.llContentContainer
        llContentContainer?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    companion object {
        private const val EXTRA_ACCOUNT = "extra_account"
        private const val EXTRA_HOME_PAGE = "extra_home_page"
        private const val EXTRA_METHOD = "extra_method"
        private const val TAG = "AccountLoginActivity"
        /**
         * Stored in the companion, so a single value is shared by every instance of the activity.
         */
        private var isLoginSuc = false

        /**
         * Needs an Activity and takes the account before the method; launch below takes them in
         * the opposite order but writes the same extras.
         */
        fun start(activity: Activity, account: String, method: String, isHomePage: Boolean) {
            val intent = Intent(activity, AccountLoginActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT, account)
            intent.putExtra(EXTRA_METHOD, method)
            intent.putExtra(EXTRA_HOME_PAGE, isHomePage)
            activity.startActivity(intent)
        }

        /** Opens the login screen with the given login method ("phonepassword", …) and account. */
        @JvmStatic
        fun launch(context: Context, method: String?, account: String?, isHomePage: Boolean) {
            val intent = Intent(context, AccountLoginActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT, account)
            intent.putExtra(EXTRA_METHOD, method)
            intent.putExtra(EXTRA_HOME_PAGE, isHomePage)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
