package app.analytics

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.measurement.zzhr
import com.google.android.gms.internal.measurement.zzhs
import com.google.android.gms.internal.measurement.zzhw
import com.google.android.gms.measurement.internal.zzbe
import com.google.android.gms.measurement.internal.zzbg
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import app.dispatch3.d1
import app.dispatch3.l0_2
import app.dispatch3.o0_2
import app.dispatch3.z3_2
import api.ErrorHandler
import api.ParseFunction
import api.SuccessHandler
import app.api.VideoApi
import cache.DiskCache
import cache.HashUtil
import callback.ResultCallback
import callback.TaskResultCallback
import app.common.RecCloudUtils
import app.common.SettingManager
import app.common.VipManager
import download.DownloadAction
import download.DownloadLauncher
import download.DownloadRequest
import executor.AppExecutors
import factory.DialogFactory
import http.HttpClient
import kotlin.jvm.internal.Ref
import listener.SaveCallback
import app.observers.ObserverAdapter
import okhttp3.FormBody
import pair.CallbackPair
import app.upload.UserInfoCallback
import request.ApiHelper
import api.http.LiveDataCallback
import task.IndexedRunnable
import tips.PointTipsDialog
import toast.ErrorToast
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock

/**
 * Shared holder whose fields mean different things depending on the constructor;
 * [kind] tells which constructor was used.
 */
class DanceDownloadTask : UserInfoCallback, ResultCallback {

    /**
     * 0 = TaskOwner, 1 = download points check, 2 = measurement event params, 3 = complex event
     * merger, 4 = speech save check, 5 = cache file commit. Each method casts the fields for one
     * kind only.
     */
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    var size: Long = 0L

    @JvmField
    var taskId: Any? = null

    @JvmField
    var context: Any? = null

    /**
     * Kind 0. Only owner is set.
     */
    constructor(owner: TaskOwner?) {
        kind = 0
        this.owner = owner
        size = 0L
    }

    /**
     * Kind 2. Holds a measurement event; toString and toMeasurementBundle read these fields back.
     */
    constructor(bundle: Bundle?, name: String?, origin: String?, timestamp: Long) {
        kind = 2
        taskId = name
        context = origin
        owner = bundle
        this.size = timestamp
    }

    /**
     * Kind 3. taskId, context and size later hold the cached main event, its "_eid" and its
     * remaining child count, across calls.
     */
    constructor(measurement: h7.c?) {
        kind = 3
        Objects.requireNonNull(measurement)
        owner = measurement
    }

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

    /**
     * Kind 1. owner is the point count shown in the download tips.
     */
    constructor(request: DownloadRequest?, size: Long, activity: FragmentActivity?, count: Ref.LongRef?) {
        kind = 1
        taskId = request
        this.size = size
        context = activity
        owner = count
    }

    /**
     * Kind 4. size is the space needed for the save.
     */
    constructor(callback: TaskResultCallback?, size: Long, taskId: String?, lifecycleOwner: LifecycleOwner?) {
        kind = 4
        context = callback
        this.size = size
        this.taskId = taskId
        owner = lifecycleOwner
    }

    /**
     * Any user info failure is forwarded as error -28, with the original code as the second
     * argument.
     */
    override fun onError(code: Int, errorId: Int, message: String) {
        (context as TaskResultCallback).onError(-28, code, message)
    }

    fun commitCacheFile() {
        val cache = context as DiskCache
        val generation = cache.generation.get()
        val file = owner as File
        // An older write than the current cache generation is discarded
        if (size < generation) {
            file.delete()
            return
        }
        val directory = cache.directory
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

    override fun onUserInfo(userInfo: UserRecCloudInfo, points: Long) {
        val count = (owner as Ref.LongRef).element
        val request = taskId as DownloadRequest
        val leftAction = DownloadAction(request, 0)
        val rightAction = DownloadAction(request, 1)
        val activity = context as FragmentActivity
        val string = activity.getString(R.string.space_down_tips_title, count)
        val string2 = activity.getString(R.string.key_lv_cancle)
        val string3 = activity.getString(R.string.space_down_yes)
        val myPoint = points.toString()
        val bundle = RecCloudUtils.createBundle("title", string, "btnLeftStr", string2)
        bundle.putString("btnRightStr", string3)
        bundle.putString("myPoint", myPoint)
        bundle.putString("dialogType", "Download_NotEnough")
        val tipsDialog = PointTipsDialog()
        tipsDialog.arguments = bundle
        tipsDialog.listener = CallbackPair(10, leftAction, rightAction)
        // The type was just set to "Download_NotEnough", so the user setting decides whether the
        // tips show.
        val dialogType = tipsDialog.dialogType.value as String?
        if (dialogType == "Download_NotEnough") {
            tipsDialog.shouldShow = SettingManager.downloadTipsEnabled
        } else if (dialogType == "Audit_NotEnough") {
            tipsDialog.shouldShow = true
        } else {
            tipsDialog.shouldShow = false
        }
        if (tipsDialog.shouldShow) {
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            tipsDialog.show(supportFragmentManager, "downPointTips")
            return
        }
        // The tips are skipped, so continue as if the right button was pressed
        val listener = tipsDialog.listener
        if (listener != null) {
            (listener.right as DownloadAction).invoke()
        }
    }

    /**
     * Merges an "_ep" extra-parameter event with its stored main event, or stores a new
     * complex main event; returns null when the event has to be dropped.
     */
    fun mergeComplexEvent(event: zzhs, appId: String?): zzhs? {
        // eventName and params are replaced for "_ep" events, then rebuilt into a copy of the
        // event.
        var eventName: String? = event.zzd()
        var params = event.zza() as List<zzhw>
        val measurement = owner as h7.c
        val utils = measurement.f
        utils.i0()
        val eidParam = o0_2.p(event, "_eid")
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
                        db.Y().execSQL("delete from main_event_params where app_id=?", arrayOf(appId))
                    } catch (e: SQLiteException) {
                        val errorLogger = dbScope.f
                        d1.l(errorLogger)
                        errorLogger.j.b(e, "Error clearing complex main event")
                    }
                } else {
                    val db = mainUtils.c_3
                    z3_2.S(db)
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
        val builder = event.zzcl() as zzhr
        builder.zzl(eventName)
        builder.zzi()
        builder.zzh(params)
        return builder.zzbc() as zzhs
    }

