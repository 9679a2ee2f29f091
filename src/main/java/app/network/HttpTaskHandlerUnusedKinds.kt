// Members of app.network.HttpTaskHandler, moved here verbatim: the app constructs HttpTaskHandler
// only with mode 5 (TextSpeechHistoryListFragment batch delete). The Huawei GRS constructor and
// request code (used by grs/task/GrsInitTask, an outside SDK), the remote-config constructor, the
// export/permission callbacks and the bodies of onMessageResult/onSuccess (the SpaceFragment
// delete; mode 2, the dance job creation built by app.callback2.CallbackDispatcher, is restored in
// HttpTaskHandler) serve no constructed mode; they name missing types, so this file stays out
// of the build.
package app.network

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import app.util.ToastUtils
import app.api.DelNoteCallback
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.api.DispatchingResponseHandler
import app.api.RealtimeSttApi
import app.callback4.ClientHolder
import app.dialog2.AiTaskRequest
import app.dialog2.CommunalDialog2
import app.dialog2.DelAiDialog
import app.export.ExportCallback
import app.export.ExportContentFragment
import app.export.ExportErrorHandler
import app.export.ScanCompletedListener
import androidx.room.support.CallbackFunction
import app.callbacks2.SpaceFragment
import app.auth.AuthState
import app.auth2.CryptoUtil
import app.auth2.SdkUtils
import app.upload.UserInfoCallback
import app.upload.DispatchCallback
import app.upload.CheckJobResultRunnable
import app.common.FileUploadTaskManager
import app.common.RecCloudUtils
import app.http.request.RequestBuilder2
import api.http.LiveDataCallback
import app.textspeech.MultiCallback
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.dialog.SpaceMoreDialog
import app.request.EnumEntriesFactory
import app.grs.GrsAppConfigs
import app.platform.AppContainer
import app.platform.RequestErrors
import app.installations.InstallationsProvider
import app.listeners.ClickCallback
import callback.ResultCallback
import app.listeners.DialogChoiceCallback
import app.encoding.EncodableMessage
import app.encoding.EncoderContext
import app.encoding.EncodingException
import app.encoding.FallbackEncoder
import app.encoding.ObjectEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

// The mode selects which callback role an instance plays; the three slots hold that role's state.
internal class HttpTaskHandlerUnusedKinds(val primary: Any?, var secondary: Any?, val mode: Int, val extra: Any?) {
    /**
     * Info-request form: baseInfo goes in primary, the context in secondary, mode 8, and an empty
     * service set in extra. buildServiceListJson reads that set.
     */
    constructor(context: Context, baseInfo: GrsBaseInfo) : this(baseInfo, context, 8, HashSet<String>())

    constructor(
        app: AppContainer,
        installations: InstallationsProvider,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        metadataClient: MetadataClient,
        executor: ScheduledExecutorService
    ) : this(LinkedHashSet<Any?>(), null, 0, executor) {
        // secondary is built after delegation because it needs the very LinkedHashSet that
        // delegation placed in primary. The executor is kept in extra, and the mode is 0.
        secondary = EditCharacterAction(
            app, installations, fetchHandler, cacheClient, context,
            primary as LinkedHashSet<Any?>, metadataClient, executor
        )
    }

    /**
     * URL form with mode 4: the URL goes in primary and the context in extra, where
     * sendHttpRequest reads the timeout setting.
     */
    constructor(context: Context, url: String) : this(url, null, 4, context) {
        secondary = null
        // The header map that applyHeaders and applyHttpsHeaders copy into each connection; it
        // starts empty.
        secondary = HashMap<String, String>()
    }

    /**
     * Puts the completed value on the AiTaskRequest dialog as its server time, then shows the
     * dialog in the activity held in secondary, using the tag string held in extra.
     */
    override fun onProgress3(completed: Long, total: Long) {
        (primary as AiTaskRequest).serverTime = completed
        (primary as AiTaskRequest).show(
            (secondary as FragmentActivity).supportFragmentManager,
            extra as String
        )
    }

