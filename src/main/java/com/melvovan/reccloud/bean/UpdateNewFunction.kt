/*
 * Gson fills these properties from snake_case JSON keys through SerializedName, imported under the
 * alias b_2, and the class is Serializable.
 */
package com.melvovan.reccloud.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * The subtitle and description properties have no annotation, so Gson uses their own names as JSON
 * keys.
 */
data class UpdateNewFunction(
    @b_2(value = "change_title")
    var changeTitle:String,
    @b_2(value = "change_time")
    var changeTime:String,
    @b_2(value = "change_log")
    var changeLog:String,
    @b_2(value = "thumbnail_url")
    var thumbnailUrl: MutableList<String>,
    @b_2("button_name")
    var buttonName:String,
    var subtitle:String,
    var description:String
):Serializable
