/*
 * Holds a total count and a list of AI video message details.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoMessageListResponse(
    val total: Int = 0,
    val items: List<AIVideoMessageDetail> = emptyList(),
)
