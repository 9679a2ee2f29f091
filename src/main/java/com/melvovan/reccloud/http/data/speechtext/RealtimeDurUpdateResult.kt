/*
 * Gson maps current_duration and remaining_points into Longs; this class does not implement
 * Serializable.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName

data class RealtimeDurUpdateResult(
    @FieldName("current_duration")
    var currentDuration : Long,
    @FieldName("remaining_points")
    var remainingPoints : Long,
)
