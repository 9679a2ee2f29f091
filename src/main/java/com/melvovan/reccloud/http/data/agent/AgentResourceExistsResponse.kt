/*
 * Reply to a resource-exists check; exists defaults to false.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentResourceExistsResponse(
    val exists: Boolean = false,
)
