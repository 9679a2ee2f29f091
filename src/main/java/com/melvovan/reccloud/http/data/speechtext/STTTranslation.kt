/*
 * Pairs a code string with an integer selected value, and is Java-serializable.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class STTTranslation(
    var code: String,
    var selected: Int
) : Serializable
