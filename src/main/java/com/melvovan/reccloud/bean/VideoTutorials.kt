/*
 * Pairs a tutorial title with its url; both properties are read-only.
 */
package com.melvovan.reccloud.bean

data class VideoTutorials(
    val title:String,
    val url:String
)
