// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into callbacks.ActionDispatcher, moved out verbatim: Huawei GRS
// (parseServiceUrls, parseServicesUrlsMap, parseUrlObject, resolveGrsUrl, getUrlsLocal; used only by
// grs/task/GrsInitTask.java, itself GRS SDK code that nothing in the app references), Aliyun SLS's
// setCollectUrl, firebase sessions' message queue (kind-3 constructor from DispatcherContext,
// enqueueMessage, drainAndSend, findLatestMessage) and firebase-auth's reCAPTCHA continuation `then`
// (supertype com.google.android.gms.tasks.Continuation<Any?, Any?>). No app file calls them.
// Header before the move:
//   class ActionDispatcher : RequestCallback, UploadListener, ProgressHandler, TranTaskCallback, Continuation<Any?, Any?> {
// Imports removed with the moved code:
//   import android.os.Message
//   import android.text.TextUtils
//   import android.webkit.URLUtil
//   import com.google.android.gms.internal.firebase_auth_api.zzaei
//   import com.google.android.gms.tasks.Continuation
//   import com.google.android.gms.tasks.Task
//   import com.google.android.recaptcha.RecaptchaAction
//   import com.huawei.hms.framework.common.StringUtils
//   import com.huawei.hms.framework.network.grs.GrsBaseInfo
//   import dispatching.DispatcherContext
//   import expiry.ExpiryUtils
//   import grscache.GrsCache
//   import grscache.GrsCallback
//   import grsrequest.GrsRequester
//   import grsresult.LookupResult
//   import hashing.HashUtils
//   import java.net.URI
//   import java.net.URISyntaxException
//   import java.util.Locale
//   import java.util.concurrent.ConcurrentHashMap
//   import java.util.concurrent.LinkedBlockingDeque
//   import launching.CoroutineLauncher
//   import localgrs.LocalGrsConfig
//   import org.json.JSONException
//   import services.CollectConfig
//   import services.CollectLog
//   import services.CollectTarget
//   import services.RecaptchaHelper
//   import sessions.SendMessagesTask
//   import sessions.SessionConnection
package callbacks

// --- from line 161 ---
    constructor(backgroundDispatcher: DispatcherContext) {
        // Kind 3 holds a bounded queue: at most 20 messages wait for drainAndSend, and further
        // offers fail.
        this.type = 3
        this.owner = backgroundDispatcher
        this.source = LinkedBlockingDeque<Message>(20)
        this.extra = SessionConnection(this, 0)
    }
// --- from line 208 ---
        @JvmStatic
        fun parseServiceUrls(jsonValue: String?, serviceName: String?): HashMap<String, String> {
            val result: HashMap<String, String> = HashMap()
            val TAG: String = ""

            // Null or empty input returns an empty map, never null.
            if (TextUtils.isEmpty(jsonValue)) {
                Logger.w(TAG, "isSpExpire jsonValue from server is null.")
                return result
            }

            try {
                val rootJson = JSONObject(jsonValue)
                // A missing service key yields null instead of a JSONException, so the method logs
                // and returns empty.
                val targetJson: JSONObject? =
                    if (rootJson.has(serviceName)) rootJson.getJSONObject(serviceName) else null

                if (targetJson == null) {
                    Logger.w(TAG, "getServiceNameUrls: paser null from server json data by {%s}.", serviceName)
                    return result
                }

                val keys: Iterator<String> = targetJson.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    // Values of any JSON type are kept in their string form, e.g. the number 443
                    // becomes "443".
                    val value: String = targetJson.get(key).toString()
                    result[key] = value
                }
            } catch (e: JSONException) {
                // A parse error returns the entries already read before it.
                Logger.w(TAG, "Method{getServiceNameUrls} query url from SP occur an JSONException: %s",
                    StringUtils.anonymizeMessage(e.message))
            }

            return result
        }
