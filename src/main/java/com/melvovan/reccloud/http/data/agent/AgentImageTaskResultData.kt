/*
 * Holds a task's output files, an empty list when none are given.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentImageTaskResultData(
    val files: List<AgentImageFile> = emptyList()
)
