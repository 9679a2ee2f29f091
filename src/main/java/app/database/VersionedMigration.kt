/*
 * A Room migration whose SQL is chosen by its own version field, independent of the start and end
 * versions it reports to Room. migrate declares a local addColumn helper and then runs a single
 * branch of a when on version. Most branches add NOT NULL columns with defaults; others create
 * tables and, in branch 4, indexes. Branches that alter a table need the branch that creates it to
 * have run earlier, for example 14 before 1 and 15 before 2. Any version outside 0 to 17 takes the
 * else branch.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * startVersion and endVersion go to Room's Migration, while version alone selects the SQL, so two
 * instances with the same version run identical statements whatever their start and end versions.
 */
class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int
) : Migration(startVersion, endVersion) {
    /**
     * Statements run in order through execSQL. A failing statement throws out of migrate, so later
     * statements in that branch are not run.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // defaultValue is pasted into the SQL as is, so text defaults must carry their own quotes
        // ("''") and numbers are passed bare ("0"). SQLite requires a non-null default when a NOT
        // NULL column is added to an existing table, and every existing row receives that default.
        fun addColumn(tableName: String, columnName: String, columnType: String, defaultValue: String) {
            // For example, addColumn("local_files", "uploadType", "INTEGER", "0") produces ALTER
            // TABLE local_files ADD COLUMN uploadType INTEGER NOT NULL DEFAULT 0. Adding a column
            // that already exists fails with a duplicate column error.
            database.execSQL("ALTER TABLE $tableName ADD COLUMN $columnName $columnType NOT NULL DEFAULT $defaultValue")
        }
        when (version) {
            // Adds three columns to video_translate_tasks, a table that branch 14 creates.
            1 -> {
                addColumn(
                    "video_translate_tasks",
                    "eliminationBoxs",
                    "TEXT",
                    "''"
                )
                addColumn(
                    "video_translate_tasks",
                    "modelType",
                    "INTEGER",
                    "0"
                )
                addColumn(
                    "video_translate_tasks",
                    "videoSlowDown",
                    "INTEGER",
                    "0"
                )
            }
            // These two columns go into ai_subtitle_tasks, the table created by branch 15.
            2 -> {
                // subtitleElimination added to ai_subtitle_tasks
                addColumn(
                    "ai_subtitle_tasks",
                    "subtitleElimination",
                    "INTEGER",
                    "0"
                )
                addColumn(
                    "ai_subtitle_tasks",
                    "eliminationBoxs",
                    "TEXT",
                    "''"
                )
            }
            3 -> {
                // modelType added to ai_subtitle_tasks
                addColumn(
                    "ai_subtitle_tasks",
                    "modelType",
                    "INTEGER",
                    "0"
                )
            }
            // Creates the agent chat session and message tables with IF NOT EXISTS, so running the
            // branch again leaves existing tables in place.
            4 -> {
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS agent_chat_sessions (
                        sessionId TEXT NOT NULL PRIMARY KEY,
                        userId TEXT NOT NULL,
                        title TEXT NOT NULL,
                        previewText TEXT NOT NULL,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        currentStage TEXT,
                        baseConfigJson TEXT NOT NULL,
                        scriptJson TEXT NOT NULL,
                        characterImagesJson TEXT NOT NULL,
                        storyboardImagesJson TEXT NOT NULL,
                        voiceJson TEXT NOT NULL,
                        subtitleStyleJson TEXT NOT NULL,
                        schemaVersion INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
                // Each message row points at its session. When SQLite enforces foreign keys,
                // deleting a session also deletes its messages.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS agent_chat_messages (
                        messageId TEXT NOT NULL PRIMARY KEY,
                        sessionId TEXT NOT NULL,
                        seq INTEGER NOT NULL,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        itemType TEXT NOT NULL,
                        itemJson TEXT NOT NULL,
                        schemaVersion INTEGER NOT NULL,
                        FOREIGN KEY(sessionId) REFERENCES agent_chat_sessions(sessionId) ON DELETE CASCADE
                    )
                    """.trimIndent()
                )
                // This composite index supports reading one session's messages ordered by seq. The
                // next two indexes cover ordering by updatedAt within a session and within a user.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_agent_chat_messages_sessionId_seq` ON `agent_chat_messages`(`sessionId`, `seq`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_agent_chat_messages_sessionId_updatedAt` ON `agent_chat_messages`(`sessionId`, `updatedAt`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_agent_chat_sessions_userId_updatedAt` ON `agent_chat_sessions`(`userId`, `updatedAt`)")
            }
            5 -> {
                addColumn(
                    "agent_chat_sessions",
                    "pendingVideoGenerationPrompt",
                    "TEXT",
                    "''"
                )
            }
            6 -> {
                addColumn(
                    "agent_chat_sessions",
                    "promptScene",
                    "TEXT",
                    "''"
                )
            }
            7 -> {
                addColumn(
                    "agent_chat_sessions",
                    "titleLocked",
                    "INTEGER",
                    "0"
                )
            }
            // id is an INTEGER PRIMARY KEY and so acts as the rowid. Unlike branch 4, there is no
            // IF NOT EXISTS, so this fails if the table already exists.
            8 -> {
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS subtitle_remove_tasks (
                        id INTEGER PRIMARY KEY NOT NULL,
                        userId TEXT NOT NULL,
                        fileId INTEGER NOT NULL,
                        removeModelType INTEGER NOT NULL,
                        removeItems TEXT NOT NULL
                    )
                    """.trimIndent()
                )
            }
            // These adds run one by one. If one fails, the columns added before it stay added
            // unless the caller rolls back the transaction.
            9 -> {
                addColumn("video_translate_tasks", "recognitionType", "INTEGER", "0")
                addColumn("video_translate_tasks", "voiceType", "INTEGER", "0")
                addColumn("video_translate_tasks", "cloneLevel", "INTEGER", "0")
            }
            10 -> {
                addColumn("local_files", "uploadType", "INTEGER", "0")
            }
            11 -> {
                addColumn("local_files", "convertToText", "INTEGER", "0")
                addColumn("local_files", "summaryType", "INTEGER", "0")
                addColumn("local_files", "multiSpeaker", "INTEGER", "0")
                addColumn("local_files", "polishType", "INTEGER", "0")
            }
            12 -> {
                addColumn("local_files", "keyPoints", "TEXT", "''")
            }
            13 -> {
                addColumn("local_files", "createTask", "INTEGER", "0")
                addColumn("local_files", "fileTaskType", "INTEGER", "0")
            }
            // The raw string is not trimmed, which SQLite tolerates. CREATE TABLE without IF NOT
            // EXISTS throws if video_translate_tasks is already present.
            14 -> {
                database.execSQL("""
                    CREATE TABLE video_translate_tasks (
                        id INTEGER PRIMARY KEY NOT NULL,
                        userId TEXT NOT NULL,
                        fileId INTEGER NOT NULL,
                        originLang TEXT NOT NULL,
                        targetLang TEXT NOT NULL,
                        voice TEXT NOT NULL,
                        speechRate REAL NOT NULL,
                        volume INTEGER NOT NULL,
                        isTruncationTime INTEGER NOT NULL,
                        speakerIdentification INTEGER NOT NULL
                    )
                """)
            }
            // Creates ai_subtitle_tasks, which branches 2 and 3 later extend.
            15 -> {
                database.execSQL("""
                    CREATE TABLE ai_subtitle_tasks (
                        id INTEGER PRIMARY KEY NOT NULL,
                        userId TEXT NOT NULL,
                        fileId INTEGER NOT NULL,
                        language TEXT NOT NULL,
                        truncatedAt INTEGER NOT NULL,
                        taskId TEXT NOT NULL
                    )
                """)
            }
            // Five INTEGER columns all default to 0, so existing rows get a box at (0, 0) with
            // zero width and height.
            16 -> {
                // subtitleElimination and its box added to video_translate_tasks
                addColumn("video_translate_tasks","subtitleElimination","INTEGER", "0")
                addColumn("video_translate_tasks","boxX","INTEGER", "0")
                addColumn("video_translate_tasks","boxY","INTEGER", "0")
                addColumn("video_translate_tasks","boxWidth","INTEGER", "0")
                addColumn("video_translate_tasks","boxHeight","INTEGER", "0")
            }

            // Has the same shape as ai_subtitle_tasks but without truncatedAt. Like branches 14
            // and 15, it has no IF NOT EXISTS.
            17 -> {
                database.execSQL("""
                    CREATE TABLE ai_realtime_stt_tasks (
                        id INTEGER PRIMARY KEY NOT NULL,
                        userId TEXT NOT NULL,
                        fileId INTEGER NOT NULL,
                        language TEXT NOT NULL,
                        taskId TEXT NOT NULL
                    )
                """)
            }

            // Alters realtime_unsaved_segments, the table the else branch creates, so that branch
            // must have run first. Existing rows get an empty userId.
            0 -> {
                database.execSQL("ALTER TABLE realtime_unsaved_segments ADD COLUMN userId TEXT NOT NULL DEFAULT ''")
            }

            else -> {
                // Create table to save unsaved realtime segments
                database.execSQL("""
                    CREATE TABLE realtime_unsaved_segments (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        task_id TEXT NOT NULL,
                        segments_json TEXT NOT NULL,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL
                    )
                """)
            }
        }
    }
}
