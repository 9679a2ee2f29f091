/*
 * Holds the queried task items, an empty list when none are set.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVideoBatchQueryResponse(
    val items: List<AgentVideoBatchTaskQueryItem> = emptyList(),
)
