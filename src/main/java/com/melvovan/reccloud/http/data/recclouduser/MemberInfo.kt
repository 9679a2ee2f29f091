/*
 * Holds membership fields as Int codes and Long values; vip_meta may be null.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class MemberInfo(
    val type: Int,
    val vip_created_at: Long,
    val expired_at: Long,
    val vip_type: Int,
    val enable_shared: Int,
    val zombie: Int,
    val vip_meta: List<MetaInfo>?
)
