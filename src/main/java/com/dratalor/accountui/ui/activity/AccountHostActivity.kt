/*
 * Shows nothing itself but a dialog or bottom sheet chosen by the "extra_method" extra: a
 * privacy-affirm dialog for two method values, and an other-login bottom sheet for any other
 * value, null included. Each is configured through instance fields and matching static fields on
 * its class; the static ones are first reset to false and then set. When the activity is recreated
 * nothing new is shown. A request for other-phone login while the one-key overlay flag is set
 * instead redirects to AccountLoginActivity.
 */
package com.dratalor.accountui.ui.activity

import account.StartupTask
import ralmevex.ActionDispatcher2
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import account.bind.OneKeyBindHelper
import app.agent.util.ColorUtils2
import account.verify.OtherLoginBottomSheet
import account.verify.PrivacyAffirmDialog

class AccountHostActivity : AppCompatActivity() {
    var method: String? = null
    var otherPhoneLogin = false

    /**
     * Results are passed to ColorUtils2 before the base class handles them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ColorUtils2.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        method = intent.getStringExtra("extra_method")
        otherPhoneLogin = intent.getBooleanExtra("extra_other_phone_login", false)
        // Both conditions are needed; the login screen is opened with empty account and method,
        // not as home page, and this host finishes.
        if (otherPhoneLogin && OneKeyBindHelper.overlayFlag) {
            AccountLoginActivity.start(this, "", "", false)
            finish()
            return
        }
        // A non-null bundle means recreation; returning here avoids showing a second dialog over
        // the restored one.
        if (bundle != null) {
            // The restored dialog or sheet takes its flags from the static fields; only its
            // callback, which is not saved, is set again.
            when (val restored = supportFragmentManager.findFragmentByTag("")) {
                is PrivacyAffirmDialog -> if (method == "extra_privacy_affirm") restored.agreeCallback = { ActionDispatcher2(this, 1).invoke() }
                is OtherLoginBottomSheet -> restored.onDismissCallback = StartupTask(0)
            }
            return
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the dialog is forced
        // full screen and the sheet gets isFromOneKey.
        val isLandscape = resources.configuration.orientation == 2
        // Auto-agree and one-key login are the inverse of otherPhoneLogin; with otherPhoneLogin
        // true both are false. Only this variant gets an agree callback.
        if (method == "extra_privacy_affirm") {
            // All four static flags are cleared before the dialog is constructed and then set next
            // to the instance fields, so no value from an earlier launch carries over.
            PrivacyAffirmDialog.sFinishOnDismiss = false
            PrivacyAffirmDialog.sAutoAgree = false
            PrivacyAffirmDialog.sOneKeyLogin = false
            PrivacyAffirmDialog.sUseAppContext = false
            val privacyAffirmDialog = PrivacyAffirmDialog()
            privacyAffirmDialog.forceFullScreen = isLandscape
            privacyAffirmDialog.finishOnDismiss = true
            PrivacyAffirmDialog.sFinishOnDismiss = true
            privacyAffirmDialog.autoAgree = !otherPhoneLogin
            PrivacyAffirmDialog.sAutoAgree = !otherPhoneLogin
            privacyAffirmDialog.oneKeyLogin = !otherPhoneLogin
            PrivacyAffirmDialog.sOneKeyLogin = !otherPhoneLogin
            privacyAffirmDialog.useAppContext = true
            PrivacyAffirmDialog.sUseAppContext = true
            privacyAffirmDialog.agreeCallback = { ActionDispatcher2(this, 1).invoke() }
            privacyAffirmDialog.show(supportFragmentManager, "")
            return
        }
        // The binding variant always enables auto-agree and one-key login and sets no agree
        // callback.
        if (method == "extra_method_privacy_affirm_binding") {
            PrivacyAffirmDialog.sFinishOnDismiss = false
            PrivacyAffirmDialog.sAutoAgree = false
            PrivacyAffirmDialog.sOneKeyLogin = false
            PrivacyAffirmDialog.sUseAppContext = false
            val privacyAffirmDialog = PrivacyAffirmDialog()
            privacyAffirmDialog.forceFullScreen = isLandscape
            privacyAffirmDialog.finishOnDismiss = true
            PrivacyAffirmDialog.sFinishOnDismiss = true
            privacyAffirmDialog.autoAgree = true
            privacyAffirmDialog.oneKeyLogin = true
            PrivacyAffirmDialog.sAutoAgree = true
            PrivacyAffirmDialog.sOneKeyLogin = true
            privacyAffirmDialog.useAppContext = true
            PrivacyAffirmDialog.sUseAppContext = true
            privacyAffirmDialog.show(supportFragmentManager, "")
            return
        }
        // Fallback for every other method value, including a missing extra.
        OtherLoginBottomSheet.skipDialogInit = false
        OtherLoginBottomSheet.hidePhoneFlag = false
        OtherLoginBottomSheet.hideWechatFlag = false
        OtherLoginBottomSheet.customThemeFlag = false
        OtherLoginBottomSheet.directLoginFlag = false
        val otherLoginBottomSheet = OtherLoginBottomSheet()
        otherLoginBottomSheet.isFromOneKey = isLandscape
        otherLoginBottomSheet.finishActivityOnDismiss = true
        OtherLoginBottomSheet.skipDialogInit = true
        otherLoginBottomSheet.directLogin = true
        OtherLoginBottomSheet.directLoginFlag = true
        otherLoginBottomSheet.useCustomTheme = true
        OtherLoginBottomSheet.customThemeFlag = true
        // The same callback that the restore branch attaches again after recreation.
        otherLoginBottomSheet.onDismissCallback = StartupTask(0)
        otherLoginBottomSheet.show(supportFragmentManager, "")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
