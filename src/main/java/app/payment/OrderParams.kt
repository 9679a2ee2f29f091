package app.payment

import com.google.gson.JsonObject

/**
 * Body of a new order (POST /v2/transactions through PaymentApi.createTransaction): the goods
 * bought, one unit, and the pay provider the order is opened for. PaymentApi adds its default
 * parameters (product id, device and so on) to this object before sending it.
 */
object OrderParams {
    /** Provider code for WeChat Pay and Alipay orders. */
    const val PROVIDER_DOMESTIC = 1

    /** Provider code for PayPal orders. */
    const val PROVIDER_PAYPAL = 2

    @JvmStatic
    fun build(providerType: Int, goodsId: String): JsonObject {
        val body = JsonObject()
        body.addProperty("goods_id", goodsId)
        // Quantity is always one; goods_id alone decides what is bought.
        body.addProperty("quantity", 1)
        // Expected to be PROVIDER_DOMESTIC or PROVIDER_PAYPAL; any other Int is sent as given.
        body.addProperty("provider_type", providerType)
        return body
    }
}