    /**
     * Stores the server timestamp on the dialog and notifies its listener, if one is set.
     */
    override fun onUserInfo(recCloudInfo: UserRecCloudInfo, serverTimestamp: Long) {
        (primary as AiTaskRequest).serverTime = serverTimestamp
        val listener = (primary as AiTaskRequest).listener
        listener?.onUserInfoUpdated()
    }

    override fun onMessageResult(type: Int, code: Int, message: String) {
        // Mode 2 reports to the DispatchCallback. Every other mode treats secondary as a
        // SpaceFragment and shows the error code.
        when (mode) {
            2 -> {
                // The failure report carries the local file's path and its resized path, together
                // with the type and code received.
                val bean = secondary as LocalFileBean
                val filePath = bean.filePath
                val modifySizeChangePath = bean.modifySizeChangePath

                (primary as DispatchCallback).reportFailure(message, 3, type, filePath, modifySizeChangePath, code)
            }

            else -> {
                // Only the type is shown; the second code argument is null.
                ToastUtils.showErrorCode((secondary as SpaceFragment).requireActivity(), type, null)
            }
        }
    }

    override fun onFail(code: Int, message: String) {
        // A failure still shows the dialog, with isSuccess set to false, using the same activity
        // and tag as onProgress3.
        val dialog = primary as AiTaskRequest
        dialog.isSuccess = false
        dialog.show(
            (secondary as FragmentActivity).supportFragmentManager,
            extra as String
        )
    }

    override fun onRelease() {
    }

    override fun onSuccess(result: Any?) {
        when (mode) {
            2 -> {
                val common = result as ResponseARTaskIdCommon
                val dispatcher = primary as DispatchCallback
                // Task creation succeeded: progress is set to 30 before the job polling starts.
                dispatcher.updateProgress(30)
                val taskId = common.task_id
                val bean = secondary as LocalFileBean
                val filePath = bean.filePath
                val modifySizeChangePath = bean.modifySizeChangePath
                // Both flags start true and are shared by reference with the runnable, which can
                // read and change them between its runs.
                val firstCheck = Ref.BooleanRef()
                firstCheck.element = true
                val keepChecking = Ref.BooleanRef()
                keepChecking.element = true
                val handler = Handler(Looper.getMainLooper())
                // The runnable receives a reference cell that is filled with the runnable itself
                // after construction, so code inside it can reach the very same runnable on later
                // runs.
                val runnableRef = Ref.ObjectRef<Runnable>()
                val runnable = CheckJobResultRunnable(
                    taskId,
                    extra as LifecycleOwner?,
                    dispatcher,
                    filePath,
                    modifySizeChangePath,
                    handler,
                    firstCheck,
                    keepChecking,
                    runnableRef
                )
                runnableRef.element = runnable
                // The first check runs on the main thread at the next turn of the looper.
                handler.post(runnable)
            }

            else -> {
                // The cast only checks the result type; the quota value itself is not used.
                result as Quota
                val bean = primary as FileBean
                // Deletion result: the file's upload task is dropped, and every count that
                // included the file goes down by one.
                FileUploadTaskManager.removeTask(bean.uniqid)
                val space = secondary as SpaceFragment
                space.totalCount -= 1L
                space.updateTotalCount(space.totalCount)

                // The all-files section always loses the file; each type section below does so
                // only when the file's type matches.
                val allFiles = space.allFilesSection
                allFiles.count -= 1L
                allFiles.items.remove(bean)
                allFiles.adapter?.notifyDataSetChanged()
                allFiles.listener?.onCountChanged(allFiles.count)

                val type2Files = space.type2FilesSection
                if (bean.type == 2) {
                    type2Files.count -= 1L
                    type2Files.items.remove(bean)
                    type2Files.adapter?.notifyDataSetChanged()
                    type2Files.listener?.onCountChanged(type2Files.count)
                }

                val type0Files = space.type0FilesSection
                if (bean.type == 0) {
                    type0Files.count -= 1L
                    type0Files.items.remove(bean)
                    type0Files.adapter?.notifyDataSetChanged()
                    // This section reports through updateTotal; the other two report through
                    // onCountChanged.
                    type0Files.listener?.updateTotal(type0Files.count)
                }

                // Confirms the deletion, then dismisses the optional dialog held in extra.
                ToastUtils.show(space.activity, space.getString(R.string.space_home_del), false)
                (extra as SpaceMoreDialog?)?.dismiss()
            }
        }
    }

