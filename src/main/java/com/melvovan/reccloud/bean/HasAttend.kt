/*
 * Wraps one has_attend integer in an immutable data class.
 */
package com.melvovan.reccloud.bean

data class HasAttend(
    val has_attend: Int
)
