/*
 * Launch screen that decides whether the app proceeds. A second launcher start into an existing
 * task, or a start that brought the task to the front, finishes the screen at once. A deep link
 * whose "Partner" query contains "student" arms the coupon flag that MainActivity consumes.
 * First-time users see the policy dialog, while returning users start the services and continue
 * after 800 ms. goToMain either opens login, with canNavigate letting onResume close the splash if
 * the user comes back still logged out, or fetches VIP info and opens NewMainActivity.
 */
package com.melvovan.reccloud.ui.page

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import account.UserViewModel
import app.analytics.Analytics
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.observers.LiveDataObserverDispatcher
import app.subtitle.TaskCallback
import auth.ResultUtils

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MainActivitySplashBinding
import com.melvovan.reccloud.init.GlobalApplication

import login.ActionListenerWrapper
import startup.AppStartup
import ui.dialog.PolicyServerDialog
import ui.main.UiTaskRunnable

class SplashActivity : BaseActivity<MainActivitySplashBinding>() {

    var canNavigate = false

    override fun initBinding(): MainActivitySplashBinding = MainActivitySplashBinding.inflate(layoutInflater)

    override fun initView() {
        // A launcher intent arriving when the task already has a root would stack a second splash;
        // finishing it returns the user to the existing task.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action.equals(
                Intent.ACTION_MAIN, false)
        ) {
            finish()
            return
        }

        // Finish if the activity was brought to the front of an existing task
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        }
        val data = intent?.data
        val deeplinkPartner = data?.getQueryParameter("Partner")
        Log.d(TAG, "Deeplink partner: $deeplinkPartner")
        Logger.d(TAG, "Deeplink partner: $deeplinkPartner")
        if (deeplinkPartner?.contains("student", ignoreCase = true) == true) {
            GlobalApplication.enabledFlag = true
        }
        if (SettingManager.firstOpenApp) {
            PolicyServerDialog().apply {
                // The user's choice in the dialog goes to TaskCallback, which receives both this
                // activity and the dialog.
                setDialogChoiceCallback(TaskCallback(10, this@SplashActivity, this))
            }.show(supportFragmentManager, "policy")
        } else {
            // Consent was given at an earlier launch: the services that wait for it start now.
            AppStartup.init()
            Handler(Looper.getMainLooper()).postDelayed(UiTaskRunnable(this, 0), 800)
        }
        LoginManager.userInfoLiveData.observe(this, LiveDataObserverDispatcher(this, 6))

        // 获取当前窗口的 DecorView
        val decorView: View? = window.decorView
        if (decorView != null) {
            val uiOptions: Int = decorView.systemUiVisibility
            // 清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 标志
            val newUiOptions = uiOptions and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            if (decorView.systemUiVisibility != newUiOptions) {
                decorView.systemUiVisibility = newUiOptions
            }
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
    }

    override fun initViewObservable() {
        val userViewModel = UserViewModel.instance
        ActionListenerWrapper.observable.myObserveForever(userViewModel.loginObserver)
    }

    override fun onResume() {
        super.onResume()
        // canNavigate is set only when goToMain opens login, so an early resume before that never
        // finishes the splash.
        if (canNavigate) {
            if (!LoginManager.isLoggedIn()) {
                finish()
            }
        }
    }

    fun goToMain() {
        if (!LoginManager.isLoggedIn()) {
            // The login-page exposure event is logged only on the first logged-out pass; the flag
            // is cleared in memory and in the settings store so later launches skip it.
            if (SettingManager.firstLogin) {
                Analytics.logEvent("Expose_LoginPage", null)
                SettingManager.firstLogin = false
                SettingManager.settingsStore.putBoolean("first_info", "isFirstLogin", false)
            }
            canNavigate = true
            ResultUtils.startLogin(this)
        } else {
            // Make sure the shared user view model exists
            UserViewModel.instance
            // When user info is already present, the VIP info fetch starts before the main screen
            // opens.
            LoginManager.userInfoLiveData.value?.let { VipManager.fetchRecCloudInfo(it) }
            startActivity(Intent(this, com.melvovan.reccloud.ui.page.NewMainActivity::class.java))
            finish()
        }
    }
}
