package app.payment

import com.pelnemex.common.event.LiveEventBus

/**
 * Reports a paid purchase (Google Play, WeChat Pay, PayPal) as an attribution conversion: the
 * attribution logic listens on "flyer_conversion_purchase" and logs the purchase event. Called
 * only after the payment provider has confirmed the payment.
 */
object PaymentTracker {
    private const val CONVERSION_PURCHASE = "flyer_conversion_purchase"

    /**
     * Three entry names with one effect: each posts a single conversion event.
     */
    @JvmStatic
    fun onPaySuccess() = report()

    @JvmStatic
    fun onPaymentSuccess() = report()

    @JvmStatic
    fun trackSuccess() = report()

    private fun report() {
        // The posted map is always empty, so the event carries no purchase details.
        LiveEventBus.get().with(CONVERSION_PURCHASE, Map::class.java).postValue(HashMap<String, Any>())
    }
}
