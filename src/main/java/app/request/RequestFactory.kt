package app.request

import android.os.Bundle
import app.dialog2.BuyQuotaDialog

/**
 * Request-side factory: an instance only carries the kind its creator picked; the companion builds
 * the quota dialog shown when a retried request needs more quota than the account has.
 */
class RequestFactory(@JvmField val kind: Int) {

    companion object {
        /**
         * A quota dialog for [functionName]/[subFeature], opened from [triggerPoint]; [duration] is
         * the length (ms) of the media the request would process.
         */
        @JvmStatic
        fun createQuotaDialog(duration: Long, functionName: String, subFeature: String, triggerPoint: String): BuyQuotaDialog =
            BuyQuotaDialog().apply {
                // triggerPoint is stored under the key "entrance", not under its own name. These
                // key strings must match the ones the dialog reads from its arguments.
                arguments = Bundle().apply {
                    putLong("duration", duration)
                    putString("functionName", functionName)
                    putString("subFeature", subFeature)
                    putString("entrance", triggerPoint)
                }
            }
    }
}
