/*
 * Receives API results for a space download, and mode picks how they are handled. In mode 0 the
 * response is a caption-merge job id, and polling of that job's status starts on the main thread.
 * In any other mode the response is a download URL, and the file download starts. Errors in either
 * mode mark the task finished and report a negative step code to the task's listener: -1005 for
 * the merge request, -1004 for the URL.
 */
package app.request

import android.os.Handler
import android.os.Looper

import app.upload.FileTaskUtils
import callback.ResultCallback

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseTVUrlCommon

import kotlin.jvm.internal.Ref

class TaskCallback(
    task: SpaceDownloadTask,
    mode: Int
) : ResultCallback{
    private val task = task
    private val mode = mode

    override fun onError(status: Int, code: Int, message: String) {
        when (mode) {
            0 -> {
                val errorMsg = "字幕合并请求失败：" + message
                Logger.d(
                    "SpaceDownloadTask", "字幕合并请求失败：" +
                            " step:-1005" +
                            " status:" + status +
                            " code:" + code +
                            " msg:" + errorMsg
                )
                // Clearing running lets startSpaceDownload start this task again; the URL error
                // branch below leaves running as it is.
                task.finished = true
                task.running = false
                task.listener?.dispatchEvent(
                    task.fileBean,
                    -1005, status, code, errorMsg
                )
            }
            else -> {
                val error = "文件下载地址获取失败：" + message
                Logger.d(
                    "SpaceDownloadTask", "文件下载地址获取失败：" +
                            " step:-1004" + " status:" +
                            status + " code:" + code + " msg:" + error
                )
                task.finished = true
                task.listener?.dispatchEvent(
                    task.fileBean,
                    -1004, status, code, error
                )
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if the API hands back any other response type.
                response as ResponseTaskIdCommon
                val taskId = response.task_id

                //请求合并状态，循环请求
                val handler = Handler(Looper.getMainLooper())
                // The holder lets the poll callback post this same runnable again; it is filled
                // before the first post so it is never empty when read.
                val runnableResult = Ref.ObjectRef<Runnable>()
                val fetchResultRunnable = TaskFetchRunnable(
                    task, taskId, handler, runnableResult, 0
                )
                runnableResult.element = fetchResultRunnable
                handler.post(fetchResultRunnable)
            }
            else -> {
                val urlResponse = response as ResponseTVUrlCommon
                FileTaskUtils.downloadProgress
                // The last argument is true only for type 0 files, the ones that went through the
                // caption merge.
                FileTaskUtils.downloadFile(
                    urlResponse.url, task.fileBean.title,
                    task.completionCallback, task.fileBean.type == 0
                )
            }
        }
    }

}
