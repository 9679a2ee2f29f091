package app.dispatch3

import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.api.SubtitlesApi
import app.api.TextSpeechApi
import app.api.VideoApi
import app.cache.Listener
import callbacks.ActionDispatcher
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.grs.GrsRequestExecutor
import app.grsinfo.GrsRequestParams
import app.network.HttpTaskHandler
import app.upload.ARCreateTaskCallback
import app.upload.ARTranCallback
import app.upload.TSMultipleCallback
import app.velvorio.callback.VideoDownloadCallback
import com.pelnemex.common.logger.Logger
import com.google.android.gms.internal.measurement.zzcu
import com.google.android.gms.measurement.internal.zzr
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoRequest
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Each constructor puts its arguments into first, second, third, fourth and extra in a different
 * order, so run() must cast each field the way the matching type expects; a wrong type makes the
 * casts throw ClassCastException.
 */
class DispatchTask : Runnable {
    // mType 决定 run() 执行哪个任务,其余字段按任务类型存放不同的参数
    @JvmField
    val mType: Int

    @JvmField
    val extra: Serializable?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    // 替代构造方法
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        extra: Serializable?,
        type: Int,
    ) {
        mType = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    // 替代构造方法
    constructor(
        taskId: String?,
        owner: LifecycleOwner?,
        second: Any?,
        third: Any?,
        ref: Ref.ObjectRef<*>?,
        type: Int,
    ) {
        // Here extra holds the task id and fourth holds the shared ObjectRef that types 3 to 6
        // hand on to their dispatchers.
        mType = type
        this.extra = taskId
        this.first = owner
        this.second = second
        this.third = third
        this.fourth = ref
    }

    // 替代构造方法
    constructor(
        executor: GrsRequestExecutor?,
        handler: HttpTaskHandler?,
        serviceName: String?,
        params: GrsRequestParams?,
        listener: Listener?,
    ) {
        // Type 8 is not matched by any branch, so it runs in the else branch of run() as the GRS
        // request.
        mType = 8
        this.fourth = executor
        this.first = handler
        this.extra = serviceName
        this.second = params
        this.third = listener
    }

    // 替代构造方法
    constructor(
        tracker: MeasurementTracker?,
        origin: String?,
        name: String?,
        appInfo: zzr?,
        resultReceiver: zzcu?,
    ) {
        // Type 2 keeps the result receiver in third; run() answers it with a bundle list.
        mType = 2
        this.extra = origin
        this.first = name
        this.second = appInfo
        this.third = resultReceiver
        this.fourth = tracker
    }

    // 替代构造方法
    constructor(
        tracker: MeasurementTracker?,
        result: AtomicReference<*>?,
        origin: String?,
        name: String?,
        appInfo: zzr?,
    ) {
        // Type 1 keeps the AtomicReference in first, and run() synchronizes on it and notifies it,
        // so callers must wait on that same object.
        mType = 1
        this.first = result
        this.extra = origin
        this.third = name
        this.second = appInfo
        this.fourth = tracker
    }

    override fun run() {
        when (mType) {
            0 -> {
                // fourth and first must be set by the general constructor for type 0; no other
                // constructor builds this type.
                val httpTaskHandler = fourth as discImgPosResponse
                val clickListener = first as PermsClickListener
                val permsHelperCapture = clickListener.helper
                // ensureReady() runs before the trigger URIs are built, so the helper is ready
                // before it is used.
                permsHelperCapture.ensureReady()

                val requestUrl = second as zzr?

                val finalStringList = permsHelperCapture.getTriggerUris(third as Bundle?, requestUrl)
                try {
                    httpTaskHandler.sendTriggerUris(finalStringList)
                } catch (e: RemoteException) {
                    // 捕获 RemoteException
                    val messageBase = "Failed to return trigger URIs for app"
                    // A RemoteException while sending the URIs is only logged with the app name
                    // from extra, and is not thrown again.
                    permsHelperCapture.logger().errorLog.logWithArgs(messageBase, extra as String?, e)
                }
                return
            }

            1 -> {
                val listener = first as AtomicReference<Any?>
                // The whole lookup runs while holding the AtomicReference's monitor, so notify()
                // in the finally block is legal and reaches the thread that waits on the same
                // object for the result.
                synchronized(listener) {
                    try {
                        val tracker = fourth as MeasurementTracker
                        val service = tracker.service
                        if (service != null) {
                            // TextUtils.isEmpty(null) is always true, so only the first branch
                            // runs and getConditionalPropertiesForApp is never reached.
                            if (TextUtils.isEmpty(null)) {
                                listener.set(
                                    service.getConditionalProperties(
                                        extra as String?,
                                        third as String?,
                                        second as zzr?,
                                    ),
                                )
                            } else {
                                listener.set(
                                    service.getConditionalPropertiesForApp(
                                        null,
                                        extra as String?,
                                        third as String?,
                                    ),
                                )
                            }
                            tracker.markServiceUsed()
                        } else {
                            val logger = (tracker.appContext as MeasurementAppContext).logger
                            MeasurementAppContext.checkInitialized(logger)
                            logger.errorLog.logWithThreeArgs(
                                "(legacy) Failed to get conditional properties; not connected to service",
                                null,
                                extra as String?,
                                third as String?,
                            )
                            // An empty list is stored instead of leaving the reference unset, so
                            // the caller that wakes up can tell "no service" from "no answer yet".
                            listener.set(Collections.EMPTY_LIST)
                        }
                    } catch (e: RemoteException) {
                        // The catch re-reads the tracker from fourth because the local tracker is
                        // scoped to the try block; every failure path must still store an empty
                        // list so the waiting thread never reads a stale or unset value.
                        val logger = ((fourth as MeasurementTracker).appContext as MeasurementAppContext).logger
                        MeasurementAppContext.checkInitialized(logger)
                        logger.errorLog.logWithThreeArgs(
                            "(legacy) Failed to get conditional properties; remote exception",
                            null,
                            extra as String?,
                            e,
                        )
                        (first as AtomicReference<Any?>).set(Collections.EMPTY_LIST)
                    } finally {
                        // 唤醒等待结果的线程
                        (first as Object).notify()
                    }
                }
            }

            2 -> {
                val resultCallback = third as zzcu?
                val eventName = first as String?
                val origin = extra as String?
                val callback = fourth as MeasurementTracker
                // Starts empty so a failed lookup still returns an empty bundle list rather than
                // null.
                var resultList: ArrayList<Bundle> = ArrayList<Bundle>()
                try {
                    val service = callback.service
                    if (service != null) {
                        resultList =
                            MeasurementVersionChecker.toBundleList(
                                service.getConditionalProperties(origin, eventName, second as zzr?),
                            )
                        callback.markServiceUsed()
                    } else {
                        val appContext = callback.appContext as MeasurementAppContext
                        val logger = appContext.logger
                        MeasurementAppContext.checkInitialized(logger)
                        logger.errorLog.logWithArgs(
                            "Failed to get conditional properties; not connected to service",
                            origin,
                            eventName,
                        )
                    }
                } catch (e: RemoteException) {
                    val logger = (callback.appContext as MeasurementAppContext).logger
                    MeasurementAppContext.checkInitialized(logger)
                    logger.errorLog.logWithThreeArgs(
                        "Failed to get conditional properties; remote exception",
                        origin,
                        eventName,
                        e,
                    )
                } finally {
                    val utils = (callback.appContext as MeasurementAppContext).utils
                    MeasurementAppContext.checkUtilsInitialized(utils)
                    // This sits in finally so the result receiver is answered on every path; when
                    // the service is missing or throws, it gets the empty list created before the
                    // try.
                    utils.returnBundleList(resultCallback, resultList)
                }
            }

            3 -> {
                val callback = second as VideoDownloadCallback
                val handler = third as Handler
                try {
                    val taskId = extra as String?
                    val dispatcher = ActionDispatcher(
                        callback,
                        taskId,
                        handler,
                        fourth as Ref.ObjectRef<*>?,
                        5,
                    )
                    // The poll result is delivered through the dispatcher, which holds the handler
                    // and the shared ObjectRef, so it can schedule the next poll or stop it.
                    SubtitlesApi.queryDownloadResult(
                        taskId,
                        dispatcher,
                        first as LifecycleOwner?,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    callback.onDownloadResult(-1, null)
                    var exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    // Removing this runnable from the handler stops any further scheduled polls
                    // for this task after a failure.
                    handler.removeCallbacks(this)
                }
            }

            4 -> {
                val handler2 = second as Handler
                try {
                    val taskId = extra as String?
                    val dispatcher = CallbackDispatcher(
                        third as ARTranCallback?,
                        taskId,
                        handler2,
                        fourth as Ref.ObjectRef<*>?,
                    )
                    TextSpeechApi
                        .queryTranslateResult(
                            taskId,
                            dispatcher,
                            first as BaseFragment<*>?,
                        )
                } catch (e: Exception) {
                    // 异常处理
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    handler2.removeCallbacks(this)
                }
            }

            5 -> {
                val handler3 = third as Handler
                val callback = second as TSMultipleCallback
                val taskId = extra as String?
                try {
                    val dispatcher = CarrierLogin(
                        callback,
                        taskId,
                        handler3,
                        fourth as Ref.ObjectRef<*>?,
                        8,
                    )
                    TextSpeechApi
                        .queryMultipleResult(
                            taskId,
                            dispatcher,
                            first as LifecycleOwner?,
                        )
                } catch (e: Exception) {
                    // 异常处理
                    val rMsgFinal = "代码异常$e"
                    // Reports code -1001 with the exception text so the caller sees a failure for
                    // this task id instead of waiting for a result.
                    callback.onTaskResult(
                        -1001,
                        0,
                        rMsgFinal,
                        taskId,
                    )
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    handler3.removeCallbacks(this)
                }
            }

            6 -> {
                val callback = second as ARCreateTaskCallback
                val handler = third as Handler
                try {
                    val taskId = extra as String?
                    val taskListener = fourth as Ref.ObjectRef<*>?
                    val dispatcher = ActionDispatcher(
                        callback,
                        taskId,
                        handler,
                        taskListener,
                        7,
                    )
                    TextSpeechApi.queryCreateTaskResult(
                        taskId,
                        dispatcher,
                        first as LifecycleOwner?,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    // Failure is reported with the task id taken from extra, the same id that was
                    // passed to the query.
                    callback.onTaskFailed(
                        -1001,
                        ("代码异常$e"),
                        null,
                        extra as String?,
                    )
                    handler.removeCallbacks(this)
                }
            }

            7 -> {
                val loginCallback = third as CarrierLogin
                val mainHandler = fourth as Handler
                try {
                    // A new IntRef is created for each run, so its count starts at zero every time
                    // this task executes.
                    val taskListener = Ref.IntRef()
                    val requestData = first as VideoExamineInfoRequest?
                    val dispatcher =
                        CarrierLogin(taskListener, loginCallback, mainHandler, extra as Ref.ObjectRef<*>?, 9)
                    val lifecycleScope = second as LifecycleOwner?
                    VideoApi.getExamineInfo(
                        requestData,
                        dispatcher,
                        lifecycleScope,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    Log.e("fileExamineInfo", e.toString())
                    // On any exception the callback gets -24 for both codes with the tag
                    // "check_erro", then further posts of this runnable are removed.
                    CarrierLogin.reportExamineResult(
                        loginCallback,
                        -24,
                        -24,
                        "check_erro",
                    )
                    mainHandler.removeCallbacks(this)
                }
            }

            else -> {
                // 类型转转
                val taskHandler = first as HttpTaskHandler?
                val grsExecutor = fourth as GrsRequestExecutor
                val taskId = extra as String?
                val clientParam = second as GrsRequestParams?
                val response = grsExecutor.executeRequest(taskHandler, taskId, clientParam)
                val dispatcher =
                    third as Listener?
                if (dispatcher != null) {
                    // A null response is reported with notifyReady() and not with notifyResult(),
                    // so the listener never gets a null result.
                    if (response == null) {
                        val message = "RequestController"
                        val bf = "GrsResponse is null"
                        com.huawei.hms.framework.common.Logger.v(
                            message,
                            bf,
                        )
                        dispatcher.notifyReady()
                    } else {
                        val message = "RequestController"
                        val bf = "GrsResponse is not null"
                        com.huawei.hms.framework.common.Logger.v(
                            message,
                            bf,
                        )
                        dispatcher.notifyResult(response)
                    }
                }
            }
        }
    }
}
