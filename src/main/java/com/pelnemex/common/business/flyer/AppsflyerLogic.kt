/*
 * Wires app-install attribution into the app. init() first subscribes to purchase and registration
 * conversion events on LiveEventBus, then configures the shared FlyerHelper instance with proId,
 * built-in channel, callback, context and any attribution cached in SharedPreferences. A cached
 * valid id triggers an attribution request straight away; otherwise the request runs on the long
 * thread pool. The result reaches onMyFlyerAttribution, which either applies the returned app type
 * or falls back to the DownloadFlyer stream, and both paths end in startActionStatistics.
 * attachApplication must be called before init, and setFlyerBuilder and setBuiltInAppType must
 * also come before init for their values to be used.
 */
package com.pelnemex.common.business.flyer

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import attribution.AttributionUtils
import attribution.FlyerHelper
import attribution.FlyerHolder
import com.pelnemex.common.PermissionsChecker
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.api.domain.Meta
import com.pelnemex.common.business.builder.FlyerBuilder
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.data.cipher.GatewayApi
import com.pelnemex.tracker.bean.AttributionResponse
import consumers.FlyerErrorConsumer
import app.dispatch.ActionRunnable
import downloadflyer.AttributionConsumer
import downloadflyer.AttributionMapper
import downloadflyer.DownloadFlyer
import downloadflyer.DownloadFlyerSource
import errors.ExceptionUtils
import observers.CallbackObserver
import operators.CreateStream
import operators.MappedStream
import operators.ScheduledStream
import operators.WorkerObserver
import plugins.ErrorHandler
import reactive.BufferedStream
import registry.JsonParser
import schedulers.StreamSchedulers
import scheduling.ImmediateScheduler
import statistics.ActionStatisticsLogic
import tasks.StatisticsReportTask
import timers.StatisticsTimerTask
import tracking.FlyerInterface
import validation.Checks
import java.util.HashMap
import java.util.Timer

/**
 * 烽火逻辑类
 */
class AppsflyerLogic private constructor() {

    private val TAG = "AppsflyerLogic"

    @JvmField
    val OS_ANDROID_6 = Build.VERSION_CODES.M
    @JvmField
    val OS_ANDROID_9 = Build.VERSION_CODES.P
    /**
     * Only OS_ANDROID_10 is compared in this file: below API 29 IMEI access needs permission, and
     * from API 29 reportTrackSession does nothing.
     */
    @JvmField
    val OS_ANDROID_10 = Build.VERSION_CODES.Q

    /**
     * Set only by attachApplication; any path that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * Notified from changeAppType only; when it is null, a new app type is still saved to
     * AppConfig but nobody is told.
     */
    private var flyerCallback: FlyerCallback? = null
    /**
     * When null, initMyFlyer takes proId from AppConfig.meta() instead of from the builder.
     */
    private var flyerBuilder: FlyerBuilder? = null
    /**
     * Copied into FlyerHelper during init; if empty there, it is filled from manifest metadata
     * rather than from this field.
     */
    private var builtInAppType: String? = null

    /**
     * Lazy holder: INSTANCE is built when the JVM first initialises Instance, which happens on the
     * first getInstance call, so only one AppsflyerLogic exists.
     */
    class Instance private constructor() {
        companion object {
            @JvmField
            val INSTANCE: AppsflyerLogic = AppsflyerLogic()
        }
    }

