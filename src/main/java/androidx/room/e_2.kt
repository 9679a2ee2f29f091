package androidx.room

import com.android.billingclient.api.BillingClient

/**
 * Kind 0 runs a raw query against a SQLiteStatement; any other kind calls the delegate with a
 * BillingClient and returns Unit.
 */
class e_2(val kind: Int, val delegate: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> null // Room's raw-query lambda (library code, built by no file): see e_2UnusedKinds.kt
            else -> {
                val receiver = value as BillingClient
                delegate.invoke(receiver)
                Unit
            }
        }
    }
}
