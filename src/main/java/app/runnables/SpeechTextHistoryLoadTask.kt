/*
 * Merges one fetched page of speech-to-text history into the activity's list, putting local upload
 * entries on top when the first page loads. Local files are queried before the switch to the main
 * thread, and all list, adapter and selection updates then run there under activity.lock. After
 * that, the load-more footer is ended or completed by comparing online entries against the server
 * total, and selectedList is rebuilt from online entries in state 0 or 4.
 */
package app.runnables

import android.util.Log
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import app.common.FileUploadTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeechTextHistoryLoadTask(
    private val activity: SpeechTextHistoryListActivity,
    private val resultList: SpeechTextResultList
) {

    suspend fun load() {
        // Later pages add no local entries, so the query is skipped for them.
        val localUploadingFiles = if (activity.pageNum == 1) {
            FileUploadTaskManager.queryUserFiles()
        } else {
            emptyList<LocalFileBean>()
        }

        withContext(Dispatchers.Main) {
            synchronized(activity.lock) {
                if (activity.pageNum == 1) {
                    // Page 1 starts from an empty list, so entries from earlier loads are not
                    // duplicated.
                    activity.itemList.clear()
                    for (local in localUploadingFiles) {
                        Log.d(
                            activity.TAG,
                            "loadSpeechTextList it.uploadStatus: ${local.uploadStatus}"
                        )
                        // Skip files that still have an unfinished source upload task
                        val isExist =
                            FileUploadTaskManager.tasks.any { task ->
                                task.localFile.id == local.id && task.localFile.isSource == 2 && task.isUploading
                            }
                        if (!isExist) {
                            // Inserting at index 0 puts local entries ahead of the online ones, in
                            // reverse of the query order.
                            activity.itemList.add(
                                0,
                                SpeechTextResultItem(
                                    "",
                                    "",
                                    "",
                                    0L,
                                    local.id.toInt(),
                                    0,
                                    "",
                                    local.uploadStatus,
                                    "",
                                    "",
                                    0L,
                                    true,
                                    local
                                )
                            )
                        }
                    }
                }
                // A page with no items list adds nothing.
                val items = resultList.items ?: ArrayList()
                activity.itemList.addAll(items)

                Log.d(activity.TAG, activity.itemList.toString())
                if (activity.pageNum == 1) {
                    activity.historyAdapter.setList(activity.itemList)
                } else {
                    activity.historyAdapter.notifyDataSetChanged()
                }

                var localFileCount = 0
                activity.itemList.forEach { item ->
                    if (item.isLocalFile) {
                        localFileCount++
                    }
                }
                // Local entries are left out of the comparison: with 2 local and 20 online entries
                // against a total of 25, more pages can still load.
                val onlineFileCount = activity.itemList.size - localFileCount
                if (onlineFileCount >= resultList.count) {
                    // Everything is loaded: the footer shows the end row and load-more stops.
                    activity.historyAdapter.loadMoreEnd()
                } else {
                    activity.historyAdapter.loadMoreComplete()
                }

                // Rebuilt from scratch on every page, covering all pages loaded so far.
                activity.selectedList.clear()
                activity.itemList.forEach {
                    //需要是在线记录
                    if ((it.state == 0 || it.state == 4)) {
                        if (!it.isLocalFile) {
                            activity.selectedList.add(it)
                        }
                    }
                }
                if (activity.selectedList.isNotEmpty()) {
                    Log.d("unFinishSTResultList", activity.selectedList.toString())
                }
            }
        }
    }
}
