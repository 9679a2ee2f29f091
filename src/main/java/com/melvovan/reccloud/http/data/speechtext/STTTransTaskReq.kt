/*
 * Bundles a task id, an integer type and two language strings, and extends CommonParams.
 */
package com.melvovan.reccloud.http.data.speechtext

import net.rentarex.CommonParams

data class STTTransTaskReq(
    var task_id: String,
    var type: Int,
    var language: String,
    var selected_language: String
) : CommonParams()
