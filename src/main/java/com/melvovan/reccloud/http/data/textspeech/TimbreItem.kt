/*
 * Describes one voice option; is_free defaults to 0 and title to an empty string.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class TimbreItem(
    var gender: String, var voice: String, var url: String, var icon: String, var is_free: Int? = 0, var tags: List<String>?,var title:String = ""
) : Serializable