    /**
     * POSTs params to the URL held in primary and hands the open connection to callback; any
     * exception goes to callback.onError with its text and class name. finally disconnects and
     * then flushes and closes the stream, so callback must read the response inside onHttpResponse
     * or onHttpsResponse.
     */
    fun sendHttpRequest(
        params: HashMap<String, Any?>?,
        callback: EnumEntriesFactory,
        encryption: Boolean?,
        apiUrl: String
    ) {
        var connection: HttpURLConnection? = null
        var httpsConnection: HttpsURLConnection? = null
        var outputStream: OutputStream? = null
        var httpsOutputStream: OutputStream? = null
        val serverTime = AuthState.serverTime
        // extra is the Context stored by the URL constructor, and 4 is passed as the default for
        // the initTimeOut setting.
        val parsedTimeoutSeconds = SdkUtils.getInt(extra as Context?, "initTimeOut", 4)
        val finalConnectTimeout: Int
        val readTimeout: Int
        // encryption must not be null here, because the !! throws on null.
        if (encryption!!) {
            // Encrypted requests use a fixed 5000 ms connect timeout and 25000 ms read timeout.
            finalConnectTimeout = 5000
            readTimeout = 25000
        } else {
            // The setting minus server time is split in half and used for both timeouts. Example:
            // initTimeOut 4 and server time 1000 give (4000 - 1000) / 2 = 1500 ms. The division is
            // on integers, so 3001 / 2 also gives 1500.
            finalConnectTimeout = Math.round(((parsedTimeoutSeconds * 1000 - serverTime) / 2).toFloat())
            readTimeout = finalConnectTimeout
        }

        val url = primary as String
        // The HTTPS and HTTP branches differ only in connection class, header method and response
        // callback.
        if (url.startsWith("https")) {
            try {
                val conn = URL(url).openConnection() as HttpsURLConnection
                httpsConnection = conn
                conn.connectTimeout = finalConnectTimeout
                conn.readTimeout = readTimeout
                applyHttpsHeaders(conn)
                if (encryption) {
                    conn.requestMethod = "POST"
                    // The body is params as gzip-compressed JSON, then AES-encrypted below.
                    val compressedBytes = gzipJsonBytes(params) // GZIP压缩数据
                    // One random key string is generated: its first 16 characters are the first
                    // argument to aesEncrypt, and the rest is the IV.
                    val randomStr = CryptoUtil.generateRandomKey()
                    val apiId = randomStr.substring(0, 16)
                    val iv = randomStr.substring(16)
                    // apiUrl is not a URL here. Its first character becomes the prefix of the
                    // Data-Key header, and the rest is parsed as the server's public key.
                    val serverPublicKey = apiUrl.substring(1)
                    var keyStoreName = apiUrl.substring(0, 1)
                    // The whole random string is RSA-encrypted with that key, and the hex result
                    // follows the prefix in Data-Key.
                    val encryptedKey = SdkUtils.rsaEncryptHex(
                        randomStr.toByteArray(),
                        SdkUtils.parsePublicKey(serverPublicKey)
                    )
                    val cipherText = CryptoUtil.aesEncrypt(apiId, iv, compressedBytes)
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setRequestProperty("Content-Encoding", "gzip")
                    keyStoreName = "$keyStoreName$encryptedKey"
                    conn.setRequestProperty("Data-Key", keyStoreName)
                    conn.setRequestProperty("sdkVersion", "2.3.6.3")
                    // Checked after the headers are set but before any body is written. An empty
                    // key reports an error and returns, and finally still runs.
                    if (SdkUtils.isEmpty(encryptedKey)) {
                        callback.onError("1007", "datekey is empty")
                        return
                    }
                    val wr = conn.outputStream
                    httpsOutputStream = wr
                    httpsOutputStream!!.write(cipherText)
                    // The callback receives the connection while it is still open, after the body
                    // is written.
                    callback.onHttpsResponse(conn)
                } else {
                    conn.requestMethod = "POST"
                    // The form path sends params URL-encoded, with Content-Length set to the exact
                    // byte count.
                    val formBytes = toFormEncodedBytes(params)
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    conn.setRequestProperty("Content-Length", Integer.toString(formBytes.size))
                    val wr = conn.outputStream
                    httpsOutputStream = wr
                    httpsOutputStream!!.write(formBytes)
                    callback.onHttpsResponse(conn)
                }
            } catch (e: Exception) {
                callback.onError(e.toString(), e.javaClass.simpleName)
            } finally {
                // The connection is disconnected before the stream is closed. Each cleanup step
                // has its own try, so a failure in one does not skip the other.
                try {
                    if (httpsConnection != null) {
                        httpsConnection.disconnect()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    if (httpsOutputStream != null) {
                        httpsOutputStream.flush()
                        httpsOutputStream.close()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            // Plain HTTP follows the same steps with HttpURLConnection, applyHeaders and
            // onHttpResponse.
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                connection = conn
                conn.connectTimeout = finalConnectTimeout
                conn.readTimeout = readTimeout
                applyHeaders(conn)
                if (encryption) {
                    conn.requestMethod = "POST"
                    val compressedBytes = gzipJsonBytes(params) // GZIP压缩数据
                    val randomStr = CryptoUtil.generateRandomKey()
                    val apiId = randomStr.substring(0, 16)
                    val iv = randomStr.substring(16)
                    val serverPublicKey = apiUrl.substring(1)
                    var keyStoreName = apiUrl.substring(0, 1)
                    val encryptedKey = SdkUtils.rsaEncryptHex(
                        randomStr.toByteArray(),
                        SdkUtils.parsePublicKey(serverPublicKey)
                    )
                    val cipherText = CryptoUtil.aesEncrypt(apiId, iv, compressedBytes)
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setRequestProperty("Content-Encoding", "gzip")
                    keyStoreName = "$keyStoreName$encryptedKey"
                    conn.setRequestProperty("Data-Key", keyStoreName)
                    conn.setRequestProperty("sdkVersion", "2.3.6.3")
                    if (SdkUtils.isEmpty(encryptedKey)) {
                        callback.onError("1007", "datekey is empty")
                        return
                    }
                    val wr = conn.outputStream
                    outputStream = wr
                    outputStream!!.write(cipherText)
                    callback.onHttpResponse(conn)
                } else {
                    conn.requestMethod = "POST"
                    val formBytes = toFormEncodedBytes(params)
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    conn.setRequestProperty("Content-Length", Integer.toString(formBytes.size))
                    val wr = conn.outputStream
                    outputStream = wr
                    outputStream!!.write(formBytes)
                    callback.onHttpResponse(conn)
                }
            } catch (e: Exception) {
                callback.onError(e.toString(), e.javaClass.simpleName)
            } finally {
                try {
                    if (connection != null) {
                        connection.disconnect()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    if (outputStream != null) {
                        outputStream.flush()
                        outputStream.close()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun applyHeaders(httpURLConnection: HttpURLConnection) {
        // Every entry of the header map in secondary becomes a request property; an empty map adds
        // none.
        for ((key, value) in secondary as HashMap<String, String>) {
            httpURLConnection.setRequestProperty(key, value)
        }
    }

    fun applyHttpsHeaders(httpsURLConnection: HttpsURLConnection) {
        for ((key, value) in secondary as HashMap<String, String>) {
            httpsURLConnection.setRequestProperty(key, value)
        }
    }

    fun buildServiceListJson(): String {
        // Services in extra take priority; the app configuration for this package is used only
        // when that set is empty. Either way the result is JSON of the form {"services":[...]}. A
        // JSON error, or no services from either source, gives empty text.
        return if ((extra as HashSet<String>).isNotEmpty()) {
            try {
                Logger.v("GrsRequestInfo", "getGeoipService enter")
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                (extra as HashSet<String>).forEach {
                    jsonArray.put(it)
                }
                jsonObject.put("services", jsonArray)
                Logger.v("GrsRequestInfo", "post query service list is:%s", jsonObject.toString())
                jsonObject.toString()
            } catch (e: JSONException) {
                ""
            }
        } else {
            // secondary is the Context from the GrsBaseInfo constructor.
            val packageName = (secondary as Context).packageName
            val services = GrsAppConfigs.forPackage(packageName).config.services
            if (services.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject()
                    val jsonArray = JSONArray()
                    services.forEach {
                        jsonArray.put(it)
                    }
                    jsonObject.put("services", jsonArray)
                    Logger.i("GrsRequestInfo", "post service list is:%s", jsonObject.toString())
                    jsonObject.toString()
                } catch (e: JSONException) {
                    ""
                }
            } else ""
        }
    }

    @Throws(IOException::class)
    fun encode(message: EncodableMessage, stream: ByteArrayOutputStream) {
        // In this role, primary and secondary hold encoder maps and extra holds the fallback. The
        // object-encoder map must have an entry for EncodableMessage, or EncodingException is
        // thrown before anything is written.
        val valueEncoders = secondary as HashMap<*, *>
        val objectEncoders = primary as HashMap<*, *>
        val fallbackEncoder = extra as FallbackEncoder
        val context = EncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder)
        val encoder = objectEncoders[EncodableMessage::class.java] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + EncodableMessage::class.java)
        }
        encoder.encode(message, context)
    }

    /**
     * Both prompts need primary to be an attached ExportContentFragment, because requireContext
     * throws otherwise.
     */
    override fun showPermissionRetryPrompt() {
        ToastUtils.show(
            (primary as ExportContentFragment).requireContext(),
            (primary as ExportContentFragment).getString(R.string.permiss_confuse_again_save),
            false
        )
    }

    override fun showPermissionDeniedPrompt() {
        ToastUtils.show(
            (primary as ExportContentFragment).requireContext(),
            (primary as ExportContentFragment).getString(R.string.question_no),
            false
        )
    }

    /**
     * Export format 0 builds a text file from the RealtimeTaskDetail held in extra and saves and
     * shares it. Any other format asks the server for a download link. secondary holds the file
     * name without its extension.
     */
    override fun exportTextFile() {
        val e = primary as ExportContentFragment
        e.showLoadingDialog()
        val fileName = secondary as String?
        if (e.exportFormat == 0) {
            val sb = StringBuilder("")
            if (e.exportSummary) {
                // A summaryType other than -1 uses the ready summary text; -1 builds the summary
                // from keywords and key points.
                if ((extra as RealtimeTaskDetail).summaryType != -1) {
                    val content = (extra as RealtimeTaskDetail).summaryContent
                    sb.append(content)
                } else {
                    val sb2 = StringBuilder(e.getString(R.string.key_realtime_keywords) + "\n")
                    (extra as RealtimeTaskDetail).keywords.forEach {
                        sb2.append(it).append("  ")
                    }
                    sb2.append("\n").append(e.getString(R.string.key_realtime_keypoints)).append("\n")
                    (extra as RealtimeTaskDetail).keyPoints.forEach {
                        sb2.append(it.topic).append('\n')
                        // Point numbers restart at 1 for each topic. Example: topic A with two
                        // points and topic B with one are numbered 1, 2, then 1.
                        var index = 1
                        it.points.forEach {
                            val i2 = index++
                            sb2.append(i2).append("").append(it).append("\n")
                        }
                    }
                    sb.append(sb2)
                }
            }

            if (e.exportOriginal) {
                val translateAtOrigin = StringBuilder("")
                val translateResultList =
                    (extra as RealtimeTaskDetail).originContents

                // The first entry holds the original segments, and the second, if there is one,
                // holds the translations.
                if (translateResultList.isNotEmpty()) {
                    val originResult: List<RealtimeTextSegments> = translateResultList[0].content
                    val translateResult = if (translateResultList.size > 1) {
                        translateResultList[1].content
                    } else listOf()
                    // Start times are in milliseconds; a segment starting at an hour or later uses
                    // the three-part form. Example: 3725000 ms gives 1 h, 2 min, 5 s, and 125000
                    // ms gives 2 min, 5 s.
                    originResult.forEach { originResultItem ->
                        val formatTime: String = if (originResultItem.startTime / 1000 / 3600 > 0) {
                            String.format(
                                "",
                                *arrayOf<Any>(
                                    originResultItem.startTime / 1000 / 3600,
                                    originResultItem.startTime / 1000 % 3600 / 60,
                                    originResultItem.startTime / 1000 % 60
                                )
                            )
                        } else {
                            String.format(
                                "",
                                *arrayOf<Any>(
                                    originResultItem.startTime / 1000 / 60,
                                    originResultItem.startTime / 1000 % 60
                                )
                            )
                        }

                        translateAtOrigin.append(formatTime).append('\n')
                        translateAtOrigin.append(originResultItem.rawText).append('\n')

                        // A translation is paired with an original segment by equal start time. A
                        // missing or empty translation adds no line.
                        val translate =
                            translateResult.firstOrNull { it.startTime == originResultItem.startTime }
                        if (translate != null && translate.rawText.isNotEmpty()) {
                            translateAtOrigin.append(translate.rawText).append('\n')
                        }
                    }
                    sb.append("\n")
                        .append(e.getString(R.string.key_realtime_tab1))
                        .append(":\n")
                        .append(translateAtOrigin.toString())
                }
            }

            // Android 10 and later insert the file into MediaStore under Documents. Older versions
            // write it straight to the public Documents folder and then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".txt")
                    put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOCUMENTS
                    )
                }

                val contentResolver = e.requireContext().contentResolver
                val uri =
                    contentResolver.insert(
                        MediaStore.Files.getContentUri("external"),
                        contentValues
                    )
                // A null URI from insert ends loading and shows the failure toast.
                if (uri != null) {
                    try {
                        contentResolver.openOutputStream(uri)?.use { outputStream ->
                            val byteArray = sb.toString().toByteArray()
                            outputStream.write(byteArrayOf())
                            outputStream.write(byteArray)
                        }

                        val cursor = e.requireContext().contentResolver
                            .query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)

                        // 从 Cursor 中获取文件的路径
                        val filePath = cursor?.use {
                            if (it.moveToFirst()) {
                                val columnIndex =
                                    it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                it.getString(columnIndex)
                            } else null
                        }

                        // On this path the file is shared by its content URI; the older path
                        // instead finishes through the media scan listener.
                        e.shareFile(uri, "text/plain")
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                        e.hideLoadingDialog()
                        ToastUtils.show(
                            e.requireContext(),
                            e.getString(R.string.key_permission_fail),
                            false
                        )
                    }
                } else {
                    e.hideLoadingDialog()
                    ToastUtils.show(
                        e.requireContext(),
                        e.getString(R.string.key_permission_fail),
                        false
                    )
                }
            } else {
                val dir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                // The result of mkdirs is not checked; if the folder still does not exist, opening
                // the file throws an IOException, which the catch below handles.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName + ".txt")
                try {
                    FileOutputStream(file).use { outputStream ->
                        val byteArray = sb.toString().toByteArray()
                        outputStream.write(byteArrayOf())
                        outputStream.write(byteArray)
                    }

                    // Completion is handled by ScanCompletedListener, built with the fragment and
                    // 1.
                    MediaScannerConnection.scanFile(
                        e.requireContext(),
                        arrayOf(file.absolutePath),
                        arrayOf("text/plain"),
                        ScanCompletedListener(e, 1)
                    )
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    e.hideLoadingDialog()
                    ToastUtils.show(e.requireContext(), e.getString(R.string.key_permission_fail), false)
                }
            }
        } else {
            // Content types are comma-joined: 20 for the summary and 30 for the original, so
            // choosing both sends "20,30".
            val list: MutableList<String> = ArrayList()
            if (e.exportSummary) {
                list.add("20")
            }
            if (e.exportOriginal) {
                list.add("30")
            }
            val contentTypeStr = list.joinToString(",")

            val value = e.viewModel.value as ClientHolder
            val context = e.requireContext()
            val taskId = (extra as RealtimeTaskDetail).taskId
            val exportCallback = ExportCallback(e, 16)
            val data = MutableLiveData<ResponseSTDownUrl>()
            val data1 = MutableLiveData<Any>()
            val api = RealtimeSttApi
            val map: MutableMap<String, String> = LinkedHashMap()
            // format_type is always 20 on this path.
            map["format_type"] = 20.toString()
            map["content_type"] = contentTypeStr
            // The endpoint is the base path, then the task id, then /export, on the API's host.
            // data1 is the live data observed below for request errors.
            val path = RealtimeSttApi.basePath + "/" + taskId + "/export"
            var requestUrl: String? =
                RecCloudUtils.newUrlBuilder(data1).append(api.getHostUrl()).append(path).toString()
            HashMap<Any, Any>()
            HashMap<Any, Any>()
            val header = api.getHeader()
            val combinedParams = api.combineParams(map)
            // Combined params are appended to the query string and also passed to the request.
            // With no params or no URL, the URL stays as built.
            if (combinedParams != null && requestUrl != null && combinedParams.isNotEmpty()) {
                val builder = Uri.parse(requestUrl).buildUpon()
                for (key in combinedParams.keys as Set<String>) {
                    builder.appendQueryParameter(key, combinedParams[key] as String)
                }
                requestUrl = builder.build().toString()
            }
            // The response is parsed into ResponseSTDownUrl and posted to data, while failures go
            // to data1.
            RecCloudUtils.get(requestUrl, combinedParams, header).execute(
                LiveDataCallback(data, data1, ResponseSTDownUrl::class.java, DispatchingResponseHandler(api, 5))
            )
            // Both observers follow the fragment's lifecycle, so they stop delivering once it is
            // destroyed.
            data1.observe(e, ObserverAdapter(4, ExportErrorHandler(exportCallback, 16)))
            data.observe(
                e,
                ObserverAdapter(4, androidx.room.support.c(2, fileName, context, exportCallback))
            )
        }
    }


    // else branch of onBatchDeleteResult
    fun onBatchDeleteResultElse() {
        // In every mode, the DelAiDialog held in the reference cell in primary is dismissed, and
        // the items in extra are deleted through the view model of the MultiCallback in secondary.
        when (mode) {
                else -> {
                    ((primary as Ref.ObjectRef<*>).element as DelAiDialog).dismiss()
                    (secondary as MultiCallback).viewModel().deleteItems(extra as ArrayList<*>)
                }
        }
    }
}
