/*
 * Holds a group's uniqid, name and shared value; every field may be null.
 */
package com.melvovan.reccloud.http.data.videolist

data class GroupInfo(
    val uniqid: String?,
    val name: String?,
    val shared: Int?
)
