/*
 * Wraps the single task id that a response carries.
 */
package com.melvovan.reccloud.http.data.quavenia

data class ResponseVTTaskIdCommon(
    var task_id: String
)
