/*
 * Names a subject along with its optional images, text and videos.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentVideoBatchSubject(
    val name: String,
    val images: List<String>? = null,
    val text: String? = null,
    val videos: List<String>? = null,
)
