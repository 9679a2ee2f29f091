// Cases 0 and 1 of androidx.room.support.d.invoke, moved here verbatim: Room's AutoClosing
// database lambdas (AutoClosingRoomOpenHelper internals, library code calling library-private
// synthetic methods). No file of the app builds d with these codes; the app's own codes 2-15 (the
// single-key lookups and deletes of its task tables) stay in d. Imports they used:
// androidx.sqlite.db.SupportSQLiteDatabase. This file is not compiled and stays out of the build.
package androidx.room.support;

            case 0:
                // Codes 0 and 1 pass the id and handle on unchanged, and their result is returned
                // as is.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.o(fileId, (SupportSQLiteDatabase) supportSQLiteDatabase);
            /**
             * Code 1 differs from 0 only in the helper called. A handle that is not a
             * SupportSQLiteDatabase throws ClassCastException in either case.
             */
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(fileId, (SupportSQLiteDatabase) supportSQLiteDatabase);
