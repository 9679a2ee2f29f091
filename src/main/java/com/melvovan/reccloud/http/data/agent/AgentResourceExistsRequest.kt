/*
 * Wraps a single uri as the body of a resource-exists request.
 */
package com.melvovan.reccloud.http.data.agent

internal data class AgentResourceExistsRequest(
    val uri: String,
)
