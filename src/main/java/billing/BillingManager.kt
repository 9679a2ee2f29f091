package billing

/**
 * Process-wide holder of the objects the payment flows hand to each other: the screen listening
 * to the current purchase ([callback]), and the static slots the pay entry activities read back
 * ([payListener], [payCallback], [dispatcher]). Each slot holds null until a flow sets it, and the
 * screen that registered a callback clears it again when it is destroyed.
 */
class BillingManager private constructor() {

    /** The screen told about the current purchase, or null when none listens. */
    @JvmField
    var callback: BillingCallback? = null

    /** An object a screen parks here so it can be released from elsewhere; null when unset. */
    @JvmField
    var conversationHistory: Any? = null

    fun setCallback(callback: BillingCallback?) {
        // Pass null to stop listening. A registered screen stays referenced by this singleton
        // until it clears the callback.
        this.callback = callback
    }

    /**
     * Static slots keep a value across screens until a flow replaces or clears it.
     */
    companion object {
        /**
         * The single instance; the private constructor allows no other.
         */
        @JvmField
        val instance = BillingManager()

        /** Listener of the running pay request (the callers cast it to their client holder). */
        @JvmField
        var payListener: Any? = null

        /** Callback of the Google Play purchase being confirmed (the callers cast it). */
        @JvmField
        var payCallback: Any? = null

        /** Dispatcher that receives the WeChat pay response (the callers cast it). */
        @JvmField
        var dispatcher: Any? = null

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
