package app.database

import androidx.room.RoomDatabase
import androidx.room.support.d
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.RealTimeSttTask

/** Room DAO of ai_realtime_stt_tasks. */
class RealTimeSttTaskDao(db: RoomDatabase) : RoomTableDao<RealTimeSttTask>(db, "ai_realtime_stt_tasks", 4, 4) {

    suspend fun findById(id: Long): List<RealTimeSttTask> = listOfNotNull(run(d(id, 9), true) as RealTimeSttTask?)

    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<RealTimeSttTask> = run(d(fileId, 8), true) as List<RealTimeSttTask>

    suspend fun findByUserId(userId: String): List<RealTimeSttTask> = findBy("userId", userId)

    suspend fun findByTaskId(taskId: String): List<RealTimeSttTask> = findBy("taskId", taskId)

    suspend fun deleteByTaskId(taskId: String) = deleteBy("taskId", taskId)

    suspend fun deleteByFileId(fileId: Long) {
        run(d(fileId, 7), false)
    }

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = RealTimeSttTask(
        s.getLong(col("id")), s.text(col("userId")), s.getLong(col("fileId")), s.text(col("language")), s.text(col("taskId")),
    )
}
