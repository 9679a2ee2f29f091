/*
 * Immutable value holder for one file entry; only ext may be null.
 */
package com.melvovan.reccloud.http.data.videolist

data class AIFileBean(
    val uniqid: String,// 文件id
    val type: Int,
    val duration: Long,
    val cover: String,
    val title: String,
    val ext: String?,
    val size: Long,
    val url:String
)
