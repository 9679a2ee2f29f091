package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.AISubtitleTask

/** Room DAO of ai_subtitle_tasks. */
class AISubtitleTaskDao(db: RoomDatabase) : RoomTableDao<AISubtitleTask>(db, "ai_subtitle_tasks", 0, 0) {

    suspend fun findById(id: Long): List<AISubtitleTask> = findBy("id", id)

    suspend fun findByFileId(fileId: Long): List<AISubtitleTask> = findBy("fileId", fileId)

    suspend fun deleteByFileId(fileId: Long) = deleteBy("fileId", fileId)

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = AISubtitleTask(
        s.getLong(col("id")), s.text(col("userId")), s.getLong(col("fileId")), s.text(col("language")),
        s.int(col("truncatedAt")), s.text(col("taskId")), s.int(col("subtitleElimination")),
        s.text(col("eliminationBoxs")), s.int(col("modelType")),
    )
}
