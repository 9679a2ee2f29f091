// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.util4.RequestFactory, moved out verbatim: the gms measurement
// flag supplier `zza` (kinds 4-18, supertype com.google.android.gms.common.api.internal.w_2) and the
// companion's shared providers of those kinds, the retry-policy factory (createPolicy /
// createRetryPolicy, supertype app.retry.RetryPolicyProvider) and the Facebook SDK's in-app-purchase
// auto-logging billing wrapper (createBillingWrapper, getSkuCache, getPurchaseCache, getHistoryCache:
// reflection over com.android.billingclient). No app file names these members or passes kinds 4-18
// (app callers build kinds 2, 20, 21, 26 and 28). Header before the move:
//   class RequestFactory(@JvmField val kind: Int) :
//       w_2,
//       RetryPolicyProvider,
// Imports removed from RequestFactory.kt with them:
//   import app.auth2.AppConfig2
//   import app.crashlytics.Reporter
//   import app.limit.CountLimit
//   import app.retry.RetryOptions
//   import app.retry.RetryPolicy
//   import app.retry.RetryPolicyProvider
//   import billing.BillingClientWrapper
//   import billing.BillingListenerProxy
//   import billing.BillingSession
//   import billing.CloseableUtils
//   import com.google.android.gms.common.api.internal.w_2
//   import com.google.android.gms.internal.measurement.zzoy
//   import com.google.android.gms.internal.measurement.zzpn
//   import com.google.android.gms.internal.measurement.zzpq
//   import com.google.android.gms.internal.measurement.zzql
//   import com.google.android.gms.internal.measurement.zzrd
//   import crashguard.SafeCallGuard
//   import java.lang.reflect.Proxy
//   import java.util.concurrent.ConcurrentHashMap
// Second pass, same reasons; supertypes removed then:
//       DrawHandler,
//       ResolverCallback,
//       ValueMapper,
// and imports:
//   import android.graphics.Canvas
//   import app.draw.DrawHandler
//   import app.item.Item
//   import app.mapping.ValueMapper
//   import app.resolver.IdentifierResolver
//   import app.resolver.ResolveResult
//   import app.resolver.ResolverCallback
package app.util4

