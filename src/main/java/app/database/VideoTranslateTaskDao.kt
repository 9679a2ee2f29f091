package app.database

import androidx.room.RoomDatabase
import androidx.room.support.d
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.VideoTranslateTask

/** Room DAO of video_translate_tasks. */
class VideoTranslateTaskDao(db: RoomDatabase) : RoomTableDao<VideoTranslateTask>(db, "video_translate_tasks", 7, 10) {

    suspend fun getVideoTranslateTaskById(id: Long): List<VideoTranslateTask> = listOfNotNull(run(d(id, 15), true) as VideoTranslateTask?)

    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<VideoTranslateTask> = run(d(fileId, 14), true) as List<VideoTranslateTask>

    suspend fun findByUserId(userId: String): List<VideoTranslateTask> = findBy("userId", userId)

    suspend fun deleteByFileId(fileId: Long) {
        run(d(fileId, 13), false)
    }

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = VideoTranslateTask(
        id = s.getLong(col("id")),
        userId = s.text(col("userId")),
        fileId = s.getLong(col("fileId")),
        originLang = s.text(col("originLang")),
        targetLang = s.text(col("targetLang")),
        voice = s.text(col("voice")),
        speechRate = s.getDouble(col("speechRate")).toFloat(),
        volume = s.int(col("volume")),
        recognitionType = s.int(col("recognitionType")),
        voiceType = s.int(col("voiceType")),
        cloneLevel = s.int(col("cloneLevel")),
        isTruncationTime = s.int(col("isTruncationTime")),
        speakerIdentification = s.int(col("speakerIdentification")),
        subtitleElimination = s.int(col("subtitleElimination")),
        eliminationBoxs = s.text(col("eliminationBoxs")),
        modelType = s.int(col("modelType")),
        videoSlowDown = s.int(col("videoSlowDown")),
        boxX = s.int(col("boxX")),
        boxY = s.int(col("boxY")),
        boxWidth = s.int(col("boxWidth")),
        boxHeight = s.int(col("boxHeight")),
    )
}
