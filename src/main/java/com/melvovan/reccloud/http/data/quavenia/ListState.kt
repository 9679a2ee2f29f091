/*
 * Holds a task id and a step string plus integer progress and state values, none with defaults.
 */
package com.melvovan.reccloud.http.data.quavenia

data class ListState(
    var task_id:String,
    var step:String,
    var progress:Int,
    var state:Int,
)
