/*
 * Sets the title, the title lock flag and updatedAt of one agent_chat_sessions row, matched by
 * sessionId, on the connection passed to invoke. It returns the changed-row count as an Integer
 * and leaves the other session columns untouched.
 */
package app.database;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SessionTitleUpdate implements kotlin.jvm.functions.Function1 {

    public final String title;
    public final boolean titleLocked;
    public final long updatedAt;
    public final String sessionId;

    public SessionTitleUpdate(String title, boolean titleLocked, long updatedAt, String sessionId) {
        this.title = title;
        this.titleLocked = titleLocked;
        this.updatedAt = updatedAt;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The lock flag is stored as integer 1 or 0.
        int titleLocked = this.titleLocked ? 1 : 0;
        long updatedAt = this.updatedAt;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare("\n        UPDATE agent_chat_sessions SET\n            title = ?,\n            titleLocked = ?,\n            updatedAt = ?\n        WHERE sessionId = ?\n        ");
        try {
            // A null title binds NULL, which clears the stored title.
            if (this.title == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, this.title);
            }
            _stmt.bindLong(2, titleLocked);
            _stmt.bindLong(3, updatedAt);
            // A null sessionId matches no row, so invoke returns 0.
            if (this.sessionId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindText(4, this.sessionId);
            }
            _stmt.step();
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            _stmt.close();
        }
    }
}
