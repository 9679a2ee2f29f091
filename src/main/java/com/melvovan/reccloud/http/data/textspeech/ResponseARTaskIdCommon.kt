/*
 * Wraps one non-null task_id string, compared by value as a data class.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseARTaskIdCommon(
    var task_id: String
)
