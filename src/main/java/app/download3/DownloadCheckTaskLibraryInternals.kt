// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.download3.DownloadCheckTask, moved out verbatim: gms
// measurement's raw-event batch read (the loadRawEvents property) and the two kind-3 constructors
// taking a MeasurementStore and an app id. No app file calls these or builds kind 3 (the app's
// only caller, app/download3/DownloadTips.kt, builds kinds 0 and 2 with an activity, a
// FileSelectCallback and a file size).
// Imports removed with the moved code:
//   import android.database.Cursor
//   import android.database.sqlite.SQLiteException
//   import com.google.android.gms.internal.measurement.zzhr
//   import com.google.android.gms.internal.measurement.zzhs
//   import app.dispatch3.MeasurementAppContext
//   import app.dispatch3.MeasurementBatchWorker
//   import app.dispatch3.MeasurementLogger
//   import measurement.MeasurementStore
//   import measurement.RawEvent
//   import java.io.IOException
//   import java.util.Collections
//   import java.util.Objects
package app.download3

    // Reads up to 1000 raw events of the app after lastRowId and advances lastRowId
    val loadRawEvents: List<RawEvent>
        get() {
            val paramBackendEvent = source as MeasurementStore
            val paramString = owner as String
            val mAppId: String = paramString
            val arrayList = ArrayList<RawEvent>()
            val strArr = arrayOfNulls<String>(2)
            val str = lastRowId.toString()
            strArr[0] = mAppId
            strArr[1] = str
            // The list starts as the collecting list, so if the query throws partway, the rows
            // already read are still returned.
            var list: List<RawEvent> = arrayList
            var cursor: Cursor? = null
            try {
                // Rows come in rowid order and at most 1000 per call, so lastRowId ends at the
                // highest rowid returned and the next call continues from there.
                cursor = paramBackendEvent.database()
                    .query(
                        "raw_events",
                        arrayOf(
                            "rowid",
                            "name",
                            "timestamp",
                            "metadata_fingerprint",
                            "data",
                            "realtime"
                        ),
                        "app_id = ? and rowid > ?",
                        strArr,
                        null,
                        null,
                        "rowid",
                        "1000"
                    )
                if (cursor.moveToFirst()) {
                    do {
                        var z = false
                        val rowId = cursor.getLong(0)
                        // Column 3 is metadata_fingerprint. The row's timestamp column, index 2,
                        // is set on the builder further down.
                        val timestamp = cursor.getLong(3)
                        // Only a realtime value of exactly 1 sets the flag. Any other value,
                        // including 0, leaves it false.
                        if (cursor.getLong(5) == 1L) {
                            z = true
                        }
                        val blob = cursor.getBlob(4)
                        // lastRowId advances even when the blob then fails to parse, so an
                        // unreadable row is not read again.
                        if (rowId > lastRowId) {
                            lastRowId = rowId
                        }
                        val builder: zzhr
                        try {
                            builder = MeasurementBatchWorker.parseFrom(
                                zzhs.zzk(), blob
                            ) as zzhr
                        } catch (e: IOException) {
                            val logger: MeasurementLogger =
                                (paramBackendEvent.context as MeasurementAppContext).logger
                            MeasurementAppContext.checkInitialized(logger)
                            logger.errorLog.error(
                                "Data loss. Failed to merge raw event. appId",
                                MeasurementLogger.safe(mAppId), e
                            )
                            // A row that cannot be parsed is logged and skipped; the rest of the
                            // batch is still read.
                            continue
                        }
                        var string = cursor.getString(1)
                        if (string == null) {
                            // A null event name is stored as an empty string.
                            string = ""
                        }
                        builder.zzl(string)
                        builder.zzo(cursor.getLong(2))
                        arrayList.add(
                            RawEvent(
                                rowId.toLong(),
                                timestamp,
                                z,
                                builder.zzbc() as zzhs
                            )
                        )
                    } while (cursor.moveToNext())
                } else {
                    // No matching rows gives an empty list; a read of 1000 rows leaves more to
                    // fetch on the next call.
                    list = Collections.emptyList()
                }
            } catch (e2: SQLiteException) {
                val logger2: MeasurementLogger =
                    (paramBackendEvent.context as MeasurementAppContext).logger
                MeasurementAppContext.checkInitialized(logger2)
                logger2.errorLog.error(
                    "Data loss. Error querying raw events batch. appId",
                    MeasurementLogger.safe(mAppId), e2
                )
            } finally {
                // The cursor is closed on every path, including after an SQLiteException or a row
                // that fails to parse.
                cursor?.close()
            }
            return list
        }

    /**
     * Kind 3 with lastRowId -1 reads raw events from the first row.
     */
    constructor(backendEvent: MeasurementStore, mAppId: String) : this(
        mAppId, backendEvent, -1L, 3
    ) {
        // These checks run only after the delegated constructor has already stored the values.
        Objects.requireNonNull(backendEvent)
        com.google.android.gms.common.internal.c0_2.d(mAppId)
    }

    /**
     * Kind 3 starts from -1 here as well. The query below then replaces it with the row found for
     * the given timestamp.
     */
    constructor(backendEvent: MeasurementStore, mAppId: String, RowId: Long) : this(
        mAppId,
        backendEvent,
        -1L,
        3
    ) {
        Objects.requireNonNull(backendEvent)
        com.google.android.gms.common.internal.c0_2.d(mAppId)
        // Starts after the newest row older than the given timestamp, so only events at or after
        // it are read; with no such row the value is -1.
        lastRowId = backendEvent.queryLong(
            -1, "select rowid from raw_events where app_id = ? and timestamp < ? order by rowid desc limit 1",
            arrayOf(mAppId, RowId.toString())
        )
    }
