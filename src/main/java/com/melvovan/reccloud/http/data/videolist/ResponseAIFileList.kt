/*
 * Holds a list of AIFileBean items with a mutable total_count.
 */
package com.melvovan.reccloud.http.data.videolist

data class ResponseAIFileList(
    var total_count: Long,
    val items: List<AIFileBean> // 数据列表

)
