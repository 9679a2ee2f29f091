/*
 * Request body naming task IDs for batch deletion; Gson writes the fields under task_ids and
 * delete_file.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable
import com.google.gson.annotations.SerializedName as FieldName

data class RealtimeBatchDeleteReq(
    @FieldName("task_ids")
    val taskIds:List<String>,
    @FieldName("delete_file")
    val deleteFile:Int
):Serializable
