/*
 * Wraps a list of voice category names, empty by default.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVoiceCategoriesResponse(
    val categories: List<String> = emptyList()
)
