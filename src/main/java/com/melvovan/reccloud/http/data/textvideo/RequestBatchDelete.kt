/*
 * Holds the ids of the tasks to delete together, in the field task_ids.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestBatchDelete(
    val task_ids: List<String>,
)
