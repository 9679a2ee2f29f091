// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Parts of cf.ResponseParserHandler moved here verbatim. The app builds the class as the Room DAO
// of video_translate_tasks (mode 0, AppDatabase_Impl), the prompt optimiser's chat state (mode 6,
// through the (service, flags) constructor), the translate-item check (5, q6.FileNameHelper), the
// subtitle-history delete (7, app.model2.TaskDispatcher), the space copy (11, androidx.room.b_2) and
// the dialog choices 12 and 19; what no file builds is here:
// - library code merged into the class (Firebase Crashlytics' HTTP GET request, mode 1; Material's
//   ExtendedFloatingActionButton size, mode 2; Firebase measurement's upload listener, mode 3;
//   Crashlytics' analytics-event latch, mode 10; the no-argument mode 8; HMS GRS query callbacks):
//   their constructors and members; their classes and the interfaces ButtonSize, UploadListener,
//   ResponseCallback, GrsQueryCallback, EventLogger and EventReceiver exist nowhere;
// - mode 4 (translation task polling) of onSuccess and onFailure: it needs TranTaskPoller and
//   TranTaskCheckCallback, which exist nowhere;
// - onResult (removes a YouTube summary from the history list once its delete answers, holding the
//   delete dialog in a Ref): no file builds it with a Ref;
// - mode 5's branch for a finished item (state 1): it needs TranChangeContentDialog's tranCount,
//   tranTotal and onTranFinished, which exist nowhere; the built mode 5 hands the result to the
//   dialog's listener (app.listeners.ListenerAdapter kind 1), which shows it.
// Original supertypes: ButtonSize, UploadListener, ResponseCallback, GrsQueryCallback, ResultCallback,
// EventLogger, EventReceiver.
// Imports of ResponseParserHandler.kt at the move:
//   import app.listeners.ListenerAdapter
//   import app.analytics.HttpResult
//   import app.analytics.MultiTypeCallback
//   import app.subtitle.TranChangeContentDialog
//   import android.os.Bundle
//   import android.util.Log
//   import android.view.View
//   import android.view.ViewGroup
//   import androidx.lifecycle.lifecycleScope
//   import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
//   import com.huawei.hms.framework.common.Logger
//   import com.huawei.hms.framework.common.StringUtils
//   import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack
//   import com.melvovan.reccloud.base.BaseActivity
//   import com.melvovan.reccloud.base.BaseFragmentDialog
//   import com.melvovan.reccloud.databinding.HomeDialogTranChangeContentBinding
//   import com.melvovan.reccloud.db.AppDatabase_Impl
//   import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
//   import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
//   import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
//   import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
//   import app.util.ToastUtils
//   import e8.ButtonSize
//   import agent.TextMisaRoAgent
//   import agent.TextMisaRoService
//   import app.dispatch3.MeasurementHelper
//   import app.dispatch3.MeasurementUploadController
//   import app.dispatch3.UploadListener
//   import jf.ResponseCallback
//   import callback.ResultCallback
//   import app.font.WrapContentSize
//   import app.common.VipManager
//   import kotlin.jvm.internal.Ref
//   import kotlin.math.min
//   import app.textvideo.OriginEventLogger
//   import app.upload.DelayedActivityActionTwo
//   import app.upload.DispatchCallback
//   import app.upload.TranStateCheckAction
//   import app.upload.TranTaskPoller
//   import nl.CoroutineLauncher
//   import app.analytics4.DialogFactory
//   import org.json.JSONObject
//   import app.history.SubtitleHistoryFragment
//   import app.velvorio.callback.TaskProgressListener
//   import app.callback4.GrsParser
//   import q6.TranPollState
//   import app.cache.GrsQueryCallback
//   import app.dialog2.DelAiDialog
//   import youtube.summary.YoutubeHistoryFragment
//   import tc.GrsResponse
//   import app.tasks.CrashLog
//   import v9.EventLogger
//   import v9.EventReceiver
//   import app.callbacks2.ShowDialogInvoker
//   import app.callbacks2.SpaceFragment
//   import app.callbacks2.SpaceLimitCallback
//   import tasks.ThreadChecks
//   import java.io.BufferedReader
//   import java.io.IOException
//   import java.io.InputStream
//   import java.io.InputStreamReader
//   import java.io.Reader
//   import java.io.UnsupportedEncodingException
//   import java.net.URL
//   import java.net.URLEncoder
//   import java.nio.charset.StandardCharsets
//   import java.util.ArrayList
//   import java.util.HashMap
//   import java.util.Objects
//   import java.util.concurrent.CountDownLatch
//   import java.util.concurrent.TimeUnit
//   import javax.net.ssl.HttpsURLConnection
package cf

