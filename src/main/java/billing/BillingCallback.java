package billing;

/**
 * Listener of one purchase, registered on {@link BillingManager}: the flow started, the flow could
 * not start, the user cancelled, the payment failed (with its transaction id and message), or the
 * payment succeeded (with its transaction id). Success still has to be confirmed by the server
 * before any VIP right is shown.
 */
public interface BillingCallback {
    void onPayStart(BillingResult2 result);

    void onPayStartFailed(BillingResult2 result);

    void onPayCancel(BillingResult2 result);

    void onPayResult(BillingResult2 result, String transactionId, String errMsg);

    /**
     * Carries no channel, unlike the other events.
     */
    void onSuccess(String transactionId);
}
