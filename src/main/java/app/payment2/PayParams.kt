package app.payment2

/**
 * What the pay dialog needs to open an order: the user's access token, the goods bought and how
 * it is sold. [brand] is the merchant account the WeChat order is opened under and [wechatAppId]
 * the WeChat app id; both are used only on the domestic path.
 */
class PayParams {
    var token: String? = null
    var goodsId: String? = null
    var subscription: Boolean = false
    var priceText: String? = null
    var showVipServiceAgreement: Boolean = false
    /**
     * Both may stay null overseas, where neither is read.
     */
    var brand: String? = null
    var wechatAppId: String? = null
}
