/*
 * Holds a caption's lang string and integer userType as mutable properties.
 */
package com.melvovan.reccloud.http.data.captions

data class CaptionItem(
    var lang: String,
    var userType: Int
)
