package app.purchase

/**
 * Result of the purchase agreements dialog: called when the user accepts the terms and taps pay.
 */
interface PurchaseCallback {
    /**
     * Carries no data; which purchase to pay for is up to the implementer.
     */
    fun onPay()
}
