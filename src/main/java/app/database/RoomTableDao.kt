package app.database

import androidx.room.RoomDatabase
import androidx.room.support.d
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Shared body of the hand-written Room DAOs of one table: INSERT OR REPLACE through
 * [MultiEntityInsertAdapter] ([insertKind]), delete and update by primary key through
 * [EntityDeleteUpdateAdapter] ([deleteKind], deleteKind + 1), and row queries read by [readRow].
 */
abstract class RoomTableDao<T : Any>(
    @JvmField protected val db: RoomDatabase,
    @JvmField protected val table: String,
    insertKind: Int,
    deleteKind: Int,
) {
    private val insertAdapter = MultiEntityInsertAdapter(insertKind)
    private val deleteAdapter = EntityDeleteUpdateAdapter(deleteKind)
    /**
     * Update always uses the kind right after deleteKind, so a subclass passes one delete kind and
     * its update adapter must be the next number.
     */
    private val updateAdapter = EntityDeleteUpdateAdapter(deleteKind + 1)

    /** Builds one entity from the current row; [col] gives a column's index by name. */
    protected abstract fun readRow(s: SQLiteStatement, col: (String) -> Int): T

    /**
     * Writes run with read-only false inside a transaction; query below runs read-only and outside
     * one.
     */
    suspend fun insert(entity: T): Long =
        performSuspending(db, false, true) { conn: SQLiteConnection -> insertAdapter.insertAndReturnId(conn, entity) }

    suspend fun update(entity: T) {
        performSuspending(db, false, true) { conn: SQLiteConnection -> updateAdapter.handle(conn, entity) }
    }

    suspend fun delete(entity: T) {
        performSuspending(db, false, true) { conn: SQLiteConnection -> deleteAdapter.handle(conn, entity) }
    }

    /** Rows of the table where [column] equals [value] (Long or String). */
    protected suspend fun findBy(column: String, value: Any, orderBy: String = ""): List<T> =
        query("SELECT * FROM $table WHERE $column = ?$orderBy") { bindValue(it, 1, value) }

    protected suspend fun deleteBy(column: String, value: Any) {
        performSuspending(db, false, true) { conn: SQLiteConnection ->
            conn.prepare("DELETE FROM $table WHERE $column = ?").use { bindValue(it, 1, value); it.step() }
        }
    }

    /**
     * use closes the prepared statement even when bind or readRow throws.
     */
    protected suspend fun query(sql: String, bind: (SQLiteStatement) -> Unit): List<T> =
        performSuspending(db, true, false) { conn: SQLiteConnection ->
            conn.prepare(sql).use { s ->
                bind(s)
                val indices = HashMap<String, Int>()
                // Each column name is looked up once per query and cached, so readRow can ask by
                // name on every row; an unknown name throws.
                val col = { name: String -> indices.getOrPut(name) { getColumnIndexOrThrow(s, name) } }
                val list = ArrayList<T>()
                while (s.step()) list.add(readRow(s, col))
                list
            }
        }

    /** Runs one of the app's single-key statements ([d]: the key, then its operation code). */
    protected suspend fun run(statement: d, readOnly: Boolean): Any? =
        performSuspending(db, readOnly, !readOnly) { conn: SQLiteConnection -> statement.invoke(conn) }

    protected fun bindValue(s: SQLiteStatement, index: Int, value: Any) {
        // Anything that is not a String must be a Number and is bound as a long, so a Double loses
        // its fraction and any other type throws ClassCastException.
        if (value is String) s.bindText(index, value) else s.bindLong(index, (value as Number).toLong())
    }

    /**
     * A NULL column reads as an empty string, so a reader cannot tell NULL from "".
     */
    protected fun SQLiteStatement.text(i: Int): String = if (isNull(i)) "" else getText(i)
    /**
     * The long is narrowed to Int; a value outside Int range wraps, e.g. 4294967297 becomes 1.
     */
    protected fun SQLiteStatement.int(i: Int): Int = getLong(i).toInt()
}
