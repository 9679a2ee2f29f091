/*
 * Immutable span of text between an integer start and end.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class Result(
    val end: Int,
    val start: Int,
    val text: String
) : Serializable
