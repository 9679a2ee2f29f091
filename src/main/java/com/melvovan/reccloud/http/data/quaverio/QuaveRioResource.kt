/*
 * Describes one resource; Gson reads resourceId from the JSON key resource_id, others by name.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as b_2

data class QuaveRioResource(
    val url: String? = null,
    @b_2("resource_id")
    val resourceId: String? = null,
    val value: String? = null,
    val extension: String? = null
)
