// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kind 0 of androidx.room.e_2.invoke(), moved here verbatim: Room's raw-query lambda
// (RoomRawQuery internals, library code calling a library-private synthetic method). No file in the
// tree builds e_2 at all (grep "e_2(" and "room.e_2": only the class itself).
package androidx.room

            /**
             * value must be a non-null SQLiteStatement. Anything else throws before the delegate
             * is used.
             */
            0 -> {
                val receiver = value as SQLiteStatement
                RoomRawQuery.b(delegate, receiver)
            }
