package ralmevex

/**
 * Pricing snapshot for the currently selected generation configuration.
 */
data class AIVideoPricingUiState(
    val totalPrice: Long? = null,
    val priceLowestPerSecond: Int? = null,
    val price720PerSecond: Int? = null,
    val price1080PerSecond: Int? = null,
    val isFreeTrial: Boolean = false,
)
