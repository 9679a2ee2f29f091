package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments

/** Room DAO of realtime_unsaved_segments (segments of real-time transcriptions not yet uploaded). */
class RealtimeSegmentsDao(db: RoomDatabase) :
    RoomTableDao<RealtimeUnSavedSegments>(db, "realtime_unsaved_segments", 5, 6) {

    suspend fun findByTaskId(taskId: String): List<RealtimeUnSavedSegments> =
        findBy("task_id", taskId, " ORDER BY created_at ASC")

    suspend fun findByUserId(userId: String): List<RealtimeUnSavedSegments> =
        findBy("userId", userId, " ORDER BY created_at ASC")

    suspend fun deleteByTaskId(taskId: String) = deleteBy("task_id", taskId)

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = RealtimeUnSavedSegments(
        s.getLong(col("id")), s.text(col("task_id")), s.text(col("userId")), s.text(col("segments_json")),
        s.getLong(col("created_at")), s.getLong(col("updated_at")),
    )
}
