package com.melvovan.reccloud.http.data.quaverio

import nb.FieldName

data class QuaveRioBatchDeleteRequest(
    @FieldName("task_ids")
    val taskIds: List<String>,
    val type: Int = 0
)