    companion object {

        @JvmStatic
        fun getInstance(): AppsflyerLogic {
            return Instance.INSTANCE
        }

        @JvmStatic
        fun trackCustomEvent(context: Context?, eventName: String?, eventValues: MutableMap<String, Any>?) {
        }

        @JvmStatic
        fun trackCustomEvent(context: Context?, eventName: String?) {
        }

        /**
         * Asks for attribution with code 2 and no listener. af_sign_up goes to Firebase only while
         * FlyerInterface.context is set, and the "method" parameter is added only when it is
         * non-null.
         */
        private fun trackRegisterEvent(context: Context?, method: String?) {
            AttributionUtils.requestAttribution(2, null, null)
            if (FlyerInterface.context != null) {
                val bundle = Bundle()
                if (method != null) {
                    bundle.putString("method", method)
                }
                FlyerInterface.firebaseAnalytics.logEvent("af_sign_up", bundle)
            }
        }

        /**
         * Passes an empty map rather than null with code 6, then logs af_purchase with no
         * parameters when FlyerInterface.context is set.
         */
        private fun trackPurchaseEvent(context: Context?) {
            AttributionUtils.requestAttribution(6, HashMap<String, Any>(), null)
            if (FlyerInterface.context != null) {
                FlyerInterface.firebaseAnalytics.logEvent("af_purchase", null)
            }
        }

        /**
         * Sends code 5 and af_begin_checkout the same way the purchase event does.
         */
        @JvmStatic
        fun trackCheckoutEvent(context: Context?, currency: String?, type: String?, price: Float) {
            AttributionUtils.requestAttribution(5, null, null)
            if (FlyerInterface.context != null) {
                FlyerInterface.firebaseAnalytics.logEvent("af_begin_checkout", null)
            }
        }

        @JvmStatic
        fun trackFirstInstallEvent(context: Context?) {
        }

        @JvmStatic
        fun trackPurchasePageEvent(context: Context?, scene: String?, subScene: String?) {
        }
    }

    /**
     * Example: on API 28 this gives true, and on API 29 or later it gives false.
     */
    fun isNeedAuthGetIMEI() = (Build.VERSION.SDK_INT < OS_ANDROID_10)

    fun attachApplication(application: Application): AppsflyerLogic {
        this.application = application
        return this
    }

    /**
     * Both values are replaced together, so passing null for either one clears it.
     */
    fun setFlyerBuilder(flyerBuilder: FlyerBuilder?, flyerCallback: FlyerCallback?): AppsflyerLogic {
        this.flyerBuilder = flyerBuilder
        this.flyerCallback = flyerCallback
        return this
    }

    fun setBuiltInAppType(builtInAppType: String?): AppsflyerLogic {
        this.builtInAppType = builtInAppType
        return this
    }

    /**
     * Both steps read application, so attachApplication has to run first.
     */
    fun init() {
        observerConversion()
        initMyFlyer()
    }

    /**
     * 初始化我的烽火
     */
    private fun initMyFlyer() {
        val builder = flyerBuilder
        // Builder wins when present. Example: a builder with proId "x" gives "x" even if AppConfig
        // holds a different proId.
        val proId = if (builder == null) AppConfig.meta().proId else builder.proId
        val instance = FlyerHelper.instance
        instance.proId = proId
        instance.builtInAppType = builtInAppType
        instance.callback = object : FlyerHolder.FlyerMyCallback {
            override fun onAttribution(attributionId: String?, appType: String?, isMatchOrganic: Boolean) {
                onMyFlyerAttribution(attributionId, appType, isMatchOrganic)
            }
        }
        // Must be set before the fallback below, because loadMetaData reads metadata through
        // instance.context.
        instance.context = application.applicationContext
        // 未设置内置渠道时，从元数据中读取
        if (TextUtils.isEmpty(instance.builtInAppType)) {
            // Tries the value already in AppConfig first, and loads manifest metadata into it only
            // when that is empty. The result is assigned only if it is non-empty, so an empty
            // lookup leaves builtInAppType empty.
            var buildInAppType = AppConfig.meta().buildInAppType
            if (TextUtils.isEmpty(buildInAppType)) {
                val meta: Meta = AppConfig.meta()
                meta.loadMetaData(instance.context)
                buildInAppType = meta.buildInAppType
            }
            if (TextUtils.isEmpty(instance.builtInAppType) && !TextUtils.isEmpty(buildInAppType)) {
                instance.builtInAppType = buildInAppType
            }
        }
        val context = instance.context
        var bean: AttributionResponse.DataBean?
        try {
            // Mode 0 is private. Missing keys give null id, null result and state -1. A null
            // context throws at !! and is caught, which leaves bean null.
            val sharedPreferences = context!!.getSharedPreferences("MyflyerConfig", 0)
            val idCache = sharedPreferences.getString("AttributionIdCache", null)
            val resultCache = sharedPreferences.getString("AttributionResultCache", null)
            val stateCache = sharedPreferences.getInt("AttributionStateCache", -1)
            bean = AttributionResponse.DataBean(idCache, resultCache, stateCache)
        } catch (e: Exception) {
            e.printStackTrace()
            bean = null
        }
        // Overwrites any earlier data, even with null, so later checks such as reportTrackSession
        // see exactly this cache.
        instance.attributionData = bean
        // 有可用的缓存归因时直接使用，否则在后台请求归因
        if (bean != null && bean.isIdValid()) {
            AttributionUtils.requestAttribution(1, null, instance.attributionListener)
        } else {
            ThreadManager.getLongPool().execute(ActionRunnable(instance, 19))
        }
    }

