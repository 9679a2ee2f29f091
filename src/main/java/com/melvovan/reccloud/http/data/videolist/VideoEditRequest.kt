/*
 * Carries the edited title, permission, comment switch and app language.
 */
package com.melvovan.reccloud.http.data.videolist

data class VideoEditRequest (
    val title: String,
    val permission: Int,
    val enable_comment: Int,
    val app_lang: String
)
