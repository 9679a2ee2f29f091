/*
 * Carries optional paging, keyword and sort values for a video list request.
 */
package com.melvovan.reccloud.http.data.videolist

data class RequestVideoList(
    val page: Int?,
    val perPage: Int?,
    val keywords: String?,//搜索关键字
    val orderBy: String?,
)