// --- from line 242 ---
        @JvmStatic
        fun parseServicesUrlsMap(jsonString: String?): ConcurrentHashMap<String, ConcurrentHashMap<String, String>> {
            val TAG: String = ""
            val servicesUrlsMap: ConcurrentHashMap<String, ConcurrentHashMap<String, String>> =
                ConcurrentHashMap(16)

            // Null or empty input returns an empty map instead of throwing.
            if (TextUtils.isEmpty(jsonString)) {
                Logger.v(TAG, "isSpExpire jsonValue is null.")
                return servicesUrlsMap
            }

            try {
                val jsonObject = JSONObject(jsonString)
                val serviceNames: Iterator<String> = jsonObject.keys()

                while (serviceNames.hasNext()) {
                    val serviceName: String = serviceNames.next()
                    // A non-object value throws here, which ends the whole loop in the catch below
                    // and keeps only the services read so far.
                    val serviceUrls: JSONObject = jsonObject.getJSONObject(serviceName)
                    if (!TextUtils.isEmpty(serviceName)) {
                        val serviceUrlsMap: ConcurrentHashMap<String, String> = parseUrlObject(serviceUrls)
                        servicesUrlsMap[serviceName] = serviceUrlsMap
                    }
                }
            } catch (e: JSONException) {
                Logger.w(TAG, "getServicesUrlsMap occur a JSONException: %s",
                    StringUtils.anonymizeMessage(e.message))
            }

            return servicesUrlsMap
        }
// --- from line 273 ---
        @JvmStatic
        fun parseUrlObject(jsonObject: JSONObject?): ConcurrentHashMap<String, String> {
            val TAG: String = ""
            // Initial capacity 16, the same as the outer map.
            val urlObjMap: ConcurrentHashMap<String, String> = ConcurrentHashMap(16)

            try {
                // jsonObject must not be null. The NullPointerException this would raise is not a
                // JSONException, so the catch below does not take it.
                val keys: Iterator<String> = jsonObject!!.keys()

                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val value: String = jsonObject.get(key).toString()

                    // Empty keys and empty values are dropped, so a service whose URLs are all
                    // empty maps to an empty map.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        urlObjMap[key] = value
                    }
                }
            } catch (e: JSONException) {
                Logger.w(TAG, "getServiceUrls occur a JSONException: %s",
                    StringUtils.anonymizeMessage(e.message))
            }

            return urlObjMap
        }
// --- from line 375 ---
        // 返回指定类型中 when 最大的消息
        @JvmStatic
        fun findLatestMessage(dispatcher: ActionDispatcher, messages: ArrayList<Message>, what: Int): Message? {
            // Returns null when no message has this what.
            val matching = messages.filter { it.what == what }
            // On equal when values, maxByOrNull keeps the first such message in list order.
            return matching.maxByOrNull { it.getWhen() }
        }
