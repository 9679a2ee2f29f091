package app.billing

/**
 * Told the outcome of a server-side order check (PaymentCoroutine): the order was paid, or the
 * check failed or timed out with an error message.
 */
interface PaymentListener {
    /**
     * The server confirmed the order as paid.
     */
    fun onSuccess(transactionId: String)

    /**
     * [errMsg] carries the failure or timeout reason.
     */
    fun onFailure(transactionId: String, errMsg: String)
}
