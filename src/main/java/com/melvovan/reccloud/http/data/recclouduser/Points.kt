/*
 * Holds two read-only Long point counts, permanent and bonus.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class Points(
    val permanent: Long,
    val bonus: Long
)
