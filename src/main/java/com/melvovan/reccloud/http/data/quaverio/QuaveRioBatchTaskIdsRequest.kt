package com.melvovan.reccloud.http.data.quaverio

import nb.FieldName

data class QuaveRioBatchTaskIdsRequest(
    @FieldName("task_ids")
    val taskIds: List<String>
)
