/*
 * Batch of per-task progress entries; the list defaults to empty.
 */
package com.melvovan.reccloud.http.data.subtitleremover

data class SubtitleRemoverProgressResponse(
    val items: List<SubtitleRemoverProgressItem> = emptyList(),
)
