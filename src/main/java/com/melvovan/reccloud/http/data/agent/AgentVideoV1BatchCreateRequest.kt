/*
 * Bundles several video generation requests into one batch create body.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVideoV1BatchCreateRequest(
    val items: List<AgentVideoGenerationRequest>
)
