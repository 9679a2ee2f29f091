package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.melvovan.reccloud.bean.LocalFileBean

/** Room DAO of local_files. */
class LocalFileDao(db: RoomDatabase) : RoomTableDao<LocalFileBean>(db, "local_files", 3, 2) {

    suspend fun queryById(id: Long): List<LocalFileBean> = findBy("id", id)

    suspend fun queryByAliUniqidTemp(aliUniqidTemp: String): List<LocalFileBean> = findBy("aliUniqidTemp", aliUniqidTemp)

    /** The user's files of one task type, newest first; [onlyCreatedTasks] keeps rows with createTask = 1. */
    suspend fun queryByUser(userId: String, fileTaskType: Int, onlyCreatedTasks: Boolean): List<LocalFileBean> =
        query(
            "SELECT * FROM local_files WHERE userId = ? AND fileTaskType = ?" +
                (if (onlyCreatedTasks) " AND createTask = 1" else "") + " ORDER BY updatedAt DESC"
        ) { it.bindText(1, userId); it.bindLong(2, fileTaskType.toLong()) }

    suspend fun deleteById(id: Long) = deleteBy("id", id)

    /** Files in one upload state (uploadStatus: 0 done, 1 failed, 2 uploading, …). */
    suspend fun getLocalFilesByStatus(uploadStatus: Int): List<LocalFileBean> = findBy("uploadStatus", uploadStatus)

    suspend fun deleteByAliUniqidTemp(aliUniqidTemp: String) = deleteBy("aliUniqidTemp", aliUniqidTemp)

    override fun readRow(s: SQLiteStatement, col: (String) -> Int) = LocalFileBean(
        id = s.getLong(col("id")),
        userId = s.text(col("userId")),
        title = s.text(col("title")),
        duration = s.getLong(col("duration")),
        updatedAt = s.getLong(col("updatedAt")),
        filePath = s.text(col("filePath")),
        fileSize = s.getLong(col("fileSize")),
        fileType = s.int(col("fileType")),
        aliUniqidTemp = col("aliUniqidTemp").let { if (s.isNull(it)) null else s.getText(it) },
        ossUrl = col("ossUrl").let { if (s.isNull(it)) null else s.getText(it) },
        isSeniorPhoto = s.getLong(col("isSeniorPhoto")) != 0L,
        modifySizeChangePath = s.text(col("modifySizeChangePath")),
        jumpResultUploadFalse = s.getLong(col("jumpResultUploadFalse")) != 0L,
        isSource = s.int(col("isSource")),
        uploadStatus = s.int(col("uploadStatus")),
        uploadType = s.int(col("uploadType")),
        createTask = s.int(col("createTask")),
        convertToText = s.int(col("convertToText")),
        summaryType = s.int(col("summaryType")),
        multiSpeaker = s.int(col("multiSpeaker")),
        polishType = s.int(col("polishType")),
        keyPoints = s.text(col("keyPoints")),
        fileTaskType = s.int(col("fileTaskType")),
    )
}
