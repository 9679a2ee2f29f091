/*
 * Gson fills page and text from JSON keys of the same names.
 */
package com.melvovan.reccloud.bean

import com.google.gson.annotations.SerializedName as b_2

data class SpeechTextSource(
    @b_2(value = "page")
    val page: Int,
    @b_2(value = "text")
    val text: String
)
