// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of androidx.sqlite.db.framework.b_2.invoke(), moved here verbatim: Room's cursor factory
// (FrameworkSQLiteDatabase internals, library code). No file builds b_2 with kind 0 (the one caller,
// ToolsChatDemoActivity, builds kind 1).
package androidx.sqlite.db.framework

            0 -> {

                // These four casts allow null, so nulls pass through to q. Only b must be a
                // non-null SupportSQLiteQuery.
                val database = p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?

                return FrameworkSQLiteDatabase.q(
                    b as SupportSQLiteQuery,
                    database,
                    driver,
                    editTable,
                    query
                )
            }

