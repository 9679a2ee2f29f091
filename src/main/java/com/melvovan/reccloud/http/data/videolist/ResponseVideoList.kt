/*
 * A page of Item entries with the whole list's total count.
 */
package com.melvovan.reccloud.http.data.videolist

data class ResponseVideoList (
    val total_count: Long, // 列表总数
    val items: List<Item>
)
