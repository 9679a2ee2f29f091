// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of androidx.room.support.ActionLambda.invoke(), moved here verbatim: Room's AutoClosing
// database update lambda (AutoClosingRoomOpenHelper internals, library code calling a
// library-private synthetic method). No file constructs androidx.room.support.ActionLambda
// (grep "ActionLambda(": the other hits are app.history.ActionLambda).
package androidx.room.support

            /**
             * E takes the values in its own order: table and the stored count first, the database
             * last. Only whereClause and extraArray may be null. The other casts throw on null.
             */
            0 -> {
                val database = event as SupportSQLiteDatabase
                val table = secondary as String
                val values = primary as ContentValues
                val whereClause = tertiary as String?
                @Suppress("UNCHECKED_CAST")
                val extraArray = extra as Array<Any?>?
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.E(table, this.count, values, whereClause, extraArray, database)
            }
