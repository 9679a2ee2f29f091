/*
 * Holds a summary's text, its language and its summary type.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * Without SerializedName, JSON keys match the property names, including summary_type.
 */
data class SummaryContent(
    var language: String,
    var content: String,
    var summary_type: Int
):Serializable
