/*
 * Carries list paging and filters; by default it asks for page 0 with ten items per page.
 */
package com.melvovan.reccloud.http.data.quavenia

data class VTListReq(
    var page: Int = 0,
    var perPage: Int = 10,
    var taskIds: List<String> = arrayListOf(),
    var search: String = "",
)
