/*
 * Carries one integer count of remaining free dancing generations.
 */
package com.melvovan.reccloud.http.data.dancy

data class DanceGenerationInfo(
    val free_dancing_remain: Int,
)
