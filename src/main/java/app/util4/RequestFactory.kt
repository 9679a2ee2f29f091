package app.util4

import activityresult.RequestException
import activityresult.ResultDispatcher
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.analytics3.IntelligentCallback
import app.auth2.AppConfig2
import app.crashlytics.Reporter
import app.database.MultiCallback
import app.dialog2.AiTaskRequest
import app.dispatch3.ClickListenerLambda
import app.draw.DrawHandler
import app.item.Item
import app.limit.CountLimit
import app.dispatch3.Listener
import app.mapping.ValueMapper
import app.resolver.IdentifierResolver
import app.resolver.ResolveResult
import app.resolver.ResolverCallback
import callback.ResultCallback
import app.retry.RetryOptions
import app.retry.RetryPolicy
import app.retry.RetryPolicyProvider
import app.util.UploadResult
import billing.BillingClientWrapper
import billing.BillingListenerProxy
import billing.BillingSession
import billing.CloseableUtils
import com.pelnemex.common.oss.upload.OssUploader
import com.facebook.Profile
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzrd
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import font.download.DownloadCallback
import app.upload.TimbreCallback
import crashguard.SafeCallGuard
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each instance is fixed to one kind, which selects the branch zza() takes. Most other interface
 * methods here ignore the kind and do nothing or return a constant.
 */
