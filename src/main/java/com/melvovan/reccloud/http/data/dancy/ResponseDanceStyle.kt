/*
 * Wraps a list of dance styles with a separate total_count that is not derived from items.
 */
package com.melvovan.reccloud.http.data.dancy

import java.io.Serializable

data class ResponseDanceStyle (
    var items: List<DanceStyleItem>,
    var total_count: Long,
): Serializable
