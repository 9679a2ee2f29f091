/*
 * Response wrapping per-task progress entries, with items defaulting to an empty list.
 */
package com.melvovan.reccloud.http.data.quaverio

data class QuaveRioBatchProgressResponse(
    val items: List<QuaveRioTaskProgress> = emptyList()
)
