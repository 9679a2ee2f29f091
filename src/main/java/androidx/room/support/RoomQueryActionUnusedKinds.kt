// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of androidx.room.support.RoomQueryAction.invoke(), moved here verbatim: Room's AutoClosing
// database lambda (AutoClosingRoomOpenHelper internals, library code calling a library-private
// synthetic method), which no file builds; the app's DAOs build opcodes 1-6 (storage.
// ColorInputCallbackImpl), 7 and 8 (DispatchCallback, local files) and 10-12 (CallbackDispatcher2,
// realtime segments).
package androidx.room.support

            /**
             * Only p1 comes from the call, and arg is fixed at construction. A p1 that is not a
             * SupportSQLiteDatabase throws at the cast.
             */
            0 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.C(
                    this.arg,
                    p1 as SupportSQLiteDatabase
                )
            }
