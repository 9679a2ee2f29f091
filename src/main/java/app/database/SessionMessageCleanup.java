/*
 * Runs one of two session maintenance statements on a given SQLiteConnection, chosen by which
 * constructor built the object. Mode 0 sets a session's updatedAt. Mode 1 deletes that session's
 * messages after a sequence number.
 */
package app.database;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SessionMessageCleanup implements kotlin.jvm.functions.Function1 {

    // 0: touch the session's updatedAt, 1: delete the session's messages past a sequence number.
    public final int mode;
    public final long cutoff;
    public final String sessionId;

    /**
     * The (long, String) order selects mode 0, where cutoff is the new updatedAt value rather than
     * a sequence number.
     */
    public SessionMessageCleanup(long cutoff, String sessionId) {
        this.mode = 0;
        this.cutoff = cutoff;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        long cutoff = this.cutoff;
        String sessionId = this.sessionId;
        switch (mode) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                SQLiteStatement _stmt = _connection.prepare("UPDATE agent_chat_sessions SET updatedAt = ? WHERE sessionId = ?");
                try {
                    // Returns the changed-row count as an Integer, which is 0 when no session has
                    // this id.
                    _stmt.bindLong(1, cutoff);
                    if (sessionId == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, sessionId);
                    }
                    _stmt.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
                } finally {
                    _stmt.close();
                }
            // Example: with cutoff 5, messages with seq 6 and 7 are removed and those with seq 1
            // to 5 stay. A cutoff of 0 removes every message with a positive seq.
            default:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                SQLiteStatement deleteStmt = deleteConnection.prepare("DELETE FROM agent_chat_messages WHERE sessionId = ? AND seq > ?");
                try {
                    if (sessionId == null) {
                        deleteStmt.bindNull(1);
                    } else {
                        deleteStmt.bindText(1, sessionId);
                    }
                    deleteStmt.bindLong(2, cutoff);
                    deleteStmt.step();
                    // This branch returns Kotlin's Unit instead of a count, so callers get no
                    // figure for deleted rows.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    deleteStmt.close();
                }
        }
    }

    /**
     * The (String, long) order selects mode 1, the message delete.
     */
    public SessionMessageCleanup(String sessionId, long cutoff) {
        this.mode = 1;
        this.sessionId = sessionId;
        this.cutoff = cutoff;
    }
}
