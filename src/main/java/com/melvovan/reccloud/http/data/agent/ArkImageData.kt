/*
 * One image entry: a required url and an optional size string.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class ArkImageData(
    @b_2("url")
    val url: String,
    @b_2("size")
    val size: String? = null,
)
