// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.analytics.DanceDownloadTask, moved out verbatim: gms
// measurement's complex-event merger (kind-3 constructor from h7.c, mergeComplexEvent) and its
// event-parcel conversions (toMeasurementBundle, companion fromMeasurement), and a disk cache's
// temp-file commit (kind-5 constructor, commitCacheFile). No app file calls these or builds kinds 3
// or 5 (app callers build kind 1 in app/download3/DownloadCheckTask.kt and kind 4 in
// app/filemanager/FileManager.kt). The kind-2 constructor and toString stay: they compile alone.
// Imports removed with the moved code:
//   import android.database.Cursor
//   import android.database.sqlite.SQLiteException
//   import android.text.TextUtils
//   import android.util.Pair
//   import com.google.android.gms.internal.measurement.zzhr
//   import com.google.android.gms.internal.measurement.zzhs
//   import com.google.android.gms.internal.measurement.zzhw
//   import com.google.android.gms.measurement.internal.zzbe
//   import com.google.android.gms.measurement.internal.zzbg
//   import app.dispatch3.d1
//   import app.dispatch3.l0_2
//   import app.dispatch3.o0_2
//   import app.dispatch3.z3_2
//   import cache.DiskCache
//   import cache.HashUtil
//   import executor.AppExecutors
//   import task.IndexedRunnable
//   import java.io.File
//   import java.io.IOException
//   import java.util.ArrayList
//   import java.util.Objects
//   import java.util.concurrent.locks.ReentrantLock
package app.analytics

// --- from line 104 ---
    /**
     * Kind 3. taskId, context and size later hold the cached main event, its "_eid" and its
     * remaining child count, across calls.
     */
    constructor(measurement: h7.c?) {
        // requireNonNull throws a NullPointerException on a null measurement, so a kind-3 instance
        // always has an owner.
        kind = 3
        Objects.requireNonNull(measurement)
        owner = measurement
    }
// --- from line 114 ---
    /**
     * Kind 5. size is the cache generation at write time, context the DiskCache, owner the temp
     * file, and taskId the key.
     */
    constructor(size: Long, cache: DiskCache?, file: File?, key: String?) {
        kind = 5
        this.size = size
        context = cache
        owner = file
        taskId = key
    }
// --- from line 156 ---
    fun commitCacheFile() {
        val cache = context as DiskCache
        // The generation is read before the rename, so a write that is stale at this point is
        // deleted without touching the cache directory.
        val generation = cache.generation.get()
        val file = owner as File
        // An older write than the current cache generation is discarded
        if (size < generation) {
            file.delete()
            return
        }
        val directory = cache.directory
        // The key is encoded as UTF-8 before hashing, so the same key gives the same name on every
        // device.
        val bytes = (taskId as String).toByteArray(Charsets.UTF_8)
        // The file name is the MD5 of the UTF-8 key, so any key maps to a fixed-length name.
        val name = HashUtil.digest(
            "MD5",
            bytes,
        )
        // If the rename fails the temp file is removed, so no orphan is left behind.
        if (!file.renameTo(File(directory, name))) {
            file.delete()
        }
        // Only the cleanup flag is guarded by the lock. The rename above runs outside it.
        val reentrantLock: ReentrantLock = cache.lock
        reentrantLock.lock()
        try {
            // Under the lock, at most one cleanup task is queued until the flag is reset.
            if (!cache.cleanupScheduled) {
                cache.cleanupScheduled = true
                AppExecutors.io().execute(
                    IndexedRunnable(cache, 13),
                )
            }
        } finally {
            reentrantLock.unlock()
        }
    }
