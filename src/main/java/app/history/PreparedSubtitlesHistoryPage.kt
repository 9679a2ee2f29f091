package app.history

import com.melvovan.reccloud.http.data.captions.SubtitleHistory

/**
 * Data class representing prepared history page data
 */
data class PreparedSubtitlesHistoryPage(
    val remoteItems: List<SubtitleHistory>,
    val localItems: List<SubtitleHistory>,
    val remoteTotalCount: Int
)
