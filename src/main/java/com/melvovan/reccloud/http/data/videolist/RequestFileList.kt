package com.melvovan.reccloud.http.data.videolist

/**
 * Every field is nullable; media_type uses the codes in its own comment, 1 to 4.
 */
data class RequestFileList(
    val uniqid: String?,
    val media_type: Int?,  //1=音频 2=视频 3=文档 4=图片
    val keywords: String?,//搜索关键字
    val orderBy: String?,  //asc 正序 desc 逆序
    val page: Int?,
    val per_page: Int?
)
