/*
 * A mutable holder pairing a list of ResultData, empty by default, with an optional ErrorData.
 */
package com.pelnemex.common.oss.data

class BatchResultData {
    var resultData: List<ResultData> = ArrayList()
    var error: ErrorData? = null
}
