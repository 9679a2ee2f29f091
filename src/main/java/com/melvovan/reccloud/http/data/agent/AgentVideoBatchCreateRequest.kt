/*
 * Wraps the list of items sent to create videos in one batch.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVideoBatchCreateRequest(
    val items: List<AgentVideoBatchCreateItem>,
)
