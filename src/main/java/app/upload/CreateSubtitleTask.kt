/*
 * Submits an AI subtitle job for an uploaded file. It reads the first stored AI subtitle task for
 * the file id, parses that task's saved elimination boxes from JSON, builds a create-task request,
 * and hands the request to a block run on the main dispatcher. The owner, the file and the upload
 * state go to that block with it. Any exception on the way, including an empty lookup or a null
 * application context, is logged and sent to a failure block on the main dispatcher instead. The
 * class holds the same inputs so the step can be started later with submit.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import com.pelnemex.common.logger.Logger
import com.google.gson.Gson
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createSubtitleTask(
    task: LocalFileBean,
    message: LifecycleOwner,
    stateData: FileUploadTask
) {
    try {
        // first() throws when no row matches the file id, and the outer catch turns that into the
        // failure path.
        val aiTask =
            AppDatabase.getDatabase(GlobalApplication.appContext!!).aiSubtitleTaskDao()
                .findByFileId(task.id).first()
        // 解析消除框信息
        val eliminationBoxes = if (aiTask.eliminationBoxs.isBlank()) emptyList<SubtitleBox>()
        else try {
            // A blank column skips Gson and yields an empty list. Malformed JSON is logged and
            // also yields an empty list, so a bad stored value never stops the request.
            Gson().fromJson<MutableList<SubtitleBox>>(
                aiTask.eliminationBoxs,
                SubtitleBoxListToken().type
            ) ?: emptyList<SubtitleBox>()
        } catch (ex: Exception) {
            Logger.d("RecFileUploadTask", "parse eliminationBoxs: ${ex.message}")
            emptyList<SubtitleBox>()
        }

        // 创建AI字幕任务
        val createTaskData = RequestSubtitlesCreateTask(
            uniqid = task.aliUniqidTemp ?: "",
            language = if (aiTask.language == "origin") "" else aiTask.language,
            task_id = aiTask.taskId,
            truncated_at = aiTask.truncatedAt,
            subtitle_elimination = aiTask.subtitleElimination,
            elimination_boxs = eliminationBoxes.ifEmpty { null },
            model_type = aiTask.modelType,
        )

        // The request above sends an empty box list as null, a missing temporary uniqid as an
        // empty string, and the language "origin" as an empty language.
        withContext(
            Dispatchers.Main,
            CreateSubtitleTaskCoroutine(
                createTaskData,
                message,
                task,
                aiTask,
                stateData,
                null
            ) as suspend CoroutineScope.() -> Any?
        )

    } catch (ex: Exception) {
        Logger.w("RecFileUploadTask", "创建AI字幕任务失败: ${ex.message}")
        // The failure block receives the caught exception itself, not just its message.
        withContext(Dispatchers.Main, CreateSubtitleFailureCoroutine(stateData, ex, task, null) as suspend CoroutineScope.() -> Any?)
    }
}

/** The AI subtitle step as an object: FileUploadTask calls submit() from its own scope. */
class CreateSubtitleTask(
    private val localFile: LocalFileBean,
    private val owner: LifecycleOwner,
    private val task: FileUploadTask
) {
    /**
     * Delegates unchanged, so the same catch and main-dispatcher hand-off apply.
     */
    suspend fun submit() = createSubtitleTask(localFile, owner, task)
}
