/*
 * Serializable holder of optional language choices plus the editable selected language and type.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class Translation(
    val languages: List<String>?,
    var selected_language: String,
    var selected_type:Int
):Serializable
