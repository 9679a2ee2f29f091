package androidx.room

import androidx.sqlite.SQLiteConnection

/**
 * Wraps a no-argument function; kind 0 expects a SQLiteConnection, any other kind ignores the
 * argument.
 */
class d(val kind: Int, val delegate: () -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Transaction body run on the connection: the connection itself is not used.
                value as SQLiteConnection
                delegate.invoke()
            }
            else -> delegate.invoke()
        }
    }
}