// --- from line 230 ---
    /**
     * Merges an "_ep" extra-parameter event with its stored main event, or stores a new
     * complex main event; returns null when the event has to be dropped.
     */
    fun mergeComplexEvent(event: zzhs, appId: String?): zzhs? {
        // eventName and params are replaced for "_ep" events, then rebuilt into a copy of the
        // event.
        var eventName: String? = event.zzd()
        // params starts as the event's own list. For "_ep" events it is replaced below only when
        // the main event adds something.
        var params = event.zza() as List<zzhw>
        val measurement = owner as h7.c
        val utils = measurement.f
        utils.i0()
        val eidParam = o0_2.p(event, "_eid")
        // An event without "_eid" skips all merging and is rebuilt with its own name and params.
        val eventId = (if (eidParam == null) null else o0_2.w(eidParam)) as Long?
        if (eventId != null) {
            val scope = measurement.a as d1
            // An "_ep" event carries extra params for the main event it names in "_en".
            if (eventName == "_ep") {
                utils.i0()
                val nameParam = o0_2.p(event, "_en")
                eventName = (if (nameParam == null) null else o0_2.w(nameParam)) as String?
                if (TextUtils.isEmpty(eventName)) {
                    val logger = scope.f
                    d1.l(logger)
                    logger.k.b(eventId, "Extra parameter without an event name. eventId")
                    return null
                }
                val mainUtils = measurement.f
                // The main event is loaded from the database only when none is cached or the
                // cached "_eid" differs. Otherwise the in-memory copy and its count are reused.
                if ((taskId as zzhs?) == null || (context as Long?) == null || eventId != (context as Long)) {
                    val db = utils.c_3
                    z3_2.S(db)
                    val dbScope = db.a as d1
                    db.g()
                    db.h()
                    var cursor: Cursor? = null
                    var pair: Pair<zzhs, Long>? = null
                    try {
                        // Both values are bound as arguments. The query is limited to this app and
                        // this "_eid".
                        cursor = db.Y().rawQuery(
                            "select main_event, children_to_process from main_event_params where app_id=? and event_id=?",
                            arrayOf(appId, eventId.toString()),
                        )
                        if (!cursor.moveToFirst()) {
                            val logger = dbScope.f
                            d1.l(logger)
                            logger.r.a("Main event not found")
                        } else {
                            val blob = cursor.getBlob(0)
                            val childCount = cursor.getLong(1)
                            try {
                                val mainEvent = (o0_2.U(zzhs.zzk(), blob) as zzhr).zzbc() as zzhs
                                pair = Pair.create(mainEvent, childCount)
                            } catch (e: IOException) {
                                val logger = dbScope.f
                                d1.l(logger)
                                logger.j.d("Failed to merge main event. appId, eventId", l0_2.p(appId), eventId, e)
                            }
                        }
                    } catch (e: SQLiteException) {
                        val logger = dbScope.f
                        d1.l(logger)
                        logger.j.b(e, "Error selecting main event")
                    } finally {
                        // The cursor is closed on every path, including a parse failure or a query
                        // error.
                        cursor?.close()
                    }
                    val first = pair?.first
                    // A missing row, a query error or a parse failure all lead here, and the
                    // extra-param event is dropped.
                    if (pair == null || first == null) {
                        val logger = scope.f
                        d1.l(logger)
                        logger.k.c("Extra parameter without existing main event. eventName, eventId", eventName, eventId)
                        return null
                    }
                    // The cache is refreshed from the stored row. context is taken from the main
                    // event's own "_eid", not from the incoming event.
                    taskId = first
                    size = pair.second
                    mainUtils.i0()
                    context = o0_2.q(taskId as zzhs, "_eid") as Long?
                }
                // Each extra-param event uses up one child. At zero or below, all stored main
                // events for the app are deleted. Otherwise the lowered count is saved.
                size -= 1L
                if (size <= 0L) {
                    val db = mainUtils.c_3
                    z3_2.S(db)
                    db.g()
                    val dbScope = db.a as d1
                    val logger = dbScope.f
                    d1.l(logger)
                    logger.r.b(appId, "Clearing complex main event info. appId")
                    try {
                        // The in-memory main event and its "_eid" are kept after this delete. A
                        // later "_ep" with the same "_eid" still merges from memory and lowers the
                        // count further.
                        db.Y().execSQL("delete from main_event_params where app_id=?", arrayOf(appId))
                    } catch (e: SQLiteException) {
                        val errorLogger = dbScope.f
                        d1.l(errorLogger)
                        errorLogger.j.b(e, "Error clearing complex main event")
                    }
                } else {
                    val db = mainUtils.c_3
                    z3_2.S(db)
                    // The lowered count is stored together with the main event, so a reload after
                    // the cache changes resumes from this count.
                    db.A(appId, eventId, size, taskId as zzhs)
                }
                val extraParams = ArrayList<zzhw>()
                for (param in (taskId as zzhs).zza() as List<zzhw>) {
                    mainUtils.i0()
                    // Only main-event params that the event does not already have are copied. The
                    // event's own values win, and the main ones come first in the list.
                    if (o0_2.p(event, param.zzb()) == null) {
                        extraParams.add(param)
                    }
                }
                if (extraParams.isNotEmpty()) {
                    // The main-only params come first, followed by all of the event's own params.
                    // For example, main {a, b} and event {b, c} give [a, b(event), c].
                    extraParams.addAll(params)
                    params = extraParams
                } else {
                    val logger = scope.f
                    d1.l(logger)
                    logger.k.b(eventName, "No unique parameters in main event. eventName")
                }
            } else {
                // A main event with "_eid" is cached in memory. It is stored only when "_epc" is
                // positive; a missing "_epc" counts as 0.
                context = eventId
                taskId = event
                utils.i0()
                // The "_epc" value is the number of "_ep" events expected for this main event. The
                // main event itself passes through unchanged below.
                size = (o0_2.q(event, "_epc") ?: 0L) as Long
                if (size <= 0L) {
                    val logger = scope.f
                    d1.l(logger)
                    logger.k.b(eventName, "Complex event with zero extra param count. eventName")
                } else {
                    val db = utils.c_3
                    z3_2.S(db)
                    db.A(appId, eventId, size, event)
                }
            }
        }
        // The result is a rebuilt copy. For "_ep" events it carries the main event's name from
        // "_en" instead of "_ep".
        val builder = event.zzcl() as zzhr
        builder.zzl(eventName)
        builder.zzi()
        builder.zzh(params)
        return builder.zzbc() as zzhs
    }
// --- from line 404 ---
    fun toMeasurementBundle(): zzbg {
        // The Bundle is copied, so the returned event does not share the stored one.
        val bundle = Bundle(
            owner as Bundle,
        )
        // taskId, context and size go into the event's name, origin and timestamp fields,
        // mirroring the mapping in fromMeasurement.
        val zzbeVar = zzbe(bundle)
        return zzbg(
            taskId as String?,
            zzbeVar,
            context as String?,
            size,
        )
    }
// --- from line 511 ---
        @JvmStatic
        fun fromMeasurement(event: zzbg): DanceDownloadTask {
            // The event fields map to the kind-2 constructor: a is the name, c is the origin and d
            // is the timestamp.
            val bundle = event.b.l0()
            val timestamp = event.d
            val origin = event.c
            return DanceDownloadTask(
                bundle,
                event.a,
                origin,
                timestamp,
            )
        }
// --- from line 62 (kind-0 constructor, built by no file) ---
    /**
     * Kind 0. Only owner is set.
     */
    constructor(owner: TaskOwner?) {
        // size is set to 0 explicitly. No other field is set.
        kind = 0
        this.owner = owner
        size = 0L
    }
