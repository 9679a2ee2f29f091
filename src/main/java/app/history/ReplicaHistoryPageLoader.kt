package app.history

import app.request.SpaceDownloadTask

/**
 * Fetches one page of the video-replica history and applies it on the main thread; a blank
 * [keyword] (sent as null) asks for every title. [requestSeq] and [isFirstPage] tell the result
 * handlers whether the response is still the latest one for its kind of load.
 */
suspend fun loadReplicaHistoryPage(
    page: Int,
    pageSize: Int,
    keyword: String?,
    viewModel: QuaveRioViewModel,
    requestSeq: Int,
    isFirstPage: Boolean,
    downloadTasks: List<SpaceDownloadTask>
) = ResultDispatchCoroutine(
    page, pageSize, keyword ?: "", viewModel, requestSeq, isFirstPage, ArrayList(downloadTasks)
).run()
