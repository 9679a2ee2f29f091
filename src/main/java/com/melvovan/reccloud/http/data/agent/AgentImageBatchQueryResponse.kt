/*
 * Holds queried batch image task items; items defaults to an empty list.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentImageBatchQueryResponse(
    /**
     * 列表数据
     */
    val items: List<AgentImageBatchTaskQueryItem> = emptyList(),
)
