/*
 * Describes one image to generate in a batch: a required text prompt plus optional model,
 * reference images, aspect ratio and resolution.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every optional field defaults to null.
 */
data class AgentImageBatchCreateItem(
    /**
     * 文本提示词
     */
    val prompt: String,

    /**
     * 模型（可选参数）
     */
    val model: String? = null,

    /**
     * 参考图片列表（可选参数）
     */
    val images: List<String>? = null,

    /**
     * 长宽比（可选参数）
     */
    @FieldName("aspect_ratio")
    val aspectRatio: String? = null,

    /**
     * 分辨率（可选参数）
     */
    val resolution: String? = null,
)
