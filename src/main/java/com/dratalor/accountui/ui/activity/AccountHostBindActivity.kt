package com.dratalor.accountui.ui.activity

import account.HostBindSupplier
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.account.dialog.PhoneBindDialog

/**
 * Host-bind page: opened when a bind fails because the phone or email already belongs to another
 * account (status 11020) and the host app supplied its own solution page. It only hosts a
 * PhoneBindDialog showing EXTRA_DISPLAY_TEXT; its buttons report the failure or open the solution
 * page at [account] (HostBindSupplier kinds 0 and 1), and closing the dialog finishes the page.
 */
class AccountHostBindActivity : AppCompatActivity() {

    /** URL of the host app's solution page (EXTRA_SOLUTION_URL); empty when none was given. */
    @JvmField
    var account: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "". That makes bindFailed true below, so only the acknowledge
        // button is offered.
        account = intent.getStringExtra(EXTRA_SOLUTION_URL) ?: ""
        val displayText = intent.getStringExtra(EXTRA_DISPLAY_TEXT) ?: ""
        // A recreated page still has its dialog; only a fresh start shows a new one.
        if (savedInstanceState != null) return
        // As in AccountCenterActivity, the static pending fields are reset first and then mirrored
        // from the instance. Without a solution page only the acknowledge button is offered.
        PhoneBindDialog.pendingBindFailed = false
        PhoneBindDialog.pendingContent = ""
        val dialog = PhoneBindDialog()
        // An empty URL means there is no solution page to offer.
        val bindFailed = account.isEmpty()
        dialog.bindFailed = bindFailed
        PhoneBindDialog.pendingBindFailed = bindFailed
        dialog.content = displayText
        PhoneBindDialog.pendingContent = displayText
        // The lambdas capture this page, so HostBindSupplier acts on the page that showed the
        // dialog.
        dialog.onConfirm = { HostBindSupplier(this, 0).invoke() }
        dialog.onCancel = { HostBindSupplier(this, 1).invoke() }
        dialog.onDismissListener = HostBindSupplier(this, 2)
        // The page keeps no reference to the dialog. After recreation, the fragment manager
        // restores the dialog on its own.
        dialog.show(supportFragmentManager, "")
    }

    companion object {
        const val EXTRA_SOLUTION_URL = "EXTRA_SOLUTION_URL"
        const val EXTRA_DISPLAY_TEXT = "EXTRA_DISPLAY_TEXT"

        /** Read by HostBindSupplier; the page is never started for a result. */
        const val requestCode = 0

        /** Opens the page with the host app's solution page URL and the text to show. */
        @JvmStatic
        fun start(context: Context, solutionUrl: String, displayText: String) {
            // Both extras are always set here, so the "" fallbacks in onCreate apply only when the
            // page is started some other way.
            val intent = Intent(context, AccountHostBindActivity::class.java)
                .putExtra(EXTRA_SOLUTION_URL, solutionUrl)
                .putExtra(EXTRA_DISPLAY_TEXT, displayText)
            // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
            context.startActivity(intent)
        }
    }
}
