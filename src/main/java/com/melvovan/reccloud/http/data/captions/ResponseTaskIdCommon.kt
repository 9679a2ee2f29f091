/*
 * Carries only a task_id string, with no state or progress fields.
 */
package com.melvovan.reccloud.http.data.captions

data class ResponseTaskIdCommon(
    var task_id: String
)
