/*
 * Holds a list of conversation items alongside a separate total count.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoConversationListResponse(
    val total: Int = 0,
    val items: List<AIVideoConversationItem> = emptyList(),
)
