package app.history

import com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp

/**
 * Extension method for ViewModel data processing
 */
suspend fun SubtitleSearchViewModel.subtitleHistoryPageCoroutine(
    resp: SubtitleHistoryListResp,
    isRefresh: Boolean
): PreparedSubtitlesHistoryPage = buildHistoryPage(resp, isRefresh)
