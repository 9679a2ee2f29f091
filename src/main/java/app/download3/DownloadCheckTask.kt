package app.download3

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Environment
import android.os.StatFs
import android.util.Log
import androidx.fragment.app.FragmentActivity
import callbacks.ClickCallback
import callbacks.DialogCallback2
import com.pelnemex.common.logger.Logger
import com.google.android.gms.internal.measurement.zzhr
import com.google.android.gms.internal.measurement.zzhs
import com.melvovan.reccloud.R
import app.common.PermissionRequester
import app.common.VipManager
import app.dispatch3.MeasurementAppContext
import app.dispatch3.MeasurementBatchWorker
import app.dispatch3.MeasurementLogger
import measurement.MeasurementStore
import measurement.RawEvent
import app.analytics.DanceDownloadTask
import app.upload.FileTaskUtils
import app.util.ToastUtils
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

/**
 * One class serves several roles picked by kind and constructor: owner and source are cast per
 * use, and lastRowId holds a row id for raw-event reads but a byte size for storage checks.
 */
class DownloadCheckTask private constructor(
    val owner: Any,
    val source: Any,
    var lastRowId: Long,
    val kind: Int
) : ClickCallback, DialogCallback2 {

    override fun onRetry() {
        PermissionRequester.request(
            owner as FragmentActivity,
            3, DownloadCheckTask(owner, source as FileSelectCallback, lastRowId, 1)
        )
    }

    override fun onCancel() {
        when (kind) {
            0 -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    (owner as FragmentActivity).getString(R.string.permiss_confuse_again_save),
                    false
                )
            }

            else -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    (owner as FragmentActivity).getString(R.string.permiss_confuse_again_save),
                    false
                )
            }
        }

    }

    override fun onConfirm() {
        when (kind) {
            0 -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    (owner as FragmentActivity).getString(R.string.question_no),
                    false
                )
            }

            else -> {
                ToastUtils.showToast(
                    owner as FragmentActivity,
                    (owner as FragmentActivity).getString(R.string.question_no),
                    false
                )
            }
        }

    }

    override fun onHide() {
    }

    override fun onDismiss() {
    }

    override fun onClose() {
    }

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
            var list: List<RawEvent> = arrayList
            var cursor: Cursor? = null
            try {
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
                        val timestamp = cursor.getLong(3)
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
                cursor?.close()
            }
            return list
        }

    override fun onCheckStorage() {
        when(kind){
            0->{
                val file =
                    Environment.getExternalStorageDirectory()
                val path = file.absolutePath
                val stat = StatFs(path)
                val availableBlocks = stat.availableBytes
                Log.d(
                    "MemoryInfo",
                    "Available Memory: " + availableBlocks / 1048576 + "MB\n"
                )
                // Here lastRowId is the file size in bytes, checked against free external storage.
                if (availableBlocks >= lastRowId) {
                    (source as FileSelectCallback).onContinue()
                } else {
                    ToastUtils.showToast(
                        owner as FragmentActivity,
                        (owner as FragmentActivity).getString(R.string.check_memory_erro),
                        false
                    )
                }
            }

            else -> {
                val file =
                    Environment.getExternalStorageDirectory()
                val path = file.absolutePath
                val stat = StatFs(path)
                val availableBlocks = stat.availableBytes
                Log.d(
                    "MemoryInfo",
                    "Available Memory: " + availableBlocks / 1048576 + "MB\n"
                )
                if (availableBlocks >= lastRowId) {
                    // 6 credits per started GB; VIP users download up to 100 MB for free
                    val Credit = Ref.LongRef()
                    if (!VipManager.isVip) {
                        val temp = lastRowId.toDouble()
                        if (temp < (1024 * 1024 * 1024).toDouble()) {
                            Credit.element = 6
                        } else {
                            val i = Math.ceil(temp / (1024 * 1024 * 1024))
                            Credit.element = i.toLong() * 6
                        }
                    } else {
                        val temp = lastRowId.toDouble()
                        Credit.element = if (lastRowId <= 100 * 1024 * 1024) {
                            0
                        } else if (temp < (1024 * 1024 * 1024).toDouble()) {
                            6
                        } else {
                            val i = Math.ceil(temp / (1024 * 1024 * 1024))
                            i.toLong() * 6
                        }
                    }
                    Logger.d(
                        "FileDownloadCheckHelper",
                        (lastRowId).toString()
                    )
                    Logger.d(
                        "FileDownloadCheckHelper",
                        (lastRowId).toString()
                    )
                    Logger.d(
                        "FileDownloadCheckHelper",
                        ((lastRowId) / (1024.0 * 1024.0 * 1024.0)).toString()
                    )
                    // A zero cost skips the confirm dialog.
                    if (Credit.element == 0L) {
                        (source as FileSelectCallback).onContinue()
                    } else {
                        FileTaskUtils.confirmCost(
                            Credit.element, DanceDownloadTask(
                                source as FileSelectCallback,
                                lastRowId,
                                owner as FragmentActivity,
                                Credit
                            ),
                            owner as FragmentActivity
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        owner as FragmentActivity,
                        (owner as FragmentActivity).getString(R.string.check_memory_erro),
                        false
                    )
                }
            }
        }
    }

    constructor(mActivity: FragmentActivity,callMainPlar: FileSelectCallback,rowId: Long,kind: Int) : this(mActivity as Any, callMainPlar as Any, rowId, kind) {


    }
    /**
     * Kind 3 with lastRowId -1 reads raw events from the first row.
     */
    constructor(backendEvent: MeasurementStore, mAppId: String) : this(
        mAppId, backendEvent, -1L, 3
    ) {
        Objects.requireNonNull(backendEvent)
        com.google.android.gms.common.internal.c0_2.d(mAppId)
    }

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
}
