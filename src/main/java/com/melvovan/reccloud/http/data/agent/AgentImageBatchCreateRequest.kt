/*
 * Wraps a list of image create items, optionally tagged with a numeric scene.
 */
package com.melvovan.reccloud.http.data.agent

data class AgentImageBatchCreateRequest(
    /**
     * 参数列表
     */
    val items: List<AgentImageBatchCreateItem>,

    val scene: Int? = null,
)
