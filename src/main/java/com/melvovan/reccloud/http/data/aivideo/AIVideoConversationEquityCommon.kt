/*
 * Holds a quota as a limit and a used count, both defaulting to zero.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoConversationEquityCommon(
    val limit: Int = 0,
    val used: Int = 0,
)
