package app.utils2

import app.common.LoginManager
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteStatement
import app.api.TextVideoApi
import auth.TimeValidator
import builders.ItemList
import app.callback4.OperatorHelper
import com.alipay.sdk.app.H5PayActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.StoragePath
import com.blankj.utilcode.util.FileUtils
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.init.GlobalApplication
import font.download.FontDownloadCallback
import future.ActionListenerWrapper
import future.ActivityMethodReference
import future.EditMotionAction
import activityresult.FacebookException
import activityresult.GraphRequest
import activityresult.GraphResponse
import activityresult.LoggingBehavior
import activityresult.RequestBatch
import graph.TokenManager
import app.util.LanguageUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.pay.BackKeyListener
import app.misaro.ResultUtils
import utility.AgentStoryboardFlow
import util.StreamUtils
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class CollectionUtils {
    companion object {
        @JvmStatic
        @Synchronized
        fun getAegisPrefs(context: Context): SharedPreferences? {
            // The first caller's context decides which preferences are cached, and later contexts
            // are ignored. Device-protected storage keeps the file readable before the user first
            // unlocks the device.
            if (sharedPreferences == null) {
                sharedPreferences = context.createDeviceProtectedStorageContext()
                    .getSharedPreferences("aegis", 0)
            }
            return sharedPreferences
        }

        @JvmStatic
        fun markAsFinished(itemList: ItemList): ItemList {
            // The mutability check runs before the flag is set. An empty list is swapped for the
            // shared ItemList.EMPTY, so callers then get back a different instance.
            itemList.checkIsMutable()
            itemList.isReadOnly = true
            if (itemList.length <= 0) {
                return ItemList.EMPTY
            }
            return itemList
        }

        @JvmStatic
        fun closeQuietly(statement: SQLiteStatement?, e2: Throwable?) {
            // A null statement does nothing. When a failure e2 is already pending, any error from
            // closing is attached to e2 as suppressed rather than thrown, so e2 stays the
            // exception that gets reported.
            if (statement == null) {
                return
            }
            if (e2 != null) {
                try {
                    androidx.compose.runtime.changelist.a_2.y(statement)
                } catch (e3: Throwable) {
                    e2.addSuppressed(e3)
                }
                return
            }
            // Otherwise the first matching type decides how the value is released. A value of none
            // of these types throws IllegalArgumentException.
            if (statement is AutoCloseable) {
                statement.close()
                return
            }
            if (statement is ExecutorService) {
                val executorService = statement
                // The shared common pool is never shut down, because other code runs on it.
                if (executorService != ForkJoinPool.commonPool()) {
                    var terminated = executorService.isTerminated
                    if (!terminated) {
                        executorService.shutdown()
                        var interrupted = false
                        // Waits in one-day steps until the executor is terminated. The first
                        // interrupt switches to shutdownNow and later interrupts are ignored. The
                        // thread's interrupt flag is set again before returning.
                        while (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    executorService.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            }
            if (statement is TypedArray) {
                statement.recycle()
                return
            }
            if (statement is MediaMetadataRetriever) {
                statement.release()
                return
            }
            if ((statement as Any) is MediaDrm) {
                (statement as Any as MediaDrm).release()
                return
            }
            throw IllegalArgumentException()
        }

        @JvmStatic
        fun wrapRequestsWithError(requests: java.util.AbstractList<GraphRequest>, connection: HttpURLConnection, exception: FacebookException): ArrayList<GraphResponse> {
            // Builds one error object per request from the same exception, in request order. The
            // result always has requests.size entries.
            val results = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                val requestError = FacebookRequestError(exception)
                results.add(GraphResponse(request, connection, requestError))
            }
            return results
        }

        @JvmStatic
        fun createDefaultBuffer(): ItemList {
            return ItemList(10)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSingleResult(request: GraphRequest, connection: HttpURLConnection, obj: Any, resultObject: Any): GraphResponse {
            var responseObj = obj
            if (responseObj is JSONObject) {
                var error: FacebookRequestError? = null
                val singleResult = responseObj
                // A JSONException while reading the error fields drops any error built so far, so
                // the entry is then treated as a success.
                try {
                    if (singleResult.has("code")) {
                        val responseCode = singleResult.getInt("code")
                        val body = StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")

                        if (body != null && body is JSONObject) {
                            val hasError = body.has("error")
                            var isError = false
                            var transientFlag = false
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var errorCode = -1
                            var errorSubcode = -1
                            var errorUserMsg: String? = null
                            var errorUserTitle: String? = null

                            // Two error shapes are read: a nested "error" object, or flat
                            // error_code/error_msg/error_reason fields on the body. Fields that
                            // are missing stay null or -1.
                            if (hasError) {
                                val errorObj = StreamUtils.getPropertyAsJson(body, "error", null) as JSONObject?
                                errorType = errorObj?.optString("type", null)
                                errorMessage = errorObj?.optString("message", null)
                                errorCode = errorObj?.optInt("code", -1) ?: -1
                                errorSubcode = errorObj?.optInt("error_subcode", -1) ?: -1
                                errorUserMsg = errorObj?.optString("error_user_msg", null)
                                errorUserTitle = errorObj?.optString("error_user_title", null)
                                transientFlag = errorObj?.optBoolean("is_transient", false) ?: false
                                isError = true
                            } else if (body.has("error_code") || body.has("error_msg") || body.has("error_reason")) {
                                errorType = body.optString("error_reason", null)
                                errorMessage = body.optString("error_msg", null)
                                errorCode = body.optInt("error_code", -1)
                                errorSubcode = body.optInt("error_subcode", -1)
                                transientFlag = false
                                isError = true
                            }

                            if (isError) {
                                error = FacebookRequestError(responseCode, errorCode, errorSubcode, errorType, errorMessage, errorUserTitle, errorUserMsg, resultObject, null, transientFlag)
                            }
                        }

                        // A status outside 200..299 with no error in the body still becomes an
                        // error, with -1 codes and no message.
                        if (error == null && (responseCode > 299 || responseCode < 200)) {
                            if (singleResult.has("body")) {
                                StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")
                            }
                            error = FacebookRequestError(responseCode, -1, -1, null, null, null, null, resultObject, null, false)
                        }
                    }
                } catch (e: JSONException) {
                    error = null
                }

                if (error != null) {
                    Log.e(TAG, error.toString())
                    // The token is only touched when the failing request used the token that is
                    // current now. A request made with another token leaves the current one alone.
                    if (error.errorCode == 190) {
                        val requestToken = request.accessToken

                        if (requestToken != null && requestToken.equals(TimeValidator.getCurrentAccessToken())) {
                            val errorSubcode = error.subErrorCode
                            val tokenManager = TokenManager.Companion

                            // For subcode 493, a token that has not yet expired is stored again
                            // with expires and lastRefresh set to now, keeping its other fields.
                            // Any other subcode clears the current token.
                            if (errorSubcode == 493) {
                                val oldToken = TimeValidator.getCurrentAccessToken()
                                if (oldToken != null && !Date().after(oldToken.expires)) {
                                    val newToken = tokenManager.getInstance().currentAccessToken

                                    if (newToken != null) {
                                        val permissions = newToken.permissions
                                        val declinedPermissions = newToken.declinedPermissions
                                        val expiredPermissions = newToken.expiredPermissions
                                        val expires = Date()
                                        val lastRefresh = Date()
                                        tokenManager.getInstance().setCurrentAccessToken(AccessToken(newToken.token, newToken.applicationId, newToken.userId, permissions, declinedPermissions, expiredPermissions, newToken.source, expires, lastRefresh, newToken.dataAccessExpirationTime, "facebook"), true)
                                    }
                                }
                            } else {
                                tokenManager.getInstance().setCurrentAccessToken(null, true)
                            }
                        }
                    }
                    return GraphResponse(request, connection, error)
                }

                // Reached only when there is no error. An object body keeps its text as the raw
                // response, while an array body gets none. Any other body falls through to the
                // JSONObject.NULL response.
                val body = StreamUtils.getPropertyAsJson(singleResult, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return GraphResponse(request, connection, body.toString(), body)
                }

                if (body is JSONArray) {
                    return GraphResponse(request, connection, null, body, null)
                }

                responseObj = JSONObject.NULL
            }

            if (responseObj === JSONObject.NULL) {
                return GraphResponse(request, connection, responseObj.toString(), null)
            }

            // Only a JSONObject or JSONObject.NULL is accepted here. An array or a primitive entry
            // throws.
            throw FacebookException("Got unexpected object type in response, class: " + responseObj.javaClass.simpleName)
        }

        private const val TAG = "z2.z"

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBatchResponses(stream: InputStream, connection: HttpURLConnection, requests: RequestBatch): ArrayList<GraphResponse> {
            val inputAsString = StreamUtils.readStreamToString(stream)
            AgentStoryboardFlow.log(LoggingBehavior.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n", inputAsString.length,
                inputAsString)
            val resultObject = JSONTokener(inputAsString).nextValue()
            val numRequests = requests.requestList.size
            val results = ArrayList<GraphResponse>(numRequests)
            var i = 0
            var responseObject = resultObject

            // A single request's response arrives as a bare body rather than an array. It is
            // wrapped as [{"body": result, "code": HTTP status}] so it goes through the same
            // per-entry parsing as a batch.
            if (numRequests == 1) {
                val singleRequest = requests[0]
                try {
                    val wrapped = JSONObject()
                    wrapped.put("body", resultObject)
                    wrapped.put("code", connection.responseCode)
                    val safeArray = JSONArray()
                    safeArray.put(wrapped)
                    responseObject = safeArray
                } catch (e: JSONException) {
                    val requestError = FacebookRequestError(e)
                    results.add(GraphResponse(singleRequest, connection, requestError))
                    responseObject = resultObject
                } catch (e: IOException) {
                    val requestError = FacebookRequestError(e)
                    results.add(GraphResponse(singleRequest, connection, requestError))
                    responseObject = resultObject
                }
            }

            if (responseObject is JSONArray) {
                val responseArray = responseObject
                // The array must hold exactly one entry per request, matched by position. Any
                // other length, or a result that is not an array, ends in the FacebookException
                // below.
                if (responseArray.length() == numRequests) {
                    val len = responseArray.length()
                    while (i < len) {
                        val request = requests[i]
                        // A JSON or Facebook failure on one entry becomes that request's error
                        // response, so one bad entry does not fail the rest of the batch.
                        try {
                            val resultObj = responseArray.get(i)
                            // Each entry is given the whole parsed response as resultObject, not
                            // only its own element.
                            results.add(parseSingleResult(request, connection, resultObj, resultObject))
                        } catch (e: JSONException) {
                            val requestError = FacebookRequestError(e)
                            results.add(GraphResponse(request, connection, requestError))
                        } catch (e: FacebookException) {
                            val requestError = FacebookRequestError(e)
                            results.add(GraphResponse(request, connection, requestError))
                        }
                        i++
                    }
                    AgentStoryboardFlow.log(LoggingBehavior.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n", requests.id, inputAsString.length,
                        results)
                    return results
                }
            }
            throw FacebookException("Unexpected number of results")
        }

        @JvmStatic
        fun parseQueryValue(query: String): String? {
            // same result as Java's String.split, which drops trailing empty parts
            val pairs = query.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            // "a=b" gives "b", and "a=" gives null because the empty tail is dropped. "a=b=c"
            // gives only "b".
            if (pairs.size <= 1) {
                return null
            }
            val parsedValue = pairs[1]

            // Every double quote is removed, not only the outer pair, e.g. "n=\"x\"" gives "x".
            if (parsedValue.contains("\"")) {
                val unquoted = parsedValue.replace("\"", "")
                return unquoted
            }
            return parsedValue
        }

        @JvmStatic
        fun getFontResourceId(fontId: Int): Int {
            val currentLanguage = LanguageUtils.getTranslationLanguage()

            // Ids 22..29 share one image across languages. Other ids pick a tw, zh or en variant,
            // e.g. id 15 under "zh" gives "font_15_zh". getIdentifier returns 0 when no such
            // mipmap exists.
            val fontName = if (fontId in 22..29) {
                "font_$fontId"
            } else {
                val fontNameLang =
                    when (currentLanguage.lowercase(Locale.ROOT)) {
                        "tw" ->
                            "tw"

                        "zh" ->
                            "zh"

                        else ->
                            "en"
                    }

                "font_${fontId}_${fontNameLang}"
            }
            return GlobalApplication.appContext!!.resources
                .getIdentifier(fontName, "mipmap", GlobalApplication.appContext!!.packageName)
        }

        @JvmStatic
        fun getIndices(collection: Collection<*>): IntRange {
            // An empty collection gives 0..-1, an empty range.
            return IntRange(0, collection.size - 1)
        }

        @JvmStatic
        fun <T> getLastIndex(list: List<T>): Int {
            // Returns -1 for an empty list.
            return list.size - 1
        }

        @JvmStatic
        fun statusCodeToString(statusCode: Int): String {
            // Codes 1, 9, 11 and 12 have no name and fall to the else branch.
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"

                else -> "unknown status code: $statusCode"
            }
        }

        @JvmStatic
        fun buildFontList(language: String): ArrayList<RecFont> {
            Logger.d("FontManager", "initFontList: language=$language")
            val fontList = ArrayList<RecFont>()

            val restrictedLanguages = setOf("ja", "mn", "be", "bg", "uk", "el", "tg", "ru", "kk", "ko", "ar", "bo", "am", "ta", "sa",
                "fa", "sd")

            val supportedLanguagesRange25_26 = setOf(18, 19, 21, 29)
            val supportedLanguagesRange23_24 = setOf(19, 21, 29)

            val languageSupportedIds = mapOf(
                "ja" to supportedLanguagesRange25_26,
                "mn" to supportedLanguagesRange25_26,
                "be" to supportedLanguagesRange25_26,
                "bg" to supportedLanguagesRange25_26,
                "uk" to supportedLanguagesRange25_26,
                "el" to supportedLanguagesRange25_26,
                "tg" to supportedLanguagesRange25_26,
                "ru" to supportedLanguagesRange25_26,
                "kk" to supportedLanguagesRange25_26,
                "ko" to supportedLanguagesRange23_24,
                "ar" to supportedLanguagesRange23_24,
                "bo" to supportedLanguagesRange23_24,
                "am" to supportedLanguagesRange23_24,
                "ta" to supportedLanguagesRange23_24,
                "sa" to supportedLanguagesRange23_24,
                "fa" to setOf(21, 29),
                "sd" to setOf(21, 29)
            )

            val lowerLanguage = language.lowercase(Locale.ROOT)
            // The sets in this map are ids to leave out for that language. A language not in the
            // map keeps every id.
            val unsupportedIds = languageSupportedIds[lowerLanguage] ?: emptySet()
            val useDynamic = lowerLanguage.equals("zh", ignoreCase = true) || lowerLanguage.equals("tw", ignoreCase = true)

            // Returns 2 when the normal-weight file for this id is on disk, otherwise 0.
            fun calculateDownloadStatus(fontId: Int): Int {
                val fontFile = findFontFile(fontId, false)
                return if (fontFile != null && fontFile.exists()) 2 else 0
            }

            // zh and tw list ids 11..29 in order. Other languages list 22..29 first, then 11..21.
            // For "ru" that gives 22..28, then 11..17 and 20: 15 fonts.
            if (useDynamic) {
                for (id in 11..29) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        // The image follows LanguageUtils.getTranslationLanguage(), not the
                        // language argument.
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
            } else {
                for (id in 22..29) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
                for (id in 11..21) {
                    if (id !in unsupportedIds) {
                        val status = calculateDownloadStatus(id)
                        val resId = getFontResourceId(id)
                        fontList.add(RecFont(id, status, resId, 0))
                    }
                }
            }

            Logger.d("FontManager", "initFontList: language=$lowerLanguage, unsupportedIds=$unsupportedIds, fontCount=${fontList.size}")
            return fontList
        }

        @JvmStatic
        fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
            // Copies the varargs into a new ArrayList, so callers can add and remove without
            // touching the array.
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        @JvmStatic
        fun <T> listOfSingle(element: T): List<T> {
            val singletonList = Collections.singletonList(element)
            return singletonList
        }

        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> {
            // Non-empty input is returned as a fixed-size view over the vararg array. Empty input
            // gives the shared empty list.
            val list = elements.asList()
            return if (elements.size > 0) list else emptyList()
        }

        @JvmStatic
        fun <T> newArrayList(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        @JvmStatic
        fun <T> simplifyList(list: List<T>): List<T> {
            val listSize = list.size
            // Lists of 0 or 1 elements are swapped for immutable ones. Longer lists are returned
            // as the same instance.
            return when (listSize) {
                0 -> emptyList()

                1 -> listOfSingle(list[0])
                else -> list
            }
        }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")

        }

        @JvmStatic
        fun removeFxPermissionFragment(
            activity: Activity,
            callback: OperatorHelper
        ) {
            // Handles both support and framework fragment managers. commitAllowingStateLoss lets
            // the removal go through after state is saved. Any failure goes to
            // ResultUtils.wrapException instead of propagating.
            try {
                if (activity is FragmentActivity) {
                    val fragmentManager = activity.supportFragmentManager
                    val fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                    fragment?.let {
                        fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                } else {
                    val fragmentManager = activity.fragmentManager
                    val fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                    fragment?.let {
                        fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
            }catch (t: Throwable){
                ResultUtils.wrapException(t)
            }
        }

        @JvmStatic
        fun showSecurityWarning(
            activity: H5PayActivity,
            message: String?,
            sure: String?,
            listener: DialogInterface.OnClickListener?
        ) {
            val builder = AlertDialog.Builder(activity)
            if (!TextUtils.isEmpty(null)) {
                builder.setPositiveButton(null, listener)
            }
            // The sure text goes on the negative button and is skipped when empty.
            if (!TextUtils.isEmpty(sure)) {
                builder.setNegativeButton(sure, listener)
            }
            builder.setTitle("安全警告")
            builder.setMessage(message)
            val dialog = builder.create()
            // Outside touches do not dismiss the dialog, and key events go to BackKeyListener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener(BackKeyListener())
            // A failing show() is swallowed. Its stack trace is written to a StringWriter that is
            // then dropped.
            try {
                dialog.show()
            } catch (t: Throwable) {
                t.printStackTrace(PrintWriter(StringWriter()))
            }
        }

        @JvmStatic
        fun ensureFontDownloaded() {
            // Every early exit clears the flag so a later call can try again. Once the download
            // has been requested the flag stays set.
            if (downloadStarted) return
            downloadStarted = true
            // Below API 29 nothing is downloaded unless WRITE_EXTERNAL_STORAGE is granted.
            if (Build.VERSION.SDK_INT < 29) {
                if (ContextCompat.checkSelfPermission(GlobalApplication.appContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    downloadStarted = false
                    return
                }
            }
            if (!LoginManager.isLoggedIn()) {
                downloadStarted = false
                return
            }
            // The normal-weight file for id 11 is taken as the sign that fonts are already
            // present.
            if (findFontFile(11, false) != null) {
                downloadStarted = false
                return
            }
            val zipFolder = FileUtils.getFileByPath(StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath)
            if (zipFolder != null && zipFolder.exists() && zipFolder.isDirectory) {
                val files = zipFolder.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // clear the plain files left in the font folder, stopping at the first one that cannot be removed
                    for (file in files) {
                        if (file.isFile && (if (file.isFile) !file.delete() else file.isDirectory && !FileUtils.e(file))) {
                            break
                        }
                    }
                }
            }
            val fontDir = StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath
            // The archive goes into the same Fonts folder that findFontFile searches.
            val fontZipFile = File(fontDir, "fonts.zip")
            Logger.d("FontManager", "字体下载地址 :" + fontZipFile.absolutePath)
            TextVideoApi.instance.downloadFont("0", FontDownloadCallback(fontZipFile))
        }

        @JvmStatic
        fun findFontFile(fontId: Int, isBold: Boolean): File? {
            val fontDir = FileUtils.getFileByPath(StoragePath.getIndividualFilesDirectory(GlobalApplication.appContext!!, "Fonts").absolutePath)
            val files = FileUtils.listFilesInDirWithFilter(fontDir, FileFilter { it.isFile }, false)
            // Matching ignores case and compares the name up to the first dot, so "11-normal.ttf"
            // matches id 11, not bold. The first match in listing order wins, and the result is
            // null when nothing matches.
            val fontName = (fontId.toString() + (if (isBold) "-Bold" else "-Normal")).uppercase(Locale.ROOT)
            return files.firstOrNull { file ->
                val nameData = file.name
                val dotIndex = nameData.indexOf('.')
                val baseName = if (dotIndex != -1) nameData.substring(0, dotIndex) else nameData
                baseName.uppercase(Locale.ROOT) == fontName
            }
        }

        /**
         * One flag for the whole process, read and cleared only by ensureFontDownloaded.
         */
        @JvmField
        var downloadStarted = false
        @JvmField
        var sharedPreferences: SharedPreferences? = null
        @JvmField
        var context: Context? = null
        private const val PERMISSION_FRAGMENT_TAG = "FxPermissionFragment"
    }

    abstract fun getTail(node: EditMotionAction): ActivityMethodReference?
    abstract fun getHead(node: EditMotionAction): ActionListenerWrapper?
    abstract fun casNode(node: EditMotionAction, cmp: ActionListenerWrapper?, `val`: ActionListenerWrapper?): Boolean
    abstract fun casValue(node: EditMotionAction, cmp: Any?, `val`: Any?): Boolean
    abstract fun casChildren(node: EditMotionAction, cmp: ActivityMethodReference?, `val`: ActivityMethodReference?): Boolean
    abstract fun onThreadChange(reference: ActivityMethodReference, thread: Thread?)
    abstract fun onTransition(reference: ActivityMethodReference, next: ActivityMethodReference?)
}
