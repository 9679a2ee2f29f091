/*
 * Top-level image response carrying model, created, a list of ArkImageData entries and an
 * ArkImageUsage value, each nullable with a null default.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class ArkImageResponse(
    @b_2("model")
    val model: String? = null,
    @b_2("created")
    val created: Int? = null,
    @b_2("data")
    val data: List<ArkImageData>? = null,
    @b_2("usage")
    val usage: ArkImageUsage? = null,
)
