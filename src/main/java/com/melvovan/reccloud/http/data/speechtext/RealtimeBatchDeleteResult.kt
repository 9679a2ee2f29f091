/*
 * Batch-delete outcome read by Gson: success and failure counts, plus failedIds, which is null
 * when the JSON has no failed_ids key.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

data class RealtimeBatchDeleteResult(
    @FieldName("success_count")
    val successCount:Int,

    @FieldName("failed_count")
    val failedCount:Int,

    @FieldName("failed_ids")
    val failedIds:MutableList<String>?
):Serializable
