/*
 * Pairs a total count with a list of VideoTaskItem; each is null when its JSON key is absent.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class VideoTaskQueryResponse(
    @FieldName("total")
    val total: Int? = null,
    @FieldName("items")
    val items: List<VideoTaskItem>? = null,
)
