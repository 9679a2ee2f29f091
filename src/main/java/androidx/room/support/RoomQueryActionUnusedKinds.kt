// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of androidx.room.support.RoomQueryAction.invoke(), moved here verbatim: Room's AutoClosing
// database lambda (AutoClosingRoomOpenHelper internals, library code calling a library-private
// synthetic method). No file constructs RoomQueryAction at all (grep "RoomQueryAction").
package androidx.room.support

            0 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.C(
                    this.arg,
                    p1 as SupportSQLiteDatabase
                )
            }
