package app.callback4

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import app.auth2.DialogFactory
import app.dialog2.CommunalDialog2
import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * SIM / operator helpers of the one-key login flow (companion: operator name from the SIM's
 * MCC-MNC, active SIM count, the package name used for resource lookups, and the device facts the
 * login report caches: OS version, ROM display version, device id), a plain confirm-dialog builder,
 * and a small instance that serves as a no-op dialog callback (kind 20: the buy dialog handles its
 * own buttons) or as the floating-window log sink ([log]).
 */
class OperatorHelper(@JvmField val kind: Int) : BaseFragmentDialog.DialogChoiceCallback {

    /** Log sink of the floating window config (FxConfigBase.fxLog). */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "OperatorHelper"

        /** Cached by the login report: Build.VERSION.RELEASE. */
        @JvmField
        @Volatile
        var osVersion: String? = null

        /** Cached by the login report: the ROM version, or Build.DISPLAY. */
        @JvmField
        @Volatile
        var displayVersion: String? = null

        /** Cached by the login report: the device id. */
        @JvmField
        @Volatile
        var deviceId: String? = null

        @Volatile
        private var instance: OperatorHelper? = null

        /**
         * The shared instance always has kind 0.
         */
        @JvmStatic
        fun getInstance(): OperatorHelper =
            instance ?: synchronized(OperatorHelper::class.java) {
                instance ?: OperatorHelper(0).also { instance = it }
            }

        /** The package whose resources are looked up; null without a context. */
        @JvmStatic
        fun getPackageName(context: Context?): String? = context?.packageName

        /**
         * The carrier of the SIM as the login flow names it: "CMCC" (China Mobile), "CUCC" (China
         * Unicom), "CTCC" (China Telecom), or "UNKNOWN" when there is no SIM or another carrier.
         */
        @JvmStatic
        fun getSimOperator(context: Context?): String {
            // With no context or no telephony service, the answer is "UNKNOWN" without reading the
            // SIM.
            val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                ?: return "UNKNOWN"
            // Any exception while reading is treated as no SIM.
            val mccMnc = try {
                manager.simOperator
            } catch (e: Exception) {
                null
            }
            // Matching is on the exact MCC+MNC string. An empty string or any code not listed here
            // gives "UNKNOWN".
            return when (mccMnc) {
                "46000", "46002", "46004", "46007", "46008", "46013" -> "CMCC"
                "46001", "46006", "46009", "46010" -> "CUCC"
                "46003", "46005", "46011", "46012" -> "CTCC"
                else -> "UNKNOWN"
            }
        }

        /** Same answer as [getSimOperator]; the login failure reports name the operator with it. */
        @JvmStatic
        fun getOperatorName(context: Context?): String = getSimOperator(context)

        /**
         * Number of usable SIMs: the active subscriptions when the phone-state permission allows
         * reading them, otherwise 1 when the default SIM is ready and 0 when not.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getSimCount(context: Context?): Int {
            // No context means no SIM is counted.
            if (context == null) return 0
            try {
                // If the subscription service is missing, this also falls through to the SIM-state
                // check.
                val subscriptions =
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
                if (subscriptions != null) {
                    return subscriptions.activeSubscriptionInfoCount
                }
            } catch (e: SecurityException) {
                // No READ_PHONE_STATE: fall back to the SIM state, which needs no permission.
            }
            // This fallback can only answer 0 or 1: it sees just the default SIM's state, so a
            // second SIM is not counted.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return if (manager?.simState == TelephonyManager.SIM_STATE_READY) 1 else 0
        }

        /** A confirmation dialog with [title] and [content] and the dialog's default buttons. */
        @JvmStatic
        fun createConfirmDialog(title: String?, content: String?): CommunalDialog2 =
            DialogFactory.createConfirmDialog(title, content, null, null)
    }
}
