/*
 * Sends a summary's new title to the server and, on success, posts a copy of the history list with
 * that item's title changed.
 */
package youtube.summary

import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import api.http.ApiException
import app.api.YoutubeApi

internal fun renameSummary(
    info: YoutubeSummaryInfo,
    title: String,
    viewModel: YoutubeHistoryViewModel,
) {
    var result = false
    try {
        result = YoutubeApi.instance.updateTitle(info.taskId, title)
    } catch (e: ApiException) {
    }
    // deleteStatus becomes false whether or not the rename succeeded; an ApiException leaves
    // result false.
    viewModel.deleteStatus.postValue(false)

    if (result) {
        val list = viewModel.historyList.value?.toMutableList() ?: mutableListOf()
        val targetIndex = list.indexOfFirst { it.taskId == info.taskId }
        if (targetIndex != -1) {
            list[targetIndex].title = title
        }
        viewModel.historyList.postValue(list)
    }
}
