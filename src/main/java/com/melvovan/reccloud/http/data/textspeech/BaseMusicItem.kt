/*
 * Describes one music track by id, title, URL and float duration; every field is mutable.
 */
package com.melvovan.reccloud.http.data.textspeech

data class BaseMusicItem(
    var id: Int,
    var title: String,
    var url: String,
    var duration: Float,
)