    /**
     * 初始化下载烽火
     */
    private fun initDownloadFlyer() {
        // Double-checked creation under the DownloadFlyer class lock, so concurrent callers share
        // one DownloadFlyer.
        if (DownloadFlyer.instance == null) {
            synchronized(DownloadFlyer::class.java) {
                if (DownloadFlyer.instance == null) {
                    DownloadFlyer.instance = DownloadFlyer()
                }
            }
        }

        val flyer = DownloadFlyer.instance
        val context = application.applicationContext
        // The same callback object goes to the source, the success consumer and the error
        // consumer, so every outcome can reach onDownloadFlyerAttribution.
        val flyerCallback = object : DownloadFlyer.FlyerCallback {
            override fun onAttribution(appType: String?) {
                onDownloadFlyerAttribution(appType)
            }
        }

        // 创建归因请求流，在调度器上执行并回调结果
        val source = DownloadFlyerSource(context, flyer, flyerCallback)
        // Pipeline: DownloadFlyerSource emits, AttributionMapper transforms, ScheduledStream moves
        // the work onto the default scheduler, and CallbackObserver sends items to
        // AttributionConsumer and failures to FlyerErrorConsumer.
        val created = CreateStream(source, 0)
        val mapper = AttributionMapper(context)
        val mapped = MappedStream(created, mapper, 0)
        val scheduler = StreamSchedulers.defaultScheduler
        Checks.requireNonNull(scheduler, "scheduler is null")
        val stream = ScheduledStream(mapped, scheduler, 1)
        val bufferSize = BufferedStream.bufferSize
        Checks.verifyPositive(bufferSize, "bufferSize")
        val onNext = AttributionConsumer(context, flyer, flyerCallback)
        val onError = FlyerErrorConsumer(1, flyer, false, flyerCallback)
        val observer = CallbackObserver(onNext, onError)
        try {
            // An immediate scheduler is subscribed to directly. Any other scheduler gets a worker,
            // and WorkerObserver delivers results through that worker with the checked buffer
            // size.
            if (scheduler is ImmediateScheduler) {
                stream.subscribe(observer)
            } else {
                val worker = scheduler.createWorker()
                stream.subscribe(WorkerObserver(observer, worker, bufferSize))
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ExceptionUtils.throwIfFatal(e)
            ErrorHandler.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    private fun changeAppType(appType: String?) {
        // A null or empty type changes nothing and fires no callback.
        if (TextUtils.isEmpty(appType)) {
            return
        }

        // The type is stored before the callback runs, so a callback that reads AppConfig.meta()
        // sees the new type.
        AppConfig.meta().updateAppType(appType)

        flyerCallback?.onAttributionFinish(appType)
    }

    /**
     * 我的烽火归因结果回调
     */
    private fun onMyFlyerAttribution(attributionId: String?, appType: String?, isMatchOrganic: Boolean) {
        Logger.d(TAG, "original channel : " + (builtInAppType ?: ""))
        Logger.d(TAG, "MyFlyer onAttribution: $appType")

        AppConfig.meta().saveSelfAttributionId(attributionId)

        if (isMatchOrganic) {
            changeAppType(appType)
            startActionStatistics()
        } else {
            // 归因为自然量，再走原链接逻辑
            initDownloadFlyer()
        }
    }

    /**
     * 下载烽火归因结果回调
     */
    private fun onDownloadFlyerAttribution(appType: String?) {
        if (!TextUtils.isEmpty(appType)) {
            changeAppType(appType)
        }
        // Runs even when appType is empty, so statistics start whatever the download attribution
        // outcome.
        startActionStatistics()     // 开启激活数据上报
    }

    private fun startActionStatistics() {
        // Nothing starts unless checkSignature returns true.
        if (GatewayApi.checkSignature(application.applicationContext)) {
            val context = application.applicationContext
            synchronized(ActionStatisticsLogic::class.java) {
                // Checked and set under the class lock, so only the first caller per process goes
                // on; later calls return here and leave the running timer alone.
                if (ActionStatisticsLogic.isStarted) {
                    return
                }
                ActionStatisticsLogic.isStarted = true
                ActionStatisticsLogic.startTime = System.currentTimeMillis()
                // 读取上次缓存的启动时间与运行时长
                val startTimeCache = if (context != null) {
                    try {
                        context.getSharedPreferences("ActionStatisticsLogic", 0)
                            .getLong("StartTimeTempCache", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                } else {
                    0L
                }
                val runTimeCache = if (context != null) {
                    try {
                        context.getSharedPreferences("ActionStatisticsLogic", 0)
                            .getLong("RunTimeTempCache", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                } else {
                    0L
                }
                // Holds the start time and the run time to report. Example: cached start 0 and
                // cached run time 700 give {startTime, 700}; a cached start of 1000 with run time
                // -5 gives {1000, 0}.
                val times = longArrayOf(
                    if (startTimeCache <= 0L) ActionStatisticsLogic.startTime else startTimeCache,
                    if (runTimeCache <= 0L) 0L else runTimeCache
                )
                // Queued before the new start time is written below, so the report carries the
                // previous session's cached values.
                ThreadManager.getLongPool().execute(StatisticsReportTask(8, context, times))
                val startTime = ActionStatisticsLogic.startTime
                if (context != null) {
                    try {
                        context.getSharedPreferences("ActionStatisticsLogic", 0).edit()
                            .putLong("StartTimeTempCache", startTime).apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Called with 0 after the report has taken the old run time.
                ActionStatisticsLogic.updateRunTime(context, 0L)
                val timer = ActionStatisticsLogic.timer
                if (timer != null) {
                    // Cancelling the old timer before replacing it means only one
                    // StatisticsTimerTask schedule runs at a time.
                    timer.cancel()
                    ActionStatisticsLogic.timer = null
                }
                val newTimer = Timer()
                ActionStatisticsLogic.timer = newTimer
                // 5 秒后开始，每 10 秒执行一次
                newTimer.schedule(StatisticsTimerTask(context, 12), 5000L, 10000L)
            }
        }
    }

    private fun observerConversion() {
        // The purchase payload is ignored; any event on this key triggers trackPurchaseEvent.
        LiveEventBus.get().with("flyer_conversion_purchase", Map::class.java)
            .myObserveForever { t ->
                Logger.d(TAG, "conversion purchase success.")
                trackPurchaseEvent(application.applicationContext)
            }

        LiveEventBus.get().with("flyer_conversion_registration", Map::class.java)
            .myObserveForever { t ->
                Logger.d(TAG, "conversion registration success.")
                var method: String? = null
                // Only a String "method" value is used. A value of another type fails the cast,
                // which is caught, and method stays null. The event is still tracked without it.
                t?.let {
                    try {
                        if (t.containsKey("method")) {
                            method = t["method"] as String?
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                trackRegisterEvent(application.applicationContext, method)
            }
    }

    fun reportTrackSession() {
        // Returns at once if FlyerHelper has no context yet, or on API 29 and later.
        val instance = FlyerHelper.instance
        instance.context ?: return
        if (Build.VERSION.SDK_INT >= OS_ANDROID_10) return

        val data = instance.attributionData
        // Null data counts as an unsuccessful attribution; once attribution succeeds, nothing is
        // requested again.
        if (data == null || !data.isAttributeSuccess()) {
            if (TextUtils.isEmpty(JsonParser.encryptedImei) && !PermissionsChecker.lacksPermissions(
                    instance.context,
                    Manifest.permission.READ_PHONE_STATE
                ) && !TextUtils.isEmpty(instance.proId)
            ) {
                // 归因未成功、未取到设备标识、已有读取手机状态权限且 proId 不为空时重新请求归因
                ThreadManager.getLongPool().execute(ActionRunnable(instance, 19))
            }
        }
    }

}
