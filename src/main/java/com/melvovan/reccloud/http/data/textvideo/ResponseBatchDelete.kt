package com.melvovan.reccloud.http.data.textvideo

// 批量删除响应
data class ResponseBatchDelete(
    val total_count: Int,   // 批量删除的任务数量
    val items: List<TVInfo>  // 任务id,status状态
)