// constructors and members (class body):

    constructor() {
        mode = 8
    }

    constructor(controller: MeasurementUploadController, appId: String, batch: MeasurementHelper) {
        mode = 3
        first = appId
        second = batch
        // Fails fast on a null controller before it is stored.
        Objects.requireNonNull(controller)
        third = controller
    }

    /**
     * second holds the query parameters that are appended to the URL, and third holds the request
     * headers. addHeader and execute only work on instances built here.
     */
    constructor(urlString: String, headerMap: HashMap<String, String>?) {
        mode = 1
        first = urlString
        second = headerMap
        third = HashMap<String, String>()
    }

    constructor(logger: OriginEventLogger) {
        mode = 10
        val unit = TimeUnit.MILLISECONDS
        // Used only as the monitor for logEvent's synchronized block.
        second = Any()
        first = logger
    }

    constructor(fab: ExtendedFloatingActionButton, sizeProvider: MultiTypeCallback, wrapContentSize: WrapContentSize) {
        mode = 2
        third = fab
        first = sizeProvider
        second = wrapContentSize
    }

    /**
     * Only valid on instances from the URL constructor. A repeated key replaces the earlier value.
     */
    fun addHeader(key: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        (third as HashMap<String, String>)[key] = value
    }

    @Throws(IOException::class)
    fun execute(): HttpResult {
        // Blocking network I/O, so this must not run on the main thread.
        ThreadChecks.checkBackgroundThread()
        var response: String? = null
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            @Suppress("UNCHECKED_CAST")
            val urlString: String = buildUrl(first as String, second as HashMap<String, String>)
            val message = "GET Request URL: $urlString"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(urlString).openConnection() as HttpsURLConnection
            // Both limits are 10 s. A stalled server surfaces as a SocketTimeoutException instead
            // of hanging.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"

            @Suppress("UNCHECKED_CAST")
            val headerMap: HashMap<String, String> = third as HashMap<String, String>
            for ((key1, value) in headerMap) {
                connection.addRequestProperty(key1, value)
            }
            connection.connect()

            val responseCode = connection.responseCode
            // HttpURLConnection throws from getInputStream for status codes 400 and up, so those
            // responses leave as an IOException rather than as an HttpResult.
            inputStream = connection.inputStream
            if (null != inputStream) {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val tempholder = StringBuilder()
                var readlength: Int
                while (reader.read(buffer).also { readlength = it } != -1) {
                    tempholder.append(buffer, 0, readlength)
                }
                response = tempholder.toString()
            }
            return HttpResult(responseCode, response, 2)
        } finally {
            inputStream?.close()
            connection?.disconnect()
        }
    }

    companion object {
        @Throws(UnsupportedEncodingException::class)
        @JvmStatic
        fun buildUrl(original: String, parameters: HashMap<*, *>): String {
            val originalBuffer = original
            val headersMapQueryBuffer = StringBuilder()
            val it = parameters.entries.iterator()
            if (it.hasNext()) {
                val next = it.next() as Map.Entry<*, *>
                headersMapQueryBuffer.append(next.key as String?).append("=")
                    .append(if (next.value != null) URLEncoder.encode(next.value as String, "UTF-8") else "")
            }
            while (it.hasNext()) {
                val next = it.next() as Map.Entry<*, *>
                headersMapQueryBuffer.append("&").append(next.key as String?).append("=")
                    .append(if (next.value != null) URLEncoder.encode(next.value as String, "UTF-8") else "")
            }
            val headersMapQueryString = headersMapQueryBuffer.toString()
            // An empty query returns original untouched. If original already has "?", the query is
            // joined with "&" unless original already ends in "&". Otherwise it is joined after
            // "?".
            return if (headersMapQueryString.isEmpty()) original else if (originalBuffer.contains("?")) androidx.compose.runtime.changelist.a_2.n(originalBuffer, if (!originalBuffer.endsWith("&")) "&$headersMapQueryString" else headersMapQueryString) else androidx.compose.runtime.changelist.a_2.o(originalBuffer, "?", headersMapQueryString)
        }
    }

    /**
     * With no server response, the map in second is the only source. An empty map reports -3.
     */
    override fun onQueryFailed() {
        val callBack = third as IQueryUrlsCallBack
        val gwUrlList = first as String
        @Suppress("UNCHECKED_CAST")
        val grsParasKeyObject = second as Map<String, String>
        if (!grsParasKeyObject.isEmpty()) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", gwUrlList, StringUtils.anonymizeMessage(JSONObject(grsParasKeyObject).toString()))
            callBack.onCallBackSuccess(grsParasKeyObject)
        } else {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls：Return [%s] Urls is Empty", gwUrlList)
            callBack.onCallBackFail(-3)
        }
    }

    /**
     * Prefers URLs parsed from the fresh server body and falls back to the map in second. It
     * reports -5 only when both are empty.
     */
    override fun onQueryResponse(response: GrsResponse) {
        val responseGrs = response.body
        val gwUrlList = first as String
        val grsParasKeyObject = GrsParser.parseUrls(responseGrs, gwUrlList)
        val callBack = third as IQueryUrlsCallBack
        if (!grsParasKeyObject.isEmpty()) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Get URL from Current Called GRS Server Return [%s] Urls: %s", gwUrlList, StringUtils.anonymizeMessage(JSONObject(grsParasKeyObject).toString()))
            callBack.onCallBackSuccess(grsParasKeyObject)
        } else {
            @Suppress("UNCHECKED_CAST")
            val grsParasKey1Object = second as Map<String, String>
            if (!grsParasKey1Object.isEmpty()) {
                Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s][%s] Url: %s", gwUrlList, StringUtils.anonymizeMessage(JSONObject(grsParasKey1Object).toString()))
                callBack.onCallBackSuccess(grsParasKey1Object)
            } else {
                Logger.i("a", "GrsClientManager.ayncGetGrsUrls：Return [%s] Urls is Empty", gwUrlList)
                callBack.onCallBackFail(-5)
            }
        }
    }

    /**
     * Must be called on the measurement worker thread. The finally clears the uploading flag and
     * finishes the upload on every path, including the early returns and any exception.
     */
    override fun onUploadComplete(source: String?, status: Int, e: IOException?, response: ByteArray?, map: Map<*, *>?) {
        val controller = third as MeasurementUploadController
        controller.scheduler().checkOnWorkerThread()
        controller.ensureInitialized()
        val body = response ?: ByteArray(0)
        val rowId = (second as MeasurementHelper).rowId
        val appId = first as String
        try {
            // Only 200 or 204 with no exception counts as success. Any other status, or an
            // exception, keeps the batch and marks it for retry.
            if ((status == 200 || status == 204) && e == null) {
                val store = controller.store
                MeasurementUploadController.checkInitialized(store)
                store.deleteQueuedBatch(rowId)
                controller.logger().verbose.logArgs("Successfully uploaded batch from upload queue. appId, status", appId, status)
                val monitor = controller.networkMonitor
                MeasurementUploadController.checkInitialized(monitor)
                if (monitor.isNetworkConnected()) {
                    val queueStore = controller.store
                    MeasurementUploadController.checkInitialized(queueStore)
                    // While connected, the queue is drained straight away, and scheduleNextUpload
                    // is skipped in that case.
                    if (queueStore.hasQueuedBatches(appId)) {
                        controller.uploadQueuedBatches(appId)
                        return
                    }
                }
                controller.scheduleNextUpload()
                return
            }
            val s = String(body, StandardCharsets.UTF_8)
            // At most the first 32 characters of the body are logged. When an exception is
            // present, it is logged instead of the body.
            val substring = s.substring(0, min(32, s.length))
            controller.logger().warn.logArgsWithError("Network upload failed. Will retry later. appId, status, error", appId, status, if (e == null) substring else e)
            val store = controller.store
            MeasurementUploadController.checkInitialized(store)
            store.markBatchRetry(rowId)
            controller.scheduleNextUpload()
        } finally {
            controller.uploading = false
            controller.finishUpload()
        }
    }

    /**
     * Serialised on the lock made in the mode-10 constructor, so only one latch is live at a time.
     * The caller blocks for up to 500 ms while onEvent waits for "_ae". A timeout or an interrupt
     * is only logged, and the method then returns normally.
     */
    override fun logEvent(bundle: Bundle?) {
        synchronized(this.second!!) {
            val crashLog = CrashLog.instance
            crashLog.debug("Logging event _ae to Firebase Analytics with params $bundle")
            this.third = CountDownLatch(1)
            (this.first as OriginEventLogger).logEvent(bundle)
            crashLog.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((this.third as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    crashLog.debug("App exception callback received from Analytics listener.")
                } else {
                    crashLog.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Cleared so that an "_ae" arriving after the wait finds no latch and is ignored by
            // onEvent.
            this.third = null
        }
    }

    /**
     * -1 defers to first's height. 0 and -2 (WRAP_CONTENT) use the measured height of the wrapped
     * view. Any other value is returned as is.
     */
    override fun getHeight(): Int {
        val i = (third as ExtendedFloatingActionButton).U
        if (i == -1) {
            return (first as MultiTypeCallback).getHeight()
        }
        return if (i == 0 || i == -2) {
            ((second as WrapContentSize).view as ExtendedFloatingActionButton).measuredHeight
        } else i
    }

    override fun getPaddingEnd(): Int {
        return (third as ExtendedFloatingActionButton).N
    }

    override fun getPaddingStart(): Int {
        return (third as ExtendedFloatingActionButton).M
    }

    /**
     * Same rule as getHeight: -1 defers to first, 0 and -2 use the wrapped content's width, and
     * anything else is returned as is.
     */
    override fun getWidth(): Int {
        val i = (third as ExtendedFloatingActionButton).T
        if (i == -1) {
            return (first as MultiTypeCallback).getWidth()
        }
        return if (i == 0 || i == -2) {
            (second as WrapContentSize).width
        } else i
    }

    /**
     * Dismisses the dialog held in the ref, then removes the single summary item from the history
     * list.
     */
    override fun onResult(t: Any?) {
        ((first as Ref.ObjectRef<*>).element as DelAiDialog).dismiss()
        val data = ArrayList<YoutubeSummaryInfo>()
        data.add(second as YoutubeSummaryInfo)
        (third as YoutubeHistoryFragment).getHistoryAdapter().removeItems(data)
    }

    /**
     * Only "_ae" counts down, and only while a logEvent call is waiting. Every other event, or any
     * event with no latch set, does nothing.
     */
    override fun onEvent(s: String, bundle: Bundle?) {
        val countDownLatch = this.third as CountDownLatch?
        if (countDownLatch != null && "_ae" == s) {
            countDownLatch.countDown()
        }
    }

    /**
     * 0 is mapped to -2 (WRAP_CONTENT). Every other value, including -1 (MATCH_PARENT), passes
     * through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        (third as ExtendedFloatingActionButton).let { if (it.T == 0) -2 else it.T },
        (third as ExtendedFloatingActionButton).let { if (it.U == 0) -2 else it.U }
    )

    override fun reset() {
    }

// in onSuccess(t), `when (mode)`:
            4 -> {
                val data = t as ResponseTaskIdCommon
                // Polls the created task by id and reports progress to the listener in second.
                TranTaskPoller.poll(data.getTask_id(), TranTaskCheckCallback(first as String, second as TaskProgressListener, 4, third as ResponseCreateTranTaskJob))
            }

// in onFailure(code, detailCode, message), `when (mode)`:
            4 -> {
                (second as TaskProgressListener).notifyResult(1, message, null, code, detailCode)
            }

// in onSuccess(t), mode 5, after `if (variable.getState() < 0) { … }`:
                } else if (variable.getState() == 1) {
                    (callBack.target as TranChangeContentDialog).tranCount++
                    val v = (callBack.target as TranChangeContentDialog).binding as HomeDialogTranChangeContentBinding
                    // tranCount was just incremented. Example: the second of three items reads
                    // "(2/3）", with a full-width closing bracket.
                    v.tvTranNum.text = "(" + (callBack.target as TranChangeContentDialog).tranCount + "/" + (callBack.target as TranChangeContentDialog).tranTotal + "）"
                    v.etContentNewTran.setText(variable.getResult())
                    v.llImport.alpha = 1F
                    v.llTran.alpha = 1F
                    v.llAgain.alpha = 1F
                    v.tvReplaceSure.alpha = 1F

                    v.tvHide.visibility = View.GONE
                    v.ivAgainProcess.visibility = View.GONE
                    v.etContentNewTran.visibility = View.VISIBLE
                    v.etContentInputSource.isEnabled = true
                    v.etContentInputTran.isEnabled = true
                    v.llChooseShortView.isEnabled = true
                    v.llChooseLongView.isEnabled = true
                    v.llChooseAgainView.isEnabled = true
                    v.llTran.isEnabled = true
                    v.tvReplaceSure.isEnabled = true
                    TranChangeContentDialog.onTranFinished(callBack.target as TranChangeContentDialog)
                    return
