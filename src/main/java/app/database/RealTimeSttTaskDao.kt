package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.RealTimeSttTask

/** Room DAO of ai_realtime_stt_tasks. */
class RealTimeSttTaskDao(db: RoomDatabase) : RoomTableDao<RealTimeSttTask>(db, "ai_realtime_stt_tasks", 4, 4) {

    suspend fun findById(id: Long): List<RealTimeSttTask> = findBy("id", id)

    suspend fun findByFileId(fileId: Long): List<RealTimeSttTask> = findBy("fileId", fileId)

    suspend fun findByUserId(userId: String): List<RealTimeSttTask> = findBy("userId", userId)

    suspend fun findByTaskId(taskId: String): List<RealTimeSttTask> = findBy("taskId", taskId)

    suspend fun deleteByTaskId(taskId: String) = deleteBy("taskId", taskId)

    suspend fun deleteByFileId(fileId: Long) = deleteBy("fileId", fileId)

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = RealTimeSttTask(
        s.getLong(col("id")), s.text(col("userId")), s.getLong(col("fileId")), s.text(col("language")), s.text(col("taskId")),
    )
}
