/*
 * Holds one font entry's id, resource id, download state and progress.
 */
package com.melvovan.reccloud.bean

data class RecFont(
    var id: Int,
    var state: Int = 0, //0未下载
    var fontRes: Int = 0,
    var progress: Int = 0,
)
