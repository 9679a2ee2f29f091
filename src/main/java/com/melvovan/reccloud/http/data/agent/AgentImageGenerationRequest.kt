/*
 * Request body for image generation; JSON keys match the property names.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentImageGenerationRequest(
    val prompt: String,
    val image: String? = null,
    val watermark: Boolean = false,
    val size: String? = null,
    val model: String? = null
)
