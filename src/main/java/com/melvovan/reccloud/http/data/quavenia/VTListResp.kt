/*
 * Pairs a required VTItem list with total_count, which defaults to 0.
 */
package com.melvovan.reccloud.http.data.quavenia

data class VTListResp(
    var total_count: Int = 0,
    var items: List<VTItem>,
)
