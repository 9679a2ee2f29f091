/*
 * Holds four integer totals, one for each numbered type, as one immutable value.
 */
package com.melvovan.reccloud.http.data.textvideo

data class TVListTotals(
    val type0: Int,
    val type1: Int,
    val type2: Int,
    val type3: Int
)
