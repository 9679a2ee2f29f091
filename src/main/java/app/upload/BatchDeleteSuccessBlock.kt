/*
 * Creates a video translation task on the server for a file whose upload has finished. It loads
 * the stored translate task for the bean's id from the app database and parses its elimination
 * boxes. It then builds a RequestVTranCreateTask from the stored settings and the bean's uniqid.
 * The response goes to videoTranslateLogTask on the main thread, and any exception along the way
 * is only logged.
 */
package app.upload

import android.util.Log
import app.api.QuaveNiaApi
import com.pelnemex.common.logger.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.quavenia.RequestVTranCreateTask
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox
import com.melvovan.reccloud.init.GlobalApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchDeleteSuccessBlock(
    private val bean: LocalFileBean,
    private val result: FileUploadTask
) {
    suspend fun run() {
        try {
            val context = GlobalApplication.appContext!!
            val database = AppDatabase.getDatabase(context)
            val storedTask = database.videoTranslateTaskDao().getVideoTranslateTaskById(bean.id).first()
            // Boxes are stored as a JSON string. A blank string skips parsing and leaves the list
            // empty.
            val hasBoxes = !storedTask.eliminationBoxs.isBlank()
            var deleteArea = emptyList<SubtitleBox>()
            if (hasBoxes) {
                try {
                    // A parse failure or a null result keeps the empty list, so a malformed box
                    // string does not stop task creation.
                    val list: List<SubtitleBox>? = Gson().fromJson(
                        storedTask.eliminationBoxs, object :
                            TypeToken<MutableList<SubtitleBox?>?>() {}.type
                    )
                    var areaList = deleteArea
                    if (list != null) {
                        areaList = list
                    }
                    deleteArea = areaList
                } catch (e: Exception) {
                    Logger.d("RecFileUploadTask", "parse eliminationBoxs: " + e.message)
                }
            }
            // Optional fields are sent as null: voice when it is blank, volume when voiceType is
            // 1, and the box list when it is empty. A null uniqid is sent as an empty string.
            val response = QuaveNiaApi.createTask(
                RequestVTranCreateTask(
                    bean.aliUniqidTemp ?: "",
                    storedTask.originLang,
                    storedTask.targetLang,
                    storedTask.recognitionType,
                    storedTask.voiceType,
                    storedTask.cloneLevel,
                    if (storedTask.voice.isBlank()) null else storedTask.voice,
                    null,
                    if (storedTask.voiceType == 1) null else storedTask.volume,
                    storedTask.speakerIdentification,
                    storedTask.subtitleElimination,
                    deleteArea.ifEmpty { null },
                    storedTask.videoSlowDown,
                    storedTask.modelType
                )
            )
            // Only the result handling switches to the main thread; the request itself runs in the
            // caller's context.
            withContext(Dispatchers.Main) {
                videoTranslateLogTask(response, bean, storedTask, result)
            }
        } catch (e: Exception) {
            Log.e("STFileUploadTaskManager", "检查并更新视频翻译任务数据: " + e.message)
        }
    }
}
