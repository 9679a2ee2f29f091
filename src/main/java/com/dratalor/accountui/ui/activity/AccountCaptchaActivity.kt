/*
 * Shows a captcha web view whose app id is the app type name; when that name is null or blank, the
 * activity sets result 0 (RESULT_CANCELED) and finishes at once, without giving the view its
 * listener or registering back handling.
 */
package com.dratalor.accountui.ui.activity

import account.MultiCallback
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import appstate.AppStateHelper
import com.pelnemex.account.ui.BackPressCallback
import com.dratalor.accountui.ui.widget.CaptchaWebView
import com.melvovan.reccloud.R

class AccountCaptchaActivity : AppCompatActivity() {
    lateinit var captchaWebView: CaptchaWebView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.wxaccount__activity_captcha)
        captchaWebView = findViewById(R.id.captchaWebView)
        val appTypeName = AppStateHelper.appTypeName
        if (appTypeName != null && !appTypeName.isBlank()) {
            captchaWebView.listener = MultiCallback(this, 0)
            captchaWebView.setAppId(appTypeName)
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 7))
            return
        }
        setResult(0)
        finish()
    }
}
