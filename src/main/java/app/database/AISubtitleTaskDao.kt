package app.database

import androidx.room.RoomDatabase
import androidx.room.support.d
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.AISubtitleTask

/** Room DAO of ai_subtitle_tasks. */
class AISubtitleTaskDao(db: RoomDatabase) : RoomTableDao<AISubtitleTask>(db, "ai_subtitle_tasks", 0, 0) {

    /**
     * A missing id gives an empty list, never null.
     */
    suspend fun findById(id: Long): List<AISubtitleTask> = listOfNotNull(run(d(id, 4), true) as AISubtitleTask?)

    @Suppress("UNCHECKED_CAST")
    suspend fun findByFileId(fileId: Long): List<AISubtitleTask> = run(d(fileId, 2), true) as List<AISubtitleTask>

    suspend fun deleteByFileId(fileId: Long) {
        run(d(fileId, 3), false)
    }

    /**
     * Columns are looked up by name, so table column order is free; argument order must match the
     * AISubtitleTask constructor.
     */
    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = AISubtitleTask(
        s.getLong(col("id")), s.text(col("userId")), s.getLong(col("fileId")), s.text(col("language")),
        s.int(col("truncatedAt")), s.text(col("taskId")), s.int(col("subtitleElimination")),
        s.text(col("eliminationBoxs")), s.int(col("modelType")),
    )
}
