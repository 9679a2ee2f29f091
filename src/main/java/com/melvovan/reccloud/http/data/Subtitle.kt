/*
 * Holds one subtitle cue, readable by Gson and by Java serialization.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

data class Subtitle(
    @b_2("start") var start: Long,
    @b_2("end") var end: Long,
    @b_2("text") var text: String,
    var uuid: String? = "",
) : Serializable
