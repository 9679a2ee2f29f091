/*
 * Returns the upload task manager's lookup result for the given local file's id, unchanged.
 */
package app.history

import com.melvovan.reccloud.bean.LocalFileBean
import app.common.FileUploadTaskManager as UploadTaskManager

suspend fun DeleteLocalFileJob(srcFile: LocalFileBean): Any? {
    val queryFileById = UploadTaskManager.queryFileById(srcFile.id)
    return queryFileById
}
