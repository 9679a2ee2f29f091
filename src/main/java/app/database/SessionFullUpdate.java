/*
 * Overwrites every listed column of one agent_chat_sessions row, found by sessionId, with values
 * captured at construction, and reports how many rows changed. Given an open SQLiteConnection,
 * invoke prepares the UPDATE, binds its 17 placeholders and steps it once. It closes the statement
 * in a finally block, so the statement is released even when binding or stepping throws. The
 * result is an Integer from SQLiteConnectionUtil.getTotalChangedRows: 1 when a row with that
 * sessionId exists, 0 when none does.
 */
package app.database;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implements Kotlin's one-argument function type, so it can be passed where a block taking a
 * connection and returning a value is expected. The argument must be an SQLiteConnection, or the
 * cast in invoke fails.
 */
public final class SessionFullUpdate implements kotlin.jvm.functions.Function1 {

    public final String title;
    public final String userId;
    public final String previewText;
    public final long createdAt;
    public final long updatedAt;
    public final String currentStage;
    public final String baseConfigJson;
    public final String scriptJson;
    public final String characterImagesJson;
    public final String storyboardImagesJson;
    public final String voiceJson;
    public final String subtitleStyleJson;
    public final String promptScene;
    public final String pendingVideoGenerationPrompt;
    public final boolean titleLocked;
    public final int schemaVersion;
    public final String sessionId;

    /**
     * The parameter order differs from both the field order and the SQL column order. Here
     * currentStage comes before the timestamps, but in the statement it comes after them. Here
     * sessionId sits before titleLocked and schemaVersion, but it binds last. Pass arguments by
     * this signature, not by the SET list.
     */
    public SessionFullUpdate(String userId, String title, String previewText, String currentStage, long createdAt, long updatedAt, String baseConfigJson, String scriptJson, String characterImagesJson, String storyboardImagesJson, String voiceJson, String subtitleStyleJson, String promptScene, String pendingVideoGenerationPrompt, String sessionId, boolean titleLocked, int schemaVersion) {
        this.userId = userId;
        this.title = title;
        this.previewText = previewText;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.currentStage = currentStage;
        this.baseConfigJson = baseConfigJson;
        this.scriptJson = scriptJson;
        this.characterImagesJson = characterImagesJson;
        this.storyboardImagesJson = storyboardImagesJson;
        this.voiceJson = voiceJson;
        this.subtitleStyleJson = subtitleStyleJson;
        this.promptScene = promptScene;
        this.pendingVideoGenerationPrompt = pendingVideoGenerationPrompt;
        this.sessionId = sessionId;
        this.titleLocked = titleLocked;
        this.schemaVersion = schemaVersion;
    }

    @Override
    public final Object invoke(Object obj) {
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        // titleLocked is stored as integer 1 or 0 because SQLite has no boolean type.
        int titleLocked = this.titleLocked ? 1 : 0;
        int schemaVersion = this.schemaVersion;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // The newlines and indentation in the SQL text are ignored by SQLite. Placeholders are
        // numbered down the SET list, with 17 for the WHERE.
        SQLiteStatement _stmt = _connection.prepare("\n        UPDATE agent_chat_sessions SET\n            userId = ?,\n            title = ?,\n            previewText = ?,\n            createdAt = ?,\n            updatedAt = ?,\n            currentStage = ?,\n            baseConfigJson = ?,\n            scriptJson = ?,\n            characterImagesJson = ?,\n            storyboardImagesJson = ?,\n            voiceJson = ?,\n            subtitleStyleJson = ?,\n            promptScene = ?,\n            pendingVideoGenerationPrompt = ?,\n            titleLocked = ?,\n            schemaVersion = ?\n        WHERE sessionId = ?\n        ");
        try {
            // Each nullable string is bound as SQL NULL when absent, so a null clears the column.
            // This statement has no way to leave a column unchanged.
            if (this.userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, this.userId);
            }
            if (this.title == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, this.title);
            }
            if (this.previewText == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindText(3, this.previewText);
            }
            _stmt.bindLong(4, createdAt);
            _stmt.bindLong(5, updatedAt);
            if (this.currentStage == null) {
                _stmt.bindNull(6);
            } else {
                _stmt.bindText(6, this.currentStage);
            }
            if (this.baseConfigJson == null) {
                _stmt.bindNull(7);
            } else {
                _stmt.bindText(7, this.baseConfigJson);
            }
            if (this.scriptJson == null) {
                _stmt.bindNull(8);
            } else {
                _stmt.bindText(8, this.scriptJson);
            }
            if (this.characterImagesJson == null) {
                _stmt.bindNull(9);
            } else {
                _stmt.bindText(9, this.characterImagesJson);
            }
            if (this.storyboardImagesJson == null) {
                _stmt.bindNull(10);
            } else {
                _stmt.bindText(10, this.storyboardImagesJson);
            }
            if (this.voiceJson == null) {
                _stmt.bindNull(11);
            } else {
                _stmt.bindText(11, this.voiceJson);
            }
            if (this.subtitleStyleJson == null) {
                _stmt.bindNull(12);
            } else {
                _stmt.bindText(12, this.subtitleStyleJson);
            }
            if (this.promptScene == null) {
                _stmt.bindNull(13);
            } else {
                _stmt.bindText(13, this.promptScene);
            }
            if (this.pendingVideoGenerationPrompt == null) {
                _stmt.bindNull(14);
            } else {
                _stmt.bindText(14, this.pendingVideoGenerationPrompt);
            }
            _stmt.bindLong(15, titleLocked);
            _stmt.bindLong(16, schemaVersion);
            // A null sessionId binds NULL, and sessionId = NULL is never true in SQL. In that case
            // the update touches no rows and invoke returns 0.
            if (this.sessionId == null) {
                _stmt.bindNull(17);
            } else {
                _stmt.bindText(17, this.sessionId);
            }
            // A single step runs the whole UPDATE, since it yields no result rows.
            _stmt.step();
            // The changed-row count is read from the same connection right after the step, so it
            // reflects this UPDATE.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            // Closing in finally releases the prepared statement on both the return path and any
            // exception path.
            _stmt.close();
        }
    }
}
