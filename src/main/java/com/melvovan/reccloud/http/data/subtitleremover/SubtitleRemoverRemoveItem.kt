/*
 * Gson-mapped rectangle given by integer x, y, width and height, with a removeType that defaults
 * to 0.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverRemoveItem(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    @FieldName("remove_type") val removeType: Int = 0
)