class RequestFactory(@JvmField val kind: Int) :
    w_2,
    RetryPolicyProvider,
    DownloadCallback,
    TimbreCallback,
    Listener<UserRecCloudInfo>,
    DrawHandler,
    ResolverCallback,
    ValueMapper,
    ResultCallback,
    ClickListenerLambda {

    override fun zza(): Any {
        // Kinds 5 to 17 each read their own source. Every other kind falls to the else branch,
        // including 4 and 18 used in the companion. Kinds 6, 12 and 14 convert their result with
        // toInt() first.
        return when (kind) {
            5 -> zzrd.zza()
            6 -> zzoy.zzaq().toInt()
            7 -> zzoy.zzU()
            8 -> zzoy.zzQ()
            9 -> zzoy.zzz()
            10 -> zzoy.zzap()
            11 -> zzoy.zzg()
            12 -> zzoy.zzd().toInt()
            13 -> zzoy.zzaa()
            14 -> zzoy.zzW().toInt()
            15 -> zzpq.zzb()
            16 -> zzpn.zzc()
            17 -> zzql.zzc()
            else -> zzoy.zza()
        }
    }

    override fun onMessage(what: Int, type: Int, message: String) {
    }

    override fun onError(message: String) {
    }

    override fun onSuccess(t: ResponseTimbre) {
        t.items.isEmpty()
    }

    override fun withFlag(flag: Boolean): DrawHandler {
        return this
    }

    override fun draw(canvas: Canvas?): Boolean {
        return true
    }

    override fun reset() {}

    /**
     * targetIdentifierResolver must not be null; the !! throws before anything is computed.
     */
    override fun resolve(context: Context?, data: String?, targetIdentifierResolver: IdentifierResolver?): ResolveResult {
        val result = ResolveResult()
        val src = targetIdentifierResolver!!.primaryValue(context, data)
        result.primary = src
        val dst = targetIdentifierResolver.secondaryValue(context, data, true)
        result.secondary = dst
        // Both zero gives 0. Otherwise primary >= secondary gives -1, so equal non-zero values
        // also give -1. Examples: (0,0) -> 0, (3,3) -> -1, (2,5) -> 1.
        result.selection = if (src == 0 && dst == 0) {
            0
        } else if (src >= dst) {
            -1
        } else {
            1
        }

        return result
    }

    override fun lookup(defaultValue: String?, data: String?): String? {
        return null
    }

    /**
     * params is ignored; the policy comes only from createRetryPolicy.
     */
    override fun createPolicy(c: AppConfig2, params: JSONObject?): RetryPolicy {
        return createRetryPolicy(c)
    }

    override fun apply(input: Any): Any? {
        // Throws ClassCastException for any input that is not an Item.
        return (input as Item).value
    }

    override fun onSuccess(t: UserRecCloudInfo) {
    }

    /**
     * Stores the profile read from a Me request response.
     */
    override fun onCompleted(jsonObject: JSONObject?) {
        val userId: String? = jsonObject?.optString("id")
        // optString never returns null for a present object, so only a null jsonObject returns
        // early here.
        if (userId == null || jsonObject == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }

        // optString without a fallback yields an empty string for a missing key, so link is never
        // null and gets parsed either way.
        val link = jsonObject.optString("link")
        // With a null fallback, a missing picture keeps picture null, and the profile gets no
        // picture Uri.
        val picture = jsonObject.optString("profile_picture", null)

        @Suppress("DEPRECATION")
        val profile = Profile(
            userId,
            jsonObject.optString("first_name"),
            jsonObject.optString("middle_name"),
            jsonObject.optString("last_name"),
            jsonObject.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        ResultDispatcher.Companion.getInstance().setProfile(profile, true)
    }

    override fun onException(exception: RequestException) {
        Log.e("Profile", "Got unexpected exception: $exception")
    }

    override fun destroy() {
    }

    /**
     * 上传本地文件到OSS，并返回上传后的文件引用列表
     * @param context 上下文
     * @param images 上传文件列表
     * @param onUploadProgress 上传进度回调
     * @return 文件引用列表
     */
    suspend fun uploadImages(
        context: Context,
        images: List<File>,
        onUploadProgress: (Int, Int, Int) -> Unit
    ): List<AIVideoUploadedReference> {
        // Files are uploaded one at a time in list order, because each suspends until its upload
        // ends. An empty list returns an empty list with no progress calls.
        return images.mapIndexed { index, localFile ->

            require(localFile.exists()) {
                "Image file does not exist: ${localFile.absolutePath}"
            }

            val applicationContext = context.applicationContext
            val absolutePath = localFile.absolutePath
            val progressListener = androidx.room.support.g(onUploadProgress, index, images, 7)

            // Suspends until one of the two callbacks resumes the continuation with a result or an
            // error.
            val uploadResult = suspendCancellableCoroutine<UploadResult> { continuation ->
                val uploader = OssUploader.getFileBuilder(absolutePath)
                    .setGatewayServicePath("/app/reccloud/v2")
                    .build()

                uploader.start(
                    applicationContext.applicationContext,
                    MultiCallback(absolutePath, continuation, 2, progressListener),
                    IntelligentCallback(9, absolutePath, continuation)
                )
                // Cancelling the calling coroutine cancels the upload in flight.
                continuation.invokeOnCancellation {
                    uploader.cancel()
                }
            }
            // Reports the finished count after each file. For example, the second of three files
            // gives (2, 3, 100).
            onUploadProgress(index + 1, images.size, 100)

            // resourceId is preferred; uniqid is used only when it is null.
            val fileId = uploadResult.resourceId ?: uploadResult.uniqid
            // A blank URL is stored as null.
            val url = uploadResult.ossUrl.ifBlank { null }
            AIVideoUploadedReference(fileId, url)
        }
    }

    /**
     * These shared instances are the only ones built here. Their names do not track their kind:
     * eleventhProvider has kind 10 and fifteenthProvider has kind 14.
     */
    companion object {
        @JvmField
        val rdProvider = RequestFactory(5)
        @JvmField
        val defaultProvider = RequestFactory(4)
        @JvmField
        val eleventhProvider = RequestFactory(10)
        @JvmField
        val fifteenthProvider = RequestFactory(14)
        @JvmField
        val fourteenthProvider = RequestFactory(13)
        @JvmField
        val ninthProvider = RequestFactory(8)
        @JvmField
        val nineteenthProvider = RequestFactory(18)
        @JvmField
        val eighteenthProvider = RequestFactory(17)
        @JvmField
        val flagProvider = RequestFactory(7)
        @JvmField
        val seventeenthProvider = RequestFactory(16)
        @JvmField
        val sixteenthProvider = RequestFactory(15)
        @JvmField
        val tenthProvider = RequestFactory(9)
        @JvmField
        val pointProvider = RequestFactory(6)
        @JvmField
        val twelfthProvider = RequestFactory(11)
        @JvmField
        val thirteenthProvider = RequestFactory(12)

        @JvmStatic
        fun createBillingWrapper(context: Context?): BillingClientWrapper? {
            // The session is read and, if needed, loaded while holding BillingSession.lock. The
            // cached session is skipped when the guard blocks BillingSession or reading it throws.
            // The throw is reported, and Reporter.loadSession() is tried instead.
            val usingCachedSDK: BillingSession? = synchronized(BillingSession.lock) {
                val cached: BillingSession? = if (!SafeCallGuard.isBlocked(BillingSession::class.java)) {
                    try {
                        BillingSession.current
                    } catch (e: Throwable) {
                        SafeCallGuard.reportFailure(e, BillingSession::class.java)
                        null
                    }
                } else {
                    null
                }
                cached ?: Reporter.loadSession()
            }

            // Without a session no reflection is attempted.
            if (usingCachedSDK == null) {
                return null
            }
            // The billing library is reached only by reflection. If any of these seven classes is
            // absent, the else branch at the end logs and returns null.
            val BILLING_CLIENT_CLASS = CloseableUtils.findClass("com.android.billingclient.api.BillingClient")
            val PURCHASE_CLASS = CloseableUtils.findClass("com.android.billingclient.api.Purchase")
            val PURCHASES_RESULT_CLASS = CloseableUtils.findClass("com.android.billingclient.api.Purchase\$PurchasesResult")
            val SKU_DETAILS_CLASS = CloseableUtils.findClass("com.android.billingclient.api.SkuDetails")
            val PURCHASE_HISTORY_RECORD_CLASS = CloseableUtils.findClass("com.android.billingclient.api.PurchaseHistoryRecord")
            val SKU_DETAILS_RESPONSE_LISTENER_CLASS =
                CloseableUtils.findClass("com.android.billingclient.api.SkuDetailsResponseListener")
            val PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS =
                CloseableUtils.findClass("com.android.billingclient.api.PurchaseHistoryResponseListener")
            if (BILLING_CLIENT_CLASS != null && PURCHASES_RESULT_CLASS != null && PURCHASE_CLASS != null && SKU_DETAILS_CLASS != null && SKU_DETAILS_RESPONSE_LISTENER_CLASS != null && PURCHASE_HISTORY_RECORD_CLASS != null && PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS != null) {
                val queryPurchasesMethod = CloseableUtils.findMethod(BILLING_CLIENT_CLASS, "queryPurchases", String::class.java)
                val getPurchasesListMethod = CloseableUtils.findMethod(PURCHASES_RESULT_CLASS, "getPurchasesList")
                val getOriginalJsonMethod = CloseableUtils.findMethod(PURCHASE_CLASS, "getOriginalJson")
                val getOriginalJsonSkuMethod = CloseableUtils.findMethod(SKU_DETAILS_CLASS, "getOriginalJson")
                val getOriginalJsonHistoryMethod = CloseableUtils.findMethod(PURCHASE_HISTORY_RECORD_CLASS, "getOriginalJson")
                // This may be null when the guard blocks the session or the read throws. The null
                // is passed on to the querySkuDetailsAsync lookup as is.
                val skuDetailsParamsClass: Class<*>? = if (!SafeCallGuard.isBlocked(usingCachedSDK)) {
                    try {
                        usingCachedSDK.paramsClass
                    } catch (e: Throwable) {
                        SafeCallGuard.reportFailure(e, usingCachedSDK)
                        null
                    }
                } else {
                    null
                }
                val querySkuDetailsAsyncMethod = CloseableUtils.findMethod(
                    BILLING_CLIENT_CLASS, "querySkuDetailsAsync", skuDetailsParamsClass, SKU_DETAILS_RESPONSE_LISTENER_CLASS
                )
                val queryPurchaseHistoryAsyncMethod = CloseableUtils.findMethod(
                    BILLING_CLIENT_CLASS, "queryPurchaseHistoryAsync", String::class.java, PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS
                )
                // All seven methods are required. A single missing one abandons the wrapper.
                if (queryPurchasesMethod == null || getPurchasesListMethod == null || getOriginalJsonMethod == null || getOriginalJsonSkuMethod == null || getOriginalJsonHistoryMethod == null || querySkuDetailsAsyncMethod == null || queryPurchaseHistoryAsyncMethod == null) {
                    Log.w(
                        BillingClientWrapper.getTag(),
                        "Failed to create Google Play billing library wrapper for in-app purchase auto-logging"
                    )
                    return null
                } else {
                    val BILLING_CLIENT_BUILDER_CLASS =
                        CloseableUtils.findClass("com.android.billingclient.api.BillingClient\$Builder")
                    val PURCHASES_UPDATED_LISTENER_CLASS =
                        CloseableUtils.findClass("com.android.billingclient.api.PurchasesUpdatedListener")
                    // Builds the client as newBuilder(context), then setListener(proxy), then
                    // enablePendingPurchases(), then build(). Any null step turns the whole result
                    // into null.
                    val builderInstance: Any? =
                        if (BILLING_CLIENT_BUILDER_CLASS != null && PURCHASES_UPDATED_LISTENER_CLASS != null) {
                            val newBuilderMethod =
                                CloseableUtils.findMethod(BILLING_CLIENT_CLASS, "newBuilder", Context::class.java)
                            val enablePendingPurchasesMethod =
                                CloseableUtils.findMethod(BILLING_CLIENT_BUILDER_CLASS, "enablePendingPurchases")
                            val setListenerMethod = CloseableUtils.findMethod(
                                BILLING_CLIENT_BUILDER_CLASS, "setListener", PURCHASES_UPDATED_LISTENER_CLASS
                            )
                            val buildMethod = CloseableUtils.findMethod(BILLING_CLIENT_BUILDER_CLASS, "build")
                            if (newBuilderMethod != null && setListenerMethod != null && enablePendingPurchasesMethod != null && buildMethod != null) {
                                val builder =
                                    CloseableUtils.invokeMethod(BILLING_CLIENT_CLASS, newBuilderMethod, null, context)
                                if (builder != null) {
                                    // The purchases-updated listener is a dynamic proxy whose
                                    // calls go to BillingListenerProxy(0).
                                    val listenerProxy: Any = Proxy.newProxyInstance(
                                        PURCHASES_UPDATED_LISTENER_CLASS.classLoader,
                                        arrayOf<Class<*>?>(PURCHASES_UPDATED_LISTENER_CLASS),
                                        BillingListenerProxy(0)
                                    )
                                    val listenerBuilder = CloseableUtils.invokeMethod(
                                        BILLING_CLIENT_BUILDER_CLASS,
                                        setListenerMethod,
                                        builder,
                                        listenerProxy
                                    )
                                    val pendingBuilder = if (listenerBuilder != null) {
                                        CloseableUtils.invokeMethod(BILLING_CLIENT_BUILDER_CLASS, enablePendingPurchasesMethod, listenerBuilder)
                                    } else {
                                        null
                                    }
                                    if (pendingBuilder != null) {
                                        CloseableUtils.invokeMethod(BILLING_CLIENT_BUILDER_CLASS, buildMethod, pendingBuilder)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    if (builderInstance == null) {
                        Log.w(
                            BillingClientWrapper.getTag(),
                            "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging"
                        )
                        return null
                    }
                    val find = BillingClientWrapper(
                        builderInstance,
                        BILLING_CLIENT_CLASS,
                        SKU_DETAILS_CLASS,
                        PURCHASE_HISTORY_RECORD_CLASS,
                        SKU_DETAILS_RESPONSE_LISTENER_CLASS,
                        PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS,
                        getOriginalJsonSkuMethod,
                        getOriginalJsonHistoryMethod,
                        querySkuDetailsAsyncMethod,
                        queryPurchaseHistoryAsyncMethod,
                        usingCachedSDK
                    )
                    // The new wrapper is stored in BillingClientWrapper.instance. The method then
                    // returns what instance holds, not find directly. If the guard blocks or
                    // either access throws, the result is null.
                    if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                        try {
                            BillingClientWrapper.instance = find
                        } catch (e: Throwable) {
                            SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                        }
                    }
                    if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                        try {
                            return BillingClientWrapper.instance
                        } catch (e: Throwable) {
                            SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                        }
                    }
                    return null
                }

            } else {
                Log.w(
                    BillingClientWrapper.getTag(),
                    "Failed to create Google Play billing library wrapper for in-app purchase auto-logging"
                )
                return null
            }
        }

        /**
         * c is not read. Each call builds a new policy whose deadline is one hour from now
         * (3,600,000 ms).
         */
        @JvmStatic
        fun createRetryPolicy(c: AppConfig2): RetryPolicy {
            val countLimit = CountLimit(8)
            val retryOptions = RetryOptions(true, false, false)
            return RetryPolicy(
                System.currentTimeMillis() + 3600000,
                countLimit,
                retryOptions,
                10.0,
                1.2,
                60
            )
        }

        /**
         * Returns null when the guard blocks BillingClientWrapper or the read throws; the throw is
         * reported.
         */
        @JvmStatic
        fun getSkuCache(): ConcurrentHashMap<*, *>? {
            if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                try {
                    return BillingClientWrapper.skuCache
                } catch (e: Throwable) {
                    SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                    return null
                }
            }
            return null
        }

        /**
         * Returns null when the guard blocks BillingClientWrapper or the read throws; the throw is
         * reported.
         */
        @JvmStatic
        fun getPurchaseCache(): ConcurrentHashMap<*, *>? {
            if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                try {
                    return BillingClientWrapper.purchaseCache
                } catch (e: Throwable) {
                    SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                    return null
                }
            }
            return null
        }

        /**
         * Returns null when the guard blocks BillingClientWrapper or the read throws; the throw is
         * reported.
         */
        @JvmStatic
        fun getHistoryCache(): ConcurrentHashMap<*, *>? {
            if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                try {
                    return BillingClientWrapper.historyCache
                } catch (e: Throwable) {
                    SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                    return null
                }
            }
            return null
        }

        // Bits 4, 0x10 and 0x40 of [i] leave the title, the tips and the right button text unset.
        @JvmStatic
        fun newCreditInsufficientDialog(
            requiredPoints: Long,
            processorCount: String?,
            l: String?,
            function: String?,
            str1: String?,
            processorListWithHeader: String?,
            str: String?,
            i: Int
        ): AiTaskRequest {
            // For example, i = 0x14 clears the title and the tips but keeps the right button text.
            // Other bits of i are not read.
            val p = if ((i and 4) != 0) null else processorCount
            val tips: String? = if ((i and 0x10) != 0) null else l
            val function: String? = if ((i and 0x40) != 0) null else function
            val bundle = Bundle()
            bundle.putLong("pointNeed", requiredPoints)
            // The close button is always hidden, and the tips flag is always true, even when the
            // tips text is null.
            bundle.putBoolean("closeShow", false)
            bundle.putString("title", p)
            bundle.putBoolean("tipsShow", true)
            bundle.putString("tips", tips)
            // The left button text is always null; only the right one can be set.
            bundle.putString("btnLeftStr", null)
            bundle.putString("btnRightStr", function)
            bundle.putString("entryPage", str1)
            bundle.putString("functionName", processorListWithHeader)
            bundle.putString("subFeature", str)
            // The trigger reason is fixed, whatever the caller passes.
            bundle.putString("triggerReason", "credit_insufficient")
            val aiTaskRequest = AiTaskRequest()
            aiTaskRequest.setArguments(bundle)
            return aiTaskRequest
        }
    }
}
