/*
 * Wraps a single non-null task_id string in a data class.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseVTTaskIdCommon(
    var task_id: String
)
