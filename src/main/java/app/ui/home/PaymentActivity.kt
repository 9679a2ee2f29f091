package app.ui.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.common.ActivationHelper
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

/**
 * Entry to buying points. It opens the purchase screen on its points tab and, once that screen is
 * closed, resumes the screen the caller passed as [ORIGIN_INTENT] (if that intent names one) and
 * finishes. [ORIGIN_FLAG] says where the user came from and is used for tracking.
 */
class PaymentActivity : AppCompatActivity() {

    companion object {
        const val ORIGIN_FLAG = "payment_origin_flag"
        const val ORIGIN_INTENT = "payment_origin_intent"

        /** Opened from an entry that has no screen to go back to (home points entry, etc.). */
        const val FROM_OTHER = 0
        const val FROM_FUNCTION = 1

        private const val STATE_LAUNCHED = "purchase_launched"
    }

    private var launched = false

    /**
     * Registered when the property is initialised, before the activity starts, as the result API
     * requires. Any result, including a cancel, resumes the origin and finishes.
     */
    private val purchase = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resumeOrigin()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launched = savedInstanceState?.getBoolean(STATE_LAUNCHED) ?: false
        // After recreation the purchase screen is already open; launching again would stack a
        // second one and send the analytics event twice.
        if (launched) return
        launched = true
        val from = intent.getIntExtra(ORIGIN_FLAG, FROM_OTHER)
        val entryPage = if (from == FROM_FUNCTION) "Function" else "Other"
        ActivationHelper.vipEntryPage = entryPage
        // The VIP tracking fields are reset so values from an earlier entry do not carry into this
        // one.
        ActivationHelper.vipSubFeature = null
        ActivationHelper.vipSourceName = null
        ActivationHelper.vipTriggerReason = "points_entry"
        Analytics.uploadLogRecord(
            "Expose_VipPage",
            hashMapOf("entryPage" to entryPage, "trigger_reason" to "points_entry")
        )
        purchase.launch(Intent(this, VipPurchaseActivity::class.java).putExtra("buyVip", false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_LAUNCHED, launched)
    }

    private fun resumeOrigin() {
        // The typed getParcelableExtra overload exists only from API 33.
        val origin: Intent? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(ORIGIN_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(ORIGIN_INTENT)
        }
        // startActivity would throw if no installed activity handles the origin intent.
        if (origin != null && origin.resolveActivity(packageManager) != null) {
            startActivity(origin)
        }
    }
}
