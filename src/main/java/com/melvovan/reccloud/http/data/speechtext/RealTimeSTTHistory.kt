/*
 * One page of ItemRealTimeSTT items, with count, page number and per_page size.
 */
package com.melvovan.reccloud.http.data.speechtext

data class RealTimeSTTHistory(
    val count: Int,
    val items: List<ItemRealTimeSTT>,
    val page: Int,
    val per_page: Int
)
