/*
 * Pairs a replaceable, nullable list of FileInfo with a non-null Meta value.
 */
package com.melvovan.reccloud.http.data.videolist

data class ItemFile(
    var data: MutableList<FileInfo>?,
    val meta: Meta
)