// --- from line 407 ---
    fun enqueueMessage(message: Message) {
        val messageQueue: LinkedBlockingDeque<Message> = this.source as LinkedBlockingDeque<Message>
        // offer never blocks. A full queue drops the message instead of waiting for room.
        if (messageQueue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${messageQueue.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }
// --- from line 454 ---
    fun drainAndSend(what: Int) {
        // 1. 创建消息容器
        val messages = ArrayList<Message>()
        (source as LinkedBlockingDeque<Message>).drainTo(messages)

        // 2. 创建新消息并添加到列表
        Message.obtain(null, what, 0, 0).let { message ->
            messages.add(message)

            // 3. 启动协程异步发送消息
            CoroutineLauncher.launch(
                CoroutineLauncher.scopeOf(owner as DispatcherContext),
                null,
                SendMessagesTask(this, messages, null),
                3
            )
        }
    }
// --- from line 542 ---
    fun resolveGrsUrl(context: Context, serviceName: String?): String? {
        // owner, extra and source are read as GrsBaseInfo, GrsCallback and GrsRequester. A
        // dispatcher built with other types throws ClassCastException here.
        val n: GrsBaseInfo = this.owner as GrsBaseInfo
        val request = RequestTask(context, n)
        val callback: GrsCallback? = this.extra as GrsCallback?

        val response = (this.source as GrsRequester).request(request, serviceName, callback)
        // No response gives an empty string, not null.
        if (response == null) {
            return ""
        } else if (response.isCacheHit()) {
            // A cache hit reads the stored value under the same parameters key that getUrlsLocal
            // uses. A missing value gives an empty string.
            return (this.helper as GrsCache).store.getString(n.getGrsParasKey(true, true, context), "")
        } else {
            return response.url
        }
    }
// --- from line 573 ---
    fun getUrlsLocal(serviceName: String?, regionHolder: LookupResult?, context: Context): Map<*, *> {
        val dVar: GrsCache = this.helper as GrsCache
        val n: GrsBaseInfo = this.owner as GrsBaseInfo
        val cacheKey: String = n.getGrsParasKey(true, true, context)

        // Step 1. Get cache
        val getUrlsMap = GrsCache.cache
        // The cache is keyed by the full parameters key. Each service's URL map sits one level
        // further down.
        val getUrlsMapByProjectName = getUrlsMap[cacheKey] as Map<String?, Any?>?
        val urlsMap: Map<*, *>?
        if (getUrlsMapByProjectName != null && !getUrlsMapByProjectName.isEmpty()) {
            val expiryTime = dVar.expiryTimes[n.getGrsParasKey(true, true, context)] as Long?
            if (ExpiryUtils.isValid(expiryTime)) {
                // source records the cache state: 2 while the entry is valid, 1 otherwise. The
                // stale entry is still served. regionHolder may be null only when the cache has
                // nothing for this key.
                regionHolder!!.source = 2
            } else {
                // Near expiry starts an asynchronous refresh without waiting for it. An expired
                // entry that is not near expiry gets no refresh here.
                if (ExpiryUtils.isNearExpiry(expiryTime)) {
                    val request = RequestTask(context, n)
                    dVar.requester.requestAsync(request, null, serviceName, dVar.callback)
                }
                regionHolder!!.source = 1
            }
            // A cached project without this service falls through to the local file below.
            urlsMap = getUrlsMapByProjectName[serviceName] as Map<*, *>?
        } else {
            Logger.i("", "Cache size is: " + getUrlsMap.size)
            // The empty map makes the lookup fall through to the local file as well.
            urlsMap = HashMap<Any?, Any?>()
        }
        if (urlsMap != null && !urlsMap.isEmpty()) {
            Logger.i("", "GrsClientManager.getUrlsLocal: Get URL from GRS Server Cache")
            return urlsMap
        }

        // Step2. Read local json
        val applicationId: String = context.packageName
        // The local config is chosen by package name.
        val localUrls: Map<*, *>? = LocalGrsConfig.forPackage(applicationId)
            .getServiceUrls(context, this.helper as GrsCache?, this.owner as GrsBaseInfo?, serviceName, false)
        Logger.i("", "GrsClientManager.getUrlsLocal: Get URL from Local JSON File")
        if (localUrls != null) {
            return localUrls
        }
        // Never returns null: when the cache and the local file both give nothing, the result is
        // an empty map.
        return HashMap<Any?, Any?>()
    }
// --- from line 659 ---
    fun setCollectUrl(type: Int, collectURL: String?) {
        CollectLog.info("Builder.setCollectURL(int type,String collectURL) is execute.TYPE : $type")
        var collectURLNew: String? = collectURL
        // 只接受主机哈希在白名单中的 https 地址
        val whitelistHashes = CollectConfig.whitelistHashes
        // Set to 1 once any whitelist hash matches the host.
        var matched = 0
        // whitelistHashes must hold at least 16 entries, and only the first 16 are checked.
        for (index in 0 until 16) {
            val whitelistHash = whitelistHashes[index]
            val host: String? = if (TextUtils.isEmpty(collectURL)) {
                CollectLog.info("url is null")
                collectURL
            } else {
                var parsedHost: String? = null
                try {
                    // Only network URLs that do not start with http: get a host, compared
                    // case-insensitively. Plain http and other schemes never match.
                    if (URLUtil.isNetworkUrl(collectURL) && !collectURL!!.lowercase(Locale.US).startsWith("http:")) {
                        parsedHost = URI(collectURL).host
                    } else {
                        CollectLog.warn("", "url don't starts with https")
                    }
                } catch (e: URISyntaxException) {
                    CollectLog.warn("", "getHostByURI error : " + e.message)
                }
                parsedHost
            }
            // A match on the whole host's hash allows it at once. A match on only the last two
            // labels goes through the prefix check below.
            val isAllowed: Boolean = run check@{
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(whitelistHash)) {
                    val lastTwoLabels: String?
                    if (!TextUtils.isEmpty(host)) {
                        val labels = host!!.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                        // E.g. host "x.y.z" gives "y.z". A host with a single label gives an empty
                        // string and cannot match by labels.
                        lastTwoLabels = if (labels.size < 2) {
                            ""
                        } else {
                            StringBuffer().append(labels[labels.size - 2]).append(".").append(labels[labels.size - 1])
                                .toString()
                        }
                    } else {
                        CollectLog.info("url is null")
                        lastTwoLabels = host
                    }
                    if (TextUtils.isEmpty(lastTwoLabels)) {
                        CollectLog.warn("", "get urlLastNStr is null")
                    } else {
                        if (whitelistHash == HashUtils.hash(host)) {
                            return@check true
                        }
                        if (whitelistHash == HashUtils.hash(lastTwoLabels)) {
                            try {
                                // prefix is the host without its last two labels, e.g. "x.y.z"
                                // gives "x.". It must end with a dot.
                                val prefix = host!!.substring(0, host.length - lastTwoLabels!!.length)
                                if (!prefix.endsWith(".")) {
                                    return@check false
                                }
                                return@check prefix.matches(Regex(""))
                            } catch (e: IndexOutOfBoundsException) {
                                CollectLog.warn("", "IndexOutOfBoundsException" + e.message)
                            } catch (e: Exception) {
                                CollectLog.warn("", "Exception : " + e.message)
                            }
                        }
                    }
                } else {
                    CollectLog.warn("", "url or whitelistHash is null")
                }
                false
            }
            if (isAllowed) {
                matched = 1
                break
            }
        }
        // Without a match the URL becomes an empty string rather than staying as given.
        if (matched == 0) {
            collectURLNew = ""
        }
        // Type 0 sets the helper target and type 1 the source target. Any other type only logs,
        // and both stay unchanged.
        when (type) {
            0 -> (this.helper as CollectTarget).url = collectURLNew
            1 -> (this.source as CollectTarget).url = collectURLNew
            else -> CollectLog.error("", "Builder.setCollectURL(int type,String collectURL): invalid type!")
        }
    }
// --- from line 922 ---
    override fun then(task: Task<Any?>): Any? {
        // Returned unchanged when the task succeeded or failed for any reason other than a
        // reCAPTCHA token error.
        var continuation: Task<*> = task
        // 检查任务是否失败
        if (!task.isSuccessful) {
            // 获取失败原因
            val exception = task.exception
            com.google.android.gms.common.internal.c0_2.g(exception)

            // 检查是否为reCAPTCHA错误
            val isRecaptchaError = zzaei.zzc(exception)
            // Only a reCAPTCHA error triggers a refresh. Other failures pass the failed task on.
            if (isRecaptchaError) {
                // 生成调试日志
                val isLoggable = Log.isLoggable("RecaptchaCallWrapper", 4)
                val tenantId = this.extra as String?
                if (isLoggable) {
                    val message = "Invalid token - Refreshing Recaptcha Enterprise config " +
                            "and fetching new token for tenant " + tenantId
                    Log.i("RecaptchaCallWrapper", message)
                }

                // 重新获取令牌并继续执行
                val action = this.helper as RecaptchaAction?
                val clientInstance = this.owner as RecaptchaHelper
                // A fresh token is fetched for the same tenant and action, and the call chain
                // continues from that new task.
                continuation = clientInstance.fetchToken(tenantId, true, action)
                    .continueWithTask(this.source as MultiTaskCallback)
            }
        }

        // 返回原始或更新后的任务
        return continuation
    }
