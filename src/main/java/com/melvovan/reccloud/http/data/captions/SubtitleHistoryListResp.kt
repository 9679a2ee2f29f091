/*
 * Pairs a count with a nullable list of subtitle history entries.
 */
package com.melvovan.reccloud.http.data.captions

data class SubtitleHistoryListResp(
    var total: Int = 0,
    var items: List<SubtitleHistory>? = null,
)
