/*
 * Paging and search parameters for a file list; every field is nullable.
 */
package com.melvovan.reccloud.http.data.videolist

data class AIRequestFileList(
    val page: Int?,
    val per_page: Int?,
    val uniqid: String?,
    val keywords: String?//(搜索关键词)
)
