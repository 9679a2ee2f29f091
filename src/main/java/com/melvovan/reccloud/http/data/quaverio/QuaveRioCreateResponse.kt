/*
 * Create-task response with the new task id (empty string by default) and an optional list of
 * prohibited words.
 */
package com.melvovan.reccloud.http.data.quaverio

import com.google.gson.annotations.SerializedName as FieldName

data class QuaveRioCreateResponse(
    @FieldName("task_id")
    val taskId: String = "",
    @FieldName("prohibited_words")
    val prohibitedWords: List<String>? = null
)
