/*
 * Finalizes storyboard images that are still loading. It polls each item's task, downloads any
 * returned remote image to a local file, and records either the paths and storage object data or
 * an error message. One coroutine runs per item inside coroutineScope, so collect returns only
 * after all of them finish. Each result is written into a shared copy of the list under a mutex,
 * and the callback gets a snapshot after every write.
 */
package agent

import androidx.room.support.c
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StoryboardImageCollector(
    private val items: List<StoryboardImageResult>,
    private val agent: ImageGenerationAgent,
    private val callback: c?
) {
    suspend fun collect(): List<StoryboardImageResult> {
        if (items.isEmpty()) {
            return emptyList()
        }
        val updated = items.toMutableList()
        val mutex = Mutex()
        coroutineScope {
            items.mapIndexed { index, item ->
                launch {
                    // Items that are not loading keep their original entry and trigger no
                    // callback.
                    if (!item.isLoading) return@launch

                    // A null or blank task id skips polling, so the item falls through to the
                    // policy-message error branch.
                    val taskId = item.taskId?.takeIf { it.isNotBlank() }
                    val remoteUrl = taskId?.let { agent.pollTaskResult(it) }

                    val remoteImageUrl = remoteUrl?.remoteUrl
                    val finalizedItem = if (remoteUrl != null && remoteImageUrl != null && remoteImageUrl.isNotBlank()) {
                        val fileId = "storyboard_${item.index}"
                        val localPath = agent.fetchOnIoDispatcher(remoteImageUrl, fileId)

                        if (localPath != null && localPath.isNotBlank()) {
                            item.copy(
                                isLoading = false,
                                imageURL = localPath,
                                remoteImageURL = remoteImageUrl,
                                error = null,
                                imageOssObject = remoteUrl.ossObject,
                                imageOssUpdatedAt = remoteUrl.ossObject?.takeIf { it.isNotBlank() }
                                    ?.let { remoteUrl.ossUpdatedAt ?: System.currentTimeMillis() }
                            )
                        } else {
                            item.copy(
                                isLoading = false,
                                error = agent.getFailedMessage()
                            )
                        }
                    } else {
                        item.copy(
                            isLoading = false,
                            error = agent.resolvePolicyMessage(item.error)
                        )
                    }

                    // Items finish in any order; the lock serializes list updates and callbacks.
                    mutex.withLock(null) {
                        updated[index] = finalizedItem
                        callback?.invoke(updated.toList())
                    }
                }
            }.joinAll()
        }
        return updated.toList()
    }
}
