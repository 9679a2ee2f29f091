/*
 * Wraps one deferred start action as a no-argument function. The index picks which manager
 * receives the object held in the shared Ref, so the holder must contain the matching task type by
 * the time invoke runs.
 */
package app.common

import app.request.RecDownloadManager
import app.request.SpaceDownloadTask
import app.request.VtDownloadTask
import app.upload.FileUploadTask
import kotlin.jvm.internal.Ref

class ActionInvoker(
    private val holder: Ref.ObjectRef<Any?>,
    private val actionIndex: Int
    ) : Function0<Unit> {
    override fun invoke() {
        // 0 sends a FileUploadTask to processTask, 1 sends a SpaceDownloadTask to
        // startSpaceDownload, and any other index sends a VtDownloadTask to startVtDownload. An
        // element of another type makes the cast throw.
        when (actionIndex) {
            0 -> {
                val service = FileUploadTaskManager.service
                val uploadTask = holder.element as FileUploadTask
                FileUploadTaskManager.processTask(uploadTask)
            }
            1 -> {
                val serviceBinder = RecDownloadManager.serviceBinder
                val downloadTask = holder.element as SpaceDownloadTask
                RecDownloadManager.startSpaceDownload(downloadTask)
            }
            else -> {
                val serviceBinder = RecDownloadManager.serviceBinder
                val downloadTask = holder.element as VtDownloadTask
                RecDownloadManager.startVtDownload(downloadTask)
            }
        }
    }
}
