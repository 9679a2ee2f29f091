package vip

/**
 * Screen that shows the VIP code entry only while the server enables it. The vip-code switch
 * request sets [codeEnabled] and then calls [updateState] so the screen redraws its rows.
 */
interface VipCodeHelper {
    var codeEnabled: Boolean

    /**
     * Called after codeEnabled is set; the screen redraws from that value.
     */
    fun updateState()
}
