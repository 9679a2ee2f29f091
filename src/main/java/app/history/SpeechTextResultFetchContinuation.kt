package app.history

import app.api.SpeechTextRepository
import app.common.FileUploadTaskManager
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeechTextResultFetchContinuation(
    private final val page: Int,
    private final val pageSize: Int,
    private final val controller: SpeechTextViewModel,
    private final val position: Int,
    private final val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = SpeechTextRepository.fetchDocumentList(
                this.page,
                this.pageSize,
                this.controller.keyword
            )
            // queryUserFiles runs before the switch to Main, on the caller's dispatcher.
            val localFiles = FileUploadTaskManager.getUserFiles()
            withContext(Dispatchers.Main) {
                applySpeechTextPage(this@SpeechTextResultFetchContinuation.controller, position, refresh, response, page, localFiles)
            }
        } catch (e: Exception) {
            // The error block gets page and refresh so the failed page can be told apart from a
            // refresh.
            withContext(Dispatchers.Main) {
                applySpeechTextError(this@SpeechTextResultFetchContinuation.controller, position, refresh, e)
            }
        } finally {
            // The flags are cleared on success and failure alike, after the Main block returns,
            // but on the caller's dispatcher rather than Main.
            this.controller.hasPendingRequest = false
            this.controller.loading = false
        }
    }
}

/**
 * Applies one loaded page if it still belongs to the current request: page 1 replaces the list,
 * later pages replace rows with the same taskId and append the rest. Tasks still in progress are
 * cached for the auto refresh; [localFiles] (the user's files not yet uploaded) go to
 * localFileLive.
 */
fun applySpeechTextPage(
    viewModel: SpeechTextViewModel,
    requestId: Int,
    refresh: Boolean,
    response: SpeechTextResultList?,
    page: Int,
    localFiles: List<LocalFileBean>,
) {
    if (requestId != viewModel.requestId || !(if (refresh) viewModel.hasNext else viewModel.hasPrevious)) return
    val items = response?.items ?: emptyList()
    val list = ArrayList<SpeechTextResultItem>()
    if (page != 1) viewModel.itemsLive.value?.let { list.addAll(it) }
    // As the history screen's loader (SpeechTextHistoryLoadTask): the first page leads with the
    // user's files kept only in the database, except one still uploading as a task's source.
    if (page == 1) for (local in localFiles) {
        if (FileUploadTaskManager.tasks.none { it.localFile.id == local.id && it.localFile.isSource == 2 && it.isUploading }) {
            list.add(0, SpeechTextResultItem("", "", "", 0L, local.id.toInt(), 0, "", local.uploadStatus, "", "", 0L, true, local))
        }
    }
    for (item in items) {
        val index = list.indexOfFirst { it.taskId == item.taskId }
        if (item.taskId.isNotEmpty() && index >= 0) list[index] = item else list.add(item)
    }
    viewModel.page = page
    viewModel.itemsLive.value = list
    viewModel.totalLive.value = response?.count ?: list.size
    viewModel.history_success.value = true
    viewModel.localFileLive.value = localFiles
    if (page == 1) viewModel.cachedItems.clear()
    items.filterTo(viewModel.cachedItems) { it.state != 1 && it.state >= 0 }
    // Another page exists while fewer rows are held than the total and this page was not empty.
    viewModel.loadingLive.value = if (items.isNotEmpty() && list.size < (response?.count ?: 0)) State.success() else State.noData()
    if (refresh) viewModel.hasNext = false else viewModel.hasPrevious = false
    viewModel.refreshingLive.value = false
}

/** Reports a failed page load of the current request as a State.Error on loadingLive (as UpdateLoadErrorState). */
fun applySpeechTextError(viewModel: SpeechTextViewModel, requestId: Int, refresh: Boolean, error: Exception) {
    if (requestId != viewModel.requestId) return
    val (status, code) = SpeechTextViewModel.buildErrorResult(viewModel, error)
    viewModel.loadingLive.value = State.error(status as Int, code as Int, error.message)
    if (refresh) viewModel.hasNext = false else viewModel.hasPrevious = false
    viewModel.refreshingLive.value = false
}
