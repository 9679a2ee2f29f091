package billing

/** The payment channel a purchase goes through; reported to [BillingCallback] with each event. */
enum class BillingResult2 {
    GOOGLEPAY,
    WECHAT,
    ALIPAY,
    PAYPAL,
}
