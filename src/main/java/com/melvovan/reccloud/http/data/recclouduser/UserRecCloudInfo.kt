/*
 * Gathers user info, membership, quota and points into one object, plus an extra String.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class UserRecCloudInfo(
    val user_info: UserRCInfo,
    val member_info: MemberInfo,
    val quota: Quota,
    val points: Points,
    val extra: String
)