// --- from line 69 ---
    override fun zza(): Any {
        // Kinds 5 to 17 each read their own source. Every other kind falls to the else branch,
        // including 4 and 18 used in the companion. Kinds 6, 12 and 14 convert their result with
        // toInt() first.
        return when (kind) {
            // Example: rdProvider (kind 5) reads zzrd.zza(), while defaultProvider (kind 4) and
            // nineteenthProvider (kind 18) both reach the else branch and read zzoy.zza(). The
            // result is returned as Any, so each caller receives whatever type its source yields,
            // and an Int for kinds 6, 12 and 14.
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

// --- from line 137 ---
    /**
     * params is ignored; the policy comes only from createRetryPolicy.
     */
    override fun createPolicy(c: AppConfig2, params: JSONObject?): RetryPolicy {
        // Each call gets a new policy from createRetryPolicy, so every policy gets its own
        // deadline, one hour after the moment of the call.
        return createRetryPolicy(c)
    }

// --- from line 249 (with the doc comment that stood above `companion object`) ---
    /**
     * These shared instances are the only ones built here. Their names do not track their kind:
     * eleventhProvider has kind 10 and fifteenthProvider has kind 14.
     */
        @JvmField
        val rdProvider = RequestFactory(5)
        /**
         * Kind 4 has no branch of its own in zza, so this provider reads the else-branch source.
         */
        @JvmField
        val defaultProvider = RequestFactory(4)
        @JvmField
        val eleventhProvider = RequestFactory(10)
        /**
         * Kind 14 is one of the three kinds whose zza result goes through toInt().
         */
        @JvmField
        val fifteenthProvider = RequestFactory(14)
        @JvmField
        val fourteenthProvider = RequestFactory(13)
        @JvmField
        val ninthProvider = RequestFactory(8)
        /**
         * Kind 18 also falls to the else branch, so this provider and defaultProvider read the
         * same source and differ only in kind.
         */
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
        /**
         * Kind 6 converts its result with toInt() before returning it.
         */
        @JvmField
        val pointProvider = RequestFactory(6)
        @JvmField
        val twelfthProvider = RequestFactory(11)
        /**
         * Kind 12 is the third kind whose result is converted with toInt().
         */
        @JvmField
        val thirteenthProvider = RequestFactory(12)

        @JvmStatic
        fun createBillingWrapper(context: Context?): BillingClientWrapper? {
            // The session is read and, if needed, loaded while holding BillingSession.lock. The
            // cached session is skipped when the guard blocks BillingSession or reading it throws.
            // The throw is reported, and Reporter.loadSession() is tried instead.
            val usingCachedSDK: BillingSession? = synchronized(BillingSession.lock) {
                // The guard is checked right before every access to a guarded class or object, not
                // once for the whole method. So a block raised partway through still stops the
                // later reads.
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
                // loadSession runs inside the same lock, so callers that arrive at the same time
                // load one after another rather than at once.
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
            // The $ is escaped so Kotlin does not read it as a string template; the binary name of
            // a nested class separates it from its outer class with $.
            val PURCHASES_RESULT_CLASS = CloseableUtils.findClass("com.android.billingclient.api.Purchase\$PurchasesResult")
            val SKU_DETAILS_CLASS = CloseableUtils.findClass("com.android.billingclient.api.SkuDetails")
            val PURCHASE_HISTORY_RECORD_CLASS = CloseableUtils.findClass("com.android.billingclient.api.PurchaseHistoryRecord")
            val SKU_DETAILS_RESPONSE_LISTENER_CLASS =
                CloseableUtils.findClass("com.android.billingclient.api.SkuDetailsResponseListener")
            val PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS =
                CloseableUtils.findClass("com.android.billingclient.api.PurchaseHistoryResponseListener")
            if (BILLING_CLIENT_CLASS != null && PURCHASES_RESULT_CLASS != null && PURCHASE_CLASS != null && SKU_DETAILS_CLASS != null && SKU_DETAILS_RESPONSE_LISTENER_CLASS != null && PURCHASE_HISTORY_RECORD_CLASS != null && PURCHASE_HISTORY_RESPONSE_LISTENER_CLASS != null) {
                // queryPurchases is looked up by name with one String parameter type; the same
                // name with other parameter types is a different method.
                val queryPurchasesMethod = CloseableUtils.findMethod(BILLING_CLIENT_CLASS, "queryPurchases", String::class.java)
                val getPurchasesListMethod = CloseableUtils.findMethod(PURCHASES_RESULT_CLASS, "getPurchasesList")
                val getOriginalJsonMethod = CloseableUtils.findMethod(PURCHASE_CLASS, "getOriginalJson")
                // Purchase, SkuDetails and PurchaseHistoryRecord each declare their own
                // getOriginalJson, so each needs its own lookup on its own class.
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
                // The parameter type used here is skuDetailsParamsClass, taken from the session
                // above, not a class found by name.
                val querySkuDetailsAsyncMethod = CloseableUtils.findMethod(
                    BILLING_CLIENT_CLASS, "querySkuDetailsAsync", skuDetailsParamsClass, SKU_DETAILS_RESPONSE_LISTENER_CLASS
                )
                // queryPurchaseHistoryAsync is looked up with a String and the history-listener
                // class as its two parameter types.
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
                                    // The code keeps setListener's return value, not builder, and
                                    // feeds it to the next step.
                                    val listenerBuilder = CloseableUtils.invokeMethod(
                                        BILLING_CLIENT_BUILDER_CLASS,
                                        setListenerMethod,
                                        builder,
                                        listenerProxy
                                    )
                                    // Each step uses the previous step's result. Example: if
                                    // enablePendingPurchases returns null, pendingBuilder is null,
                                    // build is skipped, builderInstance becomes null and the
                                    // second warning is logged.
                                    val pendingBuilder = if (listenerBuilder != null) {
                                        CloseableUtils.invokeMethod(BILLING_CLIENT_BUILDER_CLASS, enablePendingPurchasesMethod, listenerBuilder)
                                    } else {
                                        null
                                    }
                                    if (pendingBuilder != null) {
                                        // The value from build() becomes builderInstance, and the
                                        // wrapper gets it as its first argument.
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
                        // This message says "build" and the lookup failures say "create", so the
                        // log shows which stage failed.
                        Log.w(
                            BillingClientWrapper.getTag(),
                            "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging"
                        )
                        return null
                    }
                    // The wrapper is given usingCachedSDK last, so it is tied to the session
                    // picked under the lock.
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
                    // Example: if the guard blocks BillingClientWrapper, neither the store nor the
                    // read runs, and null comes back even though find was built.
                    if (!SafeCallGuard.isBlocked(BillingClientWrapper::class.java)) {
                        try {
                            return BillingClientWrapper.instance
                        } catch (e: Throwable) {
                            SafeCallGuard.reportFailure(e, BillingClientWrapper::class.java)
                        }
                    }
                    // Reached when the guard blocks the read, or when the read throws and has been
                    // reported.
                    return null
                }

            } else {
                // Reached when any of the seven classes is missing; it logs the same message as a
                // missing method.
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
            // Every call makes a new CountLimit and RetryOptions, so no two policies share these
            // objects.
            val countLimit = CountLimit(8)
            val retryOptions = RetryOptions(true, false, false)
            // The deadline is absolute wall-clock time. Example: a call at 1,000,000 ms gives
            // 3,601,000 ms, so a change to the device clock moves how much time is left.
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
            // The return sits inside the try, so the catch covers only the read. A blocked guard
            // skips straight to the last return null.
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
            // Same pattern as getSkuCache, with purchaseCache as the field read.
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
            // Same pattern as getSkuCache, with historyCache as the field read.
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

// --- second pass: DrawHandler (withFlag/draw/reset), gms DynamiteModule-style version policy (resolve/lookup, supertype ResolverCallback) and ValueMapper (apply); nothing in the tree names these types ---
    override fun withFlag(flag: Boolean): DrawHandler {
        // flag is ignored and the same instance is returned, so chained calls keep working on this
        // object.
        return this
    }

    /**
     * canvas is never touched, so a null canvas still gives true.
     */
    override fun draw(canvas: Canvas?): Boolean {
        return true
    }

    override fun reset() {}

    /**
     * targetIdentifierResolver must not be null; the !! throws before anything is computed.
     */
    override fun resolve(context: Context?, data: String?, targetIdentifierResolver: IdentifierResolver?): ResolveResult {
        val result = ResolveResult()
        // primaryValue runs before secondaryValue, and secondaryValue always gets true as its
        // third argument.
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

        // selection is set in every branch, so the result never leaves with selection unassigned.
        return result
    }

    /**
     * Gives null whatever defaultValue and data hold.
     */
    override fun lookup(defaultValue: String?, data: String?): String? {
        return null
    }

    override fun apply(input: Any): Any? {
        // Throws ClassCastException for any input that is not an Item.
        return (input as Item).value
    }

// --- Moved here: the Facebook SDK's profile loader callbacks (onCompleted with the Me
// request's JSON, onException, destroy; supertype app.dispatch3.ClickListenerLambda) and the empty
// typed onSuccess(UserRecCloudInfo) of supertype app.dispatch3.Listener<UserRecCloudInfo>. No app
// file calls them (kind 28 is passed to VideoApi.fetchUserInfo as a callback.ResultCallback, whose
// onSuccess(Any?) it keeps). Both supertypes were dropped. Imports removed with them:
// activityresult.RequestException, activityresult.ResultDispatcher, app.dispatch3.ClickListenerLambda,
// app.dispatch3.Listener, com.facebook.Profile, android.net.Uri, org.json.JSONObject
    override fun onSuccess(t: UserRecCloudInfo) {
    }

    /**
     * Stores the profile read from a Me request response.
     */
    override fun onCompleted(jsonObject: JSONObject?) {
        // Example: a response of {"id":"42"} gives userId "42". For {} the userId is an empty
        // string, which passes the check below and becomes the profile's id.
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

        // Missing name fields become empty strings, not nulls, because optString here has no
        // fallback.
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
        // The new profile is handed to the dispatcher's shared instance; nothing else in this
        // method keeps it.
        ResultDispatcher.Companion.getInstance().setProfile(profile, true)
    }

    override fun onException(exception: RequestException) {
        // The exception is only logged, so no profile is set on this path.
        Log.e("Profile", "Got unexpected exception: $exception")
    }

    override fun destroy() {
    }

