/*
 * Describes one video example; only preview is mutable, and only resolutions may be omitted.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

data class VideoExampleItem(
    val title: String,
    val image: String,
    var preview: String,
    val prompt: String,
    val resource_id: String,
    val resolution: Int,
    val aspect_ratio: Int,
    val template_id: String,
    val price: Int,
    val resolutions: List<Int>? = null,//支持的分辨率
) : Serializable
