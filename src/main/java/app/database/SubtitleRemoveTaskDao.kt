package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.SubtitleRemoveTask

/** Room DAO of subtitle_remove_tasks. */
class SubtitleRemoveTaskDao(db: RoomDatabase) : RoomTableDao<SubtitleRemoveTask>(db, "subtitle_remove_tasks", 6, 8) {

    suspend fun findById(id: Long): List<SubtitleRemoveTask> = findBy("id", id)

    suspend fun findByFileId(fileId: Long): List<SubtitleRemoveTask> = findBy("fileId", fileId)

    suspend fun deleteByFileId(fileId: Long) = deleteBy("fileId", fileId)

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = SubtitleRemoveTask(
        s.getLong(col("id")), s.text(col("userId")), s.getLong(col("fileId")),
        s.int(col("removeModelType")), s.text(col("removeItems")),
    )
}
