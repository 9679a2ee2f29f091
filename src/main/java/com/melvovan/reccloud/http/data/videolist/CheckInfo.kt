/*
 * Check result; the audit and sufficiency states are Int codes, not Booleans.
 */
package com.melvovan.reccloud.http.data.videolist

data class CheckInfo(

    //剩余可用时长
    val remain_duration: Long,
    //是否需要审核
    val need_to_audit: Int,
    //审核状态
    val audit_state: Int,
    //剩余时长是否足够
    val duration_sufficient: Int
)
