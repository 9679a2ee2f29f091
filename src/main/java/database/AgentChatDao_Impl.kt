package database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.MultiEntityInsertAdapter
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity

/** What Room would generate for [AgentChatDao]; created once per database by AppDatabase_Impl. */
class AgentChatDao_Impl(private val db: RoomDatabase) : AgentChatDao {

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
        write("DELETE FROM agent_chat_sessions WHERE sessionId = ?") { it.bindText(1, sessionId) }
    }

    override suspend fun getSessionById(sessionId: String): AgentChatSessionEntity? =
        sessions("SELECT * FROM agent_chat_sessions WHERE sessionId = ? LIMIT 1") { it.bindText(1, sessionId) }.firstOrNull()

    override suspend fun getLatestSession(userId: String): AgentChatSessionEntity? =
        sessions("SELECT * FROM agent_chat_sessions WHERE userId = ? ORDER BY updatedAt DESC LIMIT 1") { it.bindText(1, userId) }
            .firstOrNull()

    override suspend fun getSessions(userId: String): List<AgentChatSessionEntity> =
        sessions("SELECT * FROM agent_chat_sessions WHERE userId = ? ORDER BY updatedAt DESC") { it.bindText(1, userId) }

    override suspend fun getMessagesBySessionId(sessionId: String): List<AgentChatMessageEntity> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare("SELECT * FROM agent_chat_messages WHERE sessionId = ? ORDER BY seq ASC").use { s ->
                s.bindText(1, sessionId)
                val c = listOf("messageId", "sessionId", "seq", "createdAt", "updatedAt", "itemType", "itemJson", "schemaVersion")
                    .map { getColumnIndexOrThrow(s, it) }
                val list = ArrayList<AgentChatMessageEntity>()
                while (s.step()) {
                    list.add(
                        AgentChatMessageEntity(
                            s.getText(c[0]), s.getText(c[1]), s.getLong(c[2]), s.getLong(c[3]), s.getLong(c[4]),
                            s.getText(c[5]), s.getText(c[6]), s.getLong(c[7]).toInt(),
                        )
                    )
                }
                list
            }
        }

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
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare("SELECT COUNT(*) FROM agent_chat_messages WHERE sessionId = ?").use {
                it.bindText(1, sessionId)
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }

    /** Runs one write statement in a transaction and returns the number of rows it changed. */
    private suspend fun write(sql: String, bind: (SQLiteStatement) -> Unit): Int =
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare(sql).use { bind(it); it.step() }
            conn.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    private suspend fun sessions(sql: String, bind: (SQLiteStatement) -> Unit): List<AgentChatSessionEntity> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare(sql).use { s ->
                bind(s)
                val c = listOf(
                    "sessionId", "userId", "title", "previewText", "createdAt", "updatedAt", "currentStage",
                    "baseConfigJson", "scriptJson", "characterImagesJson", "storyboardImagesJson", "voiceJson",
                    "subtitleStyleJson", "promptScene", "pendingVideoGenerationPrompt", "titleLocked", "schemaVersion"
                ).map { getColumnIndexOrThrow(s, it) }
                fun text(i: Int) = if (s.isNull(c[i])) "" else s.getText(c[i])
                val list = ArrayList<AgentChatSessionEntity>()
                while (s.step()) {
                    list.add(
                        AgentChatSessionEntity(
                            text(0), text(1), text(2), text(3), s.getLong(c[4]), s.getLong(c[5]),
                            if (s.isNull(c[6])) null else s.getText(c[6]),
                            text(7), text(8), text(9), text(10), text(11), text(12), text(13), text(14),
                            s.getLong(c[15]) != 0L, s.getLong(c[16]).toInt(),
                        )
                    )
                }
                list
            }
        }
}
