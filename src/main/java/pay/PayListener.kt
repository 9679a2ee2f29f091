package pay

/**
 * Listener of one Google Play purchase request, as GooglePayManager reports it: the request
 * started, the payment failed (code, which may be "", and message), or it succeeded (order id,
 * which may be ""). Implemented by app.font.AttendCallback, which forwards to the screen's
 * billing.BillingCallback.
 */
interface PayListener {
    fun onRequestStart()

    fun onPayFailure(code: String, message: String)

    /**
     * An empty result still means success, so success must not be judged from the order id.
     */
    fun onSuccess(result: String)
}
