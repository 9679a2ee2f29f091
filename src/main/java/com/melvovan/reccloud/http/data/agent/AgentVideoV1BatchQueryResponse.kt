/*
 * Batch query reply holding task status items, empty by default.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVideoV1BatchQueryResponse(
    val items: List<AgentVideoV1BatchTaskQueryItem> = emptyList()
)
