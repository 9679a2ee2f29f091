package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem

/**
 * Data class representing prepared history page data
 */
data class PreparedSubtitlesHistoryPage(
    val remoteItems: List<SpeechTextResultItem>,
    val localItems: List<SpeechTextResultItem>,
    val remoteTotalCount: Int
)
