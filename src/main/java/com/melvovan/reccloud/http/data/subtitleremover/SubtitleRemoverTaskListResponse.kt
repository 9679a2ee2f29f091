/*
 * Holds one page of subtitle-remover task results, mapping the snake_case JSON keys total_count
 * and total_page onto camelCase counts alongside the list of items.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName

data class SubtitleRemoverTaskListResponse(
    @SerializedName("total_count")
    val totalCount: Int? = null,
    @SerializedName("total_page")
    val totalPage: Int? = null,
    val items: List<SubtitleRemoverTaskListItem> = emptyList(),
)
