/*
 * Pairs a BigInteger id with a title that may be null.
 */
package com.melvovan.reccloud.http.data.uploadcloud

import java.math.BigInteger

data class Category (
    val id: BigInteger,
    val title: String?
)
