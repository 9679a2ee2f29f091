// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of DispatchTask.run moved verbatim. No app file builds types 0, 1, 2 or 8 (the else
// branch): types 1 and 2 come only from the MeasurementTracker constructors (gms measurement), type 8
// only from the GrsRequestExecutor constructor (Huawei GRS, called from grs/ code), and type 0 from
// nowhere. App callers build types 3-7 with the (taskId, owner, ..., ref, type) constructor. Each is
// left in DispatchTask.kt as an empty pointer branch.
// Imports removed with these branches:
//   import android.os.Bundle
//   import android.os.RemoteException
//   import android.text.TextUtils
//   import java.util.Collections
package app.dispatch3

// --- from line 149 (kind 0) ---
            0 -> {
                // fourth and first must be set by the general constructor for type 0; no other
                // constructor builds this type.
                val httpTaskHandler = fourth as discImgPosResponse
                // Both casts are to non-null types, so a null fourth or first fails before the
                // helper is used.
                val clickListener = first as PermsClickListener
                val permsHelperCapture = clickListener.helper
                // ensureReady() runs before the trigger URIs are built, so the helper is ready
                // before it is used.
                permsHelperCapture.ensureReady()

                // second and third may be null and are passed on unchanged.
                val requestUrl = second as zzr?

                val finalStringList = permsHelperCapture.getTriggerUris(third as Bundle?, requestUrl)
                // Only the send is guarded; an exception from getTriggerUris is not caught here.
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
// --- from line 174 (kind 1) ---
            1 -> {
                // This cast is unchecked; first must hold an AtomicReference, which is the object
                // locked and notified below.
                val listener = first as AtomicReference<Any?>
                // The whole lookup runs while holding the AtomicReference's monitor, so notify()
                // in the finally block is legal and reaches the thread that waits on the same
                // object for the result.
                synchronized(listener) {
                    // Any exception other than RemoteException still reaches finally, so the
                    // waiter is woken, but the reference keeps whatever it held before.
                    try {
                        val tracker = fourth as MeasurementTracker
                        // The service is read once, so the null check and the call use the same
                        // instance.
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
                            // The service is marked used only after a call returned without
                            // throwing.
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
// --- from line 237 (kind 2) ---
            2 -> {
                // The receiver may be null; it reaches returnBundleList unchanged.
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
                        // The empty list is replaced only when the service call returns.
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
                    // The answer goes out after the catch has logged, on every path, including a
                    // RemoteException.
                    val utils = (callback.appContext as MeasurementAppContext).utils
                    MeasurementAppContext.checkUtilsInitialized(utils)
                    // This sits in finally so the result receiver is answered on every path; when
                    // the service is missing or throws, it gets the empty list created before the
                    // try.
                    utils.returnBundleList(resultCallback, resultList)
                }
            }
// --- from line 436 (kind else) ---
            else -> {
                // 类型转转
                val taskHandler = first as HttpTaskHandler?
                val grsExecutor = fourth as GrsRequestExecutor
                // extra is passed to executeRequest as its second argument.
                val taskId = extra as String?
                val clientParam = second as GrsRequestParams?
                val response = grsExecutor.executeRequest(taskHandler, taskId, clientParam)
                // The request has already run by now; with no listener, its response is dropped.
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

// The constructors that build only these types (8: GRS executor; 2 and 1: MeasurementTracker),
// moved verbatim with them. Imports removed then:
//   import app.cache.Listener
//   import app.grs.GrsRequestExecutor
//   import app.grsinfo.GrsRequestParams
//   import app.network.HttpTaskHandler
//   import com.google.android.gms.internal.measurement.zzcu
//   import com.google.android.gms.measurement.internal.zzr
//   import java.util.concurrent.atomic.AtomicReference
// --- from line 90 (constructor) ---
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
        // run() casts fourth to a non-null executor, so a null executor fails only when the task
        // runs.
        this.fourth = executor
        this.first = handler
        this.extra = serviceName
        this.second = params
        this.third = listener
    }
// --- from line 108 (constructor) ---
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
        // These slots match what type 2 reads in run(): extra origin, first name, second appInfo,
        // third receiver, fourth tracker.
        this.extra = origin
        this.first = name
        this.second = appInfo
        this.third = resultReceiver
        this.fourth = tracker
    }
// --- from line 125 (constructor) ---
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
        // Unlike type 2, the name goes in third and first holds the reference; both types pass
        // origin, name and appInfo to the service in that order.
        this.first = result
        this.extra = origin
        this.third = name
        this.second = appInfo
        // The tracker and the reference must not be null, because run() casts both to non-null
        // types.
        this.fourth = tracker
    }
