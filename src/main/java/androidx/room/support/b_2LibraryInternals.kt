// Pieces of androidx.room.support.b_2 that no app file reaches, kept OUT OF THE BUILD for reference:
// kinds 0-2 are the AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase synthetic lambdas
// (library-private methods t/v/y, built only inside the Room library), and the MultiCallback
// constructor (kind 5) that no file calls. Moved verbatim from b_2.kt.
package androidx.room.support

// ---- constructor ----
    /**
     * The MultiCallback argument is never stored. This constructor always selects case 5, so
     * subjectId is only used for logging.
     */
    constructor(callback: MultiCallback, subjectId: Int) : this(subjectId, 5)

// ---- invoke() branches ----
            0 -> {
                // Kinds 0 to 2 differ only in the helper called. Each gets the stored subjectId
                // and the database from p1, which throws if it is not a SupportSQLiteDatabase.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(subjectId, p1 as SupportSQLiteDatabase)
            }
            1 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.v(subjectId, p1 as SupportSQLiteDatabase)
            }
            2 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.y(subjectId, p1 as SupportSQLiteDatabase)
            }
