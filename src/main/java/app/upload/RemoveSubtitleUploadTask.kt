/*
 * Starts a subtitle-removal job for an uploaded file. It looks up the stored remove task for the
 * file in the app database, parses its JSON region list with Gson, and sends a create request
 * through SubtitleRemoverManager. Each outcome is handed to its own coroutine on the main
 * dispatcher: a blank upload id, a missing task or empty region list, or the API result. The
 * function returns only after that coroutine finishes.
 */
package app.upload

import android.util.Log
import app.api.SubtitleRemoverCreateCall
import app.api.SubtitleRemoverManager
import com.google.gson.Gson
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.SubtitleRemoveTask
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverCreateRequest
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeSubtitleUploadTask(
    localFile: LocalFileBean,
    task: FileUploadTask
) {
    // A null id is mapped to an empty string, so one blank check covers both cases.
    val alicloudTempId = localFile.aliUniqidTemp ?: ""
    if (alicloudTempId.isBlank()) {
        withContext(Dispatchers.Main, SubtitleTaskEmptyIdCoroutine(task, alicloudTempId, null) as suspend CoroutineScope.() -> Any?)
        return
    }
    var removeTask: SubtitleRemoveTask? = null
    // Database errors are only logged; removeTask then stays null and the empty-region branch
    // below handles it.
    try {
        removeTask =
            AppDatabase.getInstance(GlobalApplication.appContext!!)
                .subtitleRemoveTaskDao()
                .findByFileId(
                    localFile.id
                ).firstOrNull()
    } catch (e: Exception) {
        Log.e("RecFileUploadTask", "get subtitle remove task failed: " + e.message)
    }
    var regionList: List<SubtitleRemoverRemoveItem> = listOf()
    try {
        // Only a non-null, non-blank removeItems string is parsed; otherwise regionList stays
        // empty.
        if (removeTask?.removeItems?.isBlank() == false) {
            Gson().fromJson<List<SubtitleRemoverRemoveItem>>(removeTask?.removeItems, RemoveItemListToken().type)
                .also { regionList = it ?: listOf() }
        }
    } catch (e: Exception) {
        Log.e("RecFileUploadTask", "parse subtitle remove items failed: " + e.message)
    }
    // After this check removeTask is smart-cast to non-null for building the request.
    if (removeTask == null || regionList.isEmpty()) {
        withContext(Dispatchers.Main, EmptyRegionCoroutine(task, alicloudTempId, null) as suspend CoroutineScope.() -> Any?)
        return
    }
    val request = SubtitleRemoverCreateRequest(
        uniqid = alicloudTempId,
        removeModelType = removeTask.removeModelType,
        removeItems = regionList
    )
    // The create call is wrapped as a suspend lambda, and its untyped result is forwarded to the
    // result coroutine.
    val apiResult = SubtitleRemoverManager.sendRequest(SubtitleRemoverCreateCall(request, null) as suspend () -> Any)

    withContext(
        Dispatchers.Main,
        RemoveWatermarkResultCoroutine(apiResult, task, regionList, removeTask, alicloudTempId, null) as suspend CoroutineScope.() -> Any?
    )
}

/**
 * The upload step for subtitle removal as a coroutine body: FileUploadTaskManager launches it and
 * FileUploadTask calls submit() from its own scope.
 */
class RemoveSubtitleUploadTask(
    private val localFile: LocalFileBean,
    private val task: FileUploadTask
) : suspend (CoroutineScope) -> Unit {
    /**
     * submit and invoke run the same function, so the object can be launched as a coroutine body
     * or awaited directly.
     */
    suspend fun submit() = removeSubtitleUploadTask(localFile, task)

    override suspend fun invoke(scope: CoroutineScope) = submit()
}
