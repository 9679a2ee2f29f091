/*
 * Merges one page of server speech-to-text results into the view model's item list, and on page 1
 * also puts matching local files in front of them. The function only acts when the paging flag for
 * its direction is set and requestId still equals viewModel.requestId, so a late response for an
 * old request is dropped. It then publishes the items, total, load state and history_success. It
 * rebuilds cachedItems from server items in state 0 or 4 and calls reload or cancelLoad depending
 * on whether any are left. Finally it clears the direction flag it used.
 */
package app.history

import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.zhy.http.okhttp.model.State
import app.common.FileUploadTaskManager
import java.util.Locale

internal fun loadSpeechTextList(
    viewModel: SpeechTextViewModel,
    requestId: Int,
    append: Boolean,
    response: SpeechTextResultList,
    page: Int,
    fileList: List<LocalFileBean>
) {
    if ((if (append) viewModel.hasNext else viewModel.hasPrevious) && requestId == viewModel.requestId
    ) {
        // The live list instance is reused and changed in place; page 1 clears it first, while
        // later pages keep earlier items.
        val addItemList =
            viewModel.itemsLive.value ?: arrayListOf<SpeechTextResultItem>()
        var total = response.count
        if (page == 1) {
            viewModel.hasPendingRequest = true
            addItemList.clear()
            val keyword: String =
                viewModel.keyword.trim().toString().lowercase(Locale.ROOT)
            fileList.forEach {
                var isAdd = true
                // A local file is dropped when any upload task for the same id has isSource 2 and
                // is not uploading.
                FileUploadTaskManager.tasks.forEach { task ->
                    if (task.localFile.id == it.id && task.localFile.isSource == 2 && !task.isUploading) {
                        isAdd = false
                    }
                }
                // The keyword match ignores case on both sides through Locale.ROOT, and a blank
                // keyword keeps every file.
                if (isAdd && keyword.isNotEmpty()) {
                    val title = it.title.lowercase(Locale.ROOT)
                    isAdd = title.contains(
                        keyword
                    )
                }
                if (isAdd) {
                    // Local files add to the server count: with count 10 and two files kept, total
                    // becomes 12. Inserting at index 0 leaves them in reverse fileList order.
                    total++
                    addItemList.add(
                        0, SpeechTextResultItem(
                            "", "", "", 0L, it.id.toInt(), 0, "", it.uploadStatus,
                            "", "", 0L, true, it
                        )
                    )
                }
            }
        }
        viewModel.refreshingLive.value = true
        response.items?.forEach { item ->
            val findIndex = addItemList.indexOfFirst {
                !it.isLocalFile && it.taskId == item.taskId
            }
            if (item.taskId.isNotEmpty() && findIndex >= 0) {
                addItemList[findIndex] = item
            } else {
                addItemList.add(item)
            }
        }
        if (!append) {
            viewModel.page = page
        }
        viewModel.itemsLive.value = addItemList
        viewModel.totalLive.value = total
        // The main screen waits on this before it picks its default tab.
        viewModel.history_success.value = true
        // Only server rows are compared with response.count, so local files never make the list
        // look complete.
        if (addItemList.count { !it.isLocalFile } >= response.count) {
            viewModel.loadingLive.value = State.noData()
        } else {
            viewModel.loadingLive.value = State.success()
        }
        viewModel.cachedItems.clear()
        addItemList.forEach {
            // Only states 0 and 4 count as pending; local files are never cached.
            if (it.state == 0 || it.state == 4) {
                if (!it.isLocalFile) {
                    viewModel.cachedItems.add(it)
                }
            }
        }
        if (viewModel.cachedItems.isNotEmpty()) {
            viewModel.reload()
        } else {
            viewModel.cancelLoad()
        }
        if (append) {
            viewModel.hasNext = false
        } else {
            viewModel.hasPrevious = false
        }
    }
}
