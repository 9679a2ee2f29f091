/*
 * Carries one task status check: its id, numeric state, progress and result text.
 */
package com.melvovan.reccloud.http.data.quavenia

import java.io.Serializable

data class ResponseVTCreateTranItemTaskJobCheck(
    var task_id: String,
    var state: Int,
    var progress: Int,
    var result: String
) : Serializable
