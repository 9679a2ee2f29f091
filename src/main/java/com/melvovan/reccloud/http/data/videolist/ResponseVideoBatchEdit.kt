/*
 * Gson's SerializedName, imported as FieldName, maps the JSON success_count key onto successCount.
 */
package com.melvovan.reccloud.http.data.videolist

import com.google.gson.annotations.SerializedName as FieldName

data class ResponseVideoBatchEdit(
    @FieldName("success_count")
    val successCount: Int = 0
)
