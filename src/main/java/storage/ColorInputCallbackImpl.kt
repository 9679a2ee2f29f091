package storage

import androidx.room.RoomDatabase
import androidx.room.support.RoomQueryAction
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.MultiEntityInsertAdapter
import database.ColorInputCallback
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity

/**
 * What Room would generate for [ColorInputCallback]; created once per database by AppDatabase_Impl.
 * Its queries run as RoomQueryAction opcodes 1-6.
 */
class ColorInputCallbackImpl(private val db: RoomDatabase) : ColorInputCallback {

    /** INSERT OR REPLACE adapters of the two tables (MultiEntityInsertAdapter kinds 1 and 2). */
    private val sessionInsert = MultiEntityInsertAdapter(1)
    private val messageInsert = MultiEntityInsertAdapter(2)

    override suspend fun insertSession(session: AgentChatSessionEntity) {
        performSuspending(db, false, true) { conn: SQLiteConnection -> sessionInsert.insert(conn, session) }
    }

    override suspend fun updateSessionById(session: AgentChatSessionEntity): Int = write(
        "UPDATE agent_chat_sessions SET userId = ?, title = ?, previewText = ?, createdAt = ?, updatedAt = ?, " +
            "currentStage = ?, baseConfigJson = ?, scriptJson = ?, characterImagesJson = ?, storyboardImagesJson = ?, " +
            "voiceJson = ?, subtitleStyleJson = ?, promptScene = ?, pendingVideoGenerationPrompt = ?, titleLocked = ?, " +
            "schemaVersion = ? WHERE sessionId = ?"
    ) {
        with(session) {
            it.bindText(1, userId); it.bindText(2, title); it.bindText(3, previewText)
            it.bindLong(4, createdAt); it.bindLong(5, updatedAt)
            if (currentStage == null) it.bindNull(6) else it.bindText(6, currentStage!!)
            it.bindText(7, baseConfigJson); it.bindText(8, scriptJson); it.bindText(9, characterImagesJson)
            it.bindText(10, storyboardImagesJson); it.bindText(11, voiceJson); it.bindText(12, subtitleStyleJson)
            it.bindText(13, promptScene); it.bindText(14, pendingVideoGenerationPrompt)
            it.bindLong(15, if (titleLocked) 1L else 0L); it.bindLong(16, schemaVersion.toLong())
            it.bindText(17, sessionId)
        }
    }

    override suspend fun updateSessionTitle(sessionId: String, title: String, titleLocked: Boolean, updatedAt: Long): Int =
        write("UPDATE agent_chat_sessions SET title = ?, titleLocked = ?, updatedAt = ? WHERE sessionId = ?") {
            it.bindText(1, title); it.bindLong(2, if (titleLocked) 1L else 0L); it.bindLong(3, updatedAt)
            it.bindText(4, sessionId)
        }

    override suspend fun touchSession(sessionId: String, updatedAt: Long) {
        write("UPDATE agent_chat_sessions SET updatedAt = ? WHERE sessionId = ?") {
            it.bindLong(1, updatedAt); it.bindText(2, sessionId)
        }
    }

    override suspend fun deleteSession(sessionId: String) {
        performSuspending(db, false, true) { conn: SQLiteConnection -> RoomQueryAction(sessionId, 5).invoke(conn) }
    }

    override suspend fun getSessionById(sessionId: String): AgentChatSessionEntity? =
        performSuspending(db, true, false) { conn: SQLiteConnection -> RoomQueryAction(sessionId, 3).invoke(conn) } as AgentChatSessionEntity?

    override suspend fun getLatestSession(userId: String): AgentChatSessionEntity? =
        performSuspending(db, true, false) { conn: SQLiteConnection -> RoomQueryAction(userId, 6).invoke(conn) } as AgentChatSessionEntity?

    @Suppress("UNCHECKED_CAST")
    override suspend fun getSessions(userId: String): List<AgentChatSessionEntity> =
        performSuspending(db, true, false) { conn: SQLiteConnection -> RoomQueryAction(userId, 2).invoke(conn) } as List<AgentChatSessionEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getMessagesBySessionId(sessionId: String): List<AgentChatMessageEntity> =
        performSuspending(db, true, false) { conn: SQLiteConnection -> RoomQueryAction(sessionId, 4).invoke(conn) } as List<AgentChatMessageEntity>

    override suspend fun insertMessages(messages: List<AgentChatMessageEntity>) {
        performSuspending(db, false, true) { conn: SQLiteConnection -> messageInsert.insert(conn, messages) }
    }

    override suspend fun updateMessage(message: AgentChatMessageEntity): Int = write(
        "UPDATE agent_chat_messages SET sessionId = ?, seq = ?, createdAt = ?, updatedAt = ?, itemType = ?, " +
            "itemJson = ?, schemaVersion = ? WHERE messageId = ?"
    ) {
        with(message) {
            it.bindText(1, sessionId); it.bindLong(2, seq); it.bindLong(3, createdAt); it.bindLong(4, updatedAt)
            it.bindText(5, itemType); it.bindText(6, itemJson); it.bindLong(7, schemaVersion.toLong())
            it.bindText(8, messageId)
        }
    }

    override suspend fun deleteMessagesAfter(sessionId: String, minSeqExclusive: Long) {
        write("DELETE FROM agent_chat_messages WHERE sessionId = ? AND seq > ?") {
            it.bindText(1, sessionId); it.bindLong(2, minSeqExclusive)
        }
    }

    override suspend fun getMessageCount(sessionId: String): Int =
        performSuspending(db, true, false) { conn: SQLiteConnection -> RoomQueryAction(sessionId, 1).invoke(conn) } as Int? ?: 0

    /** Runs one write statement in a transaction and returns the number of rows it changed. */
    private suspend fun write(sql: String, bind: (SQLiteStatement) -> Unit): Int =
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare(sql).use { bind(it); it.step() }
            conn.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }
}
