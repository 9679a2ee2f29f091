/*
 * Serializable entry of id, title, url and duration, each bound to its JSON key by Gson's
 * SerializedName.
 */
package com.melvovan.reccloud.http.data.textspeech

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

data class RecCloudBgMusic(
    @field:FieldName("id")
    val id: Int,
    @field:FieldName("title")
    val title: String,
    @field:FieldName("url")
    val url: String,
    @field:FieldName("duration")
    val duration: Int
) : Serializable {

}
