/*
 * Request body that starts a subtitle removal job, with Gson keys in snake_case.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Action type and start time default to null, and the model type defaults to 0.
 */
data class SubtitleRemoverCreateRequest(
    val uniqid: String,
    @FieldName("action_type")
    val actionType: Int? = null,
    @FieldName("start_time")
    val startTime: Int? = null,
    @FieldName("remove_model_type")
    val removeModelType: Int = 0,
    @FieldName("remove_items")
    val removeItems: List<SubtitleRemoverRemoveItem>,
)
