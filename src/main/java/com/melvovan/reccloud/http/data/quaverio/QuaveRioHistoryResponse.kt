/*
 * Holds a total count and a list of task detail records.
 */
package com.melvovan.reccloud.http.data.quaverio

data class QuaveRioHistoryResponse(
    val total: Int = 0,
    val items: List<QuaveRioTaskDetailResponse> = emptyList()
)
