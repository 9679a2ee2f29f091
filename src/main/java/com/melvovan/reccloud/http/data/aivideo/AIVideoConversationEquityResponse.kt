/*
 * Pairs the quota counts with the price table; both default to empty instances.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoConversationEquityResponse(
    val common: AIVideoConversationEquityCommon = AIVideoConversationEquityCommon(),
    val price: AIVideoConversationPrice = AIVideoConversationPrice(),
)