    override fun onSpaceChecked(freeSpace: Long, fileSize: Long) {
        val vip = VipManager.isVip
        val activity = context as FragmentActivity
        if (!vip) {
            // 104857600 bytes is 100 MiB. Non-VIP users get the VIP dialog when size is at or
            // under this, and a direct launch when it is larger.
            if (size <= 104857600L) {
                val dialog = DialogFactory.createVipDialog(
                    activity.getString(R.string.down_buy_vip_note),
                    null,
                    activity.getString(R.string.mine_vip_active_now),
                    0L,
                    false,
                    "Space",
                    "Other",
                    "none",
                    "vip_locked",
                    52,
                )
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                dialog.show(supportFragmentManager, "down")
                return
            }
            DownloadLauncher.launch(activity, fileSize)
            return
        }
        DownloadLauncher.launch(activity, fileSize)
    }

    fun toMeasurementBundle(): zzbg {
        // The Bundle is copied, so the returned event does not share the stored one.
        val bundle = Bundle(
            owner as Bundle,
        )
        val zzbeVar = zzbe(bundle)
        return zzbg(
            taskId as String?,
            zzbeVar,
            context as String?,
            size,
        )
    }

    override fun onFail(
        code: Int,
        message: String,
    ) {
        ErrorToast.showError(context as FragmentActivity, code, null)
    }

    override fun onSuccess(data: Any?) {
        val userRecCloudInfo = data as UserRecCloudInfo
        // A remaining count below 1 fails with -26. Free space below size fails with -27. Either
        // way the save request is never sent.
        val remaining = RecCloudUtils.remainingCount(userRecCloudInfo, RecCloudUtils.readCount(userRecCloudInfo, "t"))
        val callback = context as TaskResultCallback
        if (remaining < 1L) {
            callback.onError(
                -26,
                0,
                "check_num",
            )
            return
        }
        if (RecCloudUtils.freeSpace(userRecCloudInfo, ApiHelper.totalSpace(userRecCloudInfo)) < size) {
            callback.onError(
                -27,
                0,
                "check_space",
            )
            return
        }
        val api = VideoApi
        val saveCallback = SaveCallback(callback, 6)
        val taskId = taskId as String
        val lifecycleOwner = owner as LifecycleOwner
        // The first LiveData receives the parsed result and the second the error. Both are
        // observed with the lifecycle owner, so delivery stops once it is destroyed.
        val mutableLiveData = MutableLiveData<Any?>()
        val mutableLiveData2 = MutableLiveData<Any?>()

        // The task id is appended directly to the save path.
        val path = "/ai/audio/speech/save/" + taskId
        val url = ApiHelper.buildUrl(
            api,
            RecCloudUtils.urlPrefix(
                mutableLiveData2,
            ),
            path,
        )
        val request = HttpClient.post()
        request.url = url
        request.headers = api.getHeader()
        val map = api.combineParams(null)

        val builder = FormBody.Builder()
        // Every parameter key and value is cast to String, and a non-String entry throws.
        for (entry in map.entries) {
            builder.add(
                entry.key as String,
                entry.value as String,
            )
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                mutableLiveData,
                mutableLiveData2,
                ResponseMediaInfo::class.java,
                ParseFunction(
                    api,
                    21,
                ),
            ),
        )
        val successHandler = SuccessHandler(saveCallback, 8)
        mutableLiveData.observe(lifecycleOwner, ObserverAdapter(17, successHandler))
        val errorHandler = ErrorHandler(17, saveCallback, taskId)
        mutableLiveData2.observe(lifecycleOwner, ObserverAdapter(17, errorHandler))
    }

    override fun toString(): String {
        // Only kind 2 has a readable form. Other kinds use the default.
        return when (kind) {
            2 -> {
                val bundle = (owner as Bundle).toString()
                val str = context as String?
                val str2 = taskId as String?
                "origin=$str,name=$str2,params=$bundle"
            }
            else -> super.toString()
        }
    }

    companion object {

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
    }
}
