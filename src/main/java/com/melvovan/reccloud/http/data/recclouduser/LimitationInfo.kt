/*
 * Pairs a limit with the amount already used against it; both fields are mutable.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class LimitationInfo(
    // 上限
    var limit: Long,
    // 已使用量
    var used: Long,
    )
