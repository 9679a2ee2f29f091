package app.upload

import com.melvovan.reccloud.bean.LocalFileBean
import kotlinx.coroutines.CoroutineScope

/**
 * The video-translation step after an upload: creates the translation task from the stored task
 * row (BatchDeleteSuccessBlock does the work). FileUploadTaskManager launches it as a coroutine
 * body; FileUploadTask calls submit() from its own scope.
 */
class VideoTranslateSubmitter(
    private val localFile: LocalFileBean,
    private val task: FileUploadTask
) : suspend (CoroutineScope) -> Unit {
    suspend fun submit() = BatchDeleteSuccessBlock(localFile, task).run()

    /**
     * Lets the instance run directly as a coroutine body. The scope argument is ignored and
     * submit() does the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = submit()
}
