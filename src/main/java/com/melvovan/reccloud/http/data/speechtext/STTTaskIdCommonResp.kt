/*
 * Wraps one reassignable task_id string; the empty class body adds no members.
 */
package com.melvovan.reccloud.http.data.speechtext

data class STTTaskIdCommonResp(
    var task_id: String
) {
}
