// Kinds 7 and 10 of app.database.CallbackDispatcher2 (in onStatus and onSuccess), moved here
// verbatim. No file of the app constructs these kinds (grep `CallbackDispatcher2(`: only 0 (the
// Room constructor), 1, 2, 4, 5, 9, 11 and 8 are; kind 8, the server side of the translation
// history's batch delete that app.model2.TaskDispatcher builds as CloudRemoveCallback, is back in
// CallbackDispatcher2.kt). Imports below are those the moved bodies used.
// This file is not compiled and stays out of the build.
package app.database

import app.history.SubtitleHistoryFragment
import app.history.reportSubtitleResult
import app.util.ToastUtils
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// onStatus, kind 7
            7 -> {
            }
// onStatus, kind 10
            10 -> {
                val speechTextHistoryListActivity = target as SpeechTextHistoryListActivity
                ToastUtils.showErrorCode(speechTextHistoryListActivity, type, code)
                // Only these two codes also trigger the account handling; every code shows the
                // error toast first.
                if (type == 19900 || type == 19918) {
                    speechTextHistoryListActivity.onAccountError()
                }
            }
// onSuccess, kind 7
            7 -> {
                // Unchecked cast: a list of another element type fails only when an item is read
                // in the loop.
                val data = data as List<ResponseSaveCaptions>
                // Both stay empty lists when no entry matches below.
                var russianText: List<*> = ArrayList<Any?>()
                var englishText: List<*> = ArrayList<Any?>()

                // 遍历所有字幕内容
                for (item in data) {
                    // Entries in state -1 are skipped entirely; any other state lets the origin
                    // entry supply the source subtitles.
                    when (item.state) {
                        -1 -> {
                            continue
                        }
                        else -> {
                            if (item.lang == "origin") {
                                englishText = item.subtitles
                            }
                            // Only state 1 takes a translation, the last non-origin one winning,
                            // and every state-1 entry, origin included, adds one to the counter in
                            // extra.
                            if (item.state == 1) {
                                if (item.lang != "origin") {
                                    item.lang
                                    russianText = item.subtitles
                                }
                                item.source_lang
                                (extra as Ref.IntRef).element++
                            }
                        }
                    }
                }

                // 处理字幕数据
                val ref = target as SubtitleHistoryFragment
                val fileInfo = context as SubtitleHistory
                val localFileBean = fileInfo.localFileBean
                // Without a local file the report is skipped, but the captions are still marked
                // loaded.
                if (localFileBean != null) {
                    // The report runs on IO with only Subtitle items kept; onCaptionsLoaded is
                    // called without waiting for it.
                    ref.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { reportSubtitleResult(localFileBean, fileInfo, russianText.filterIsInstance<com.melvovan.reccloud.http.data.Subtitle>(), englishText.filterIsInstance<com.melvovan.reccloud.http.data.Subtitle>()) }
                    )
                }
                ref.onCaptionsLoaded()
            }
// onSuccess, kind 10
            10 -> {
                // A non-Boolean result throws ClassCastException here, before any toast.
                data as Boolean
                val speechTextHistoryListActivity = target as SpeechTextHistoryListActivity
                ToastUtils.showToast(
                    speechTextHistoryListActivity,
                    speechTextHistoryListActivity.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
                val speechTextResultItem = context as SpeechTextResultItem
                speechTextResultItem.title = extra as String
                val speechTextHistoryItemAdapter = speechTextHistoryListActivity.speechTextHistoryItemAdapter
                // indexOf gives -1 if the item is no longer in itemList, and that -1 is what the
                // adapter receives.
                speechTextHistoryItemAdapter.notifyItemChanged(speechTextHistoryListActivity.itemList.indexOf(speechTextResultItem))
            }

// ---- Also moved verbatim from app.database.CallbackDispatcher2: the Room constructor (db) that no
// file calls, performQuery (Room DBUtil) and onUploadComplete of the missing app.dispatch3
// ResponseDecoder (Firebase measurement sgtm upload), which no caller reaches. Their imports were
// app.dispatch3.{MeasurementAppContext, MeasurementConstants, MeasurementUploadScheduler,
// ResponseDecoder, UploadStatus}, androidx.room.util.DBUtil, com.melvovan.reccloud.db.AppDatabase_Impl,
// com.google.android.gms.measurement.internal.{zzaf, zzol}, java.io.IOException and
// java.util.concurrent.atomic.AtomicReference. ----
    constructor(db: AppDatabase_Impl) : this(
        db,
        MultiEntityInsertAdapter(5),
        0,
        run {
            EntityDeleteUpdateAdapter(6)
            EntityDeleteUpdateAdapter(7)
        }
    )


    suspend fun performQuery(key: String): Any? {
        val roomQueryAction = androidx.room.support.f(key, 12)
        // In Room's DBUtil the flags mean isReadOnly false and inTransaction true: the query runs
        // as a write inside a transaction.
        return DBUtil.performSuspending(
            this.target as AppDatabase_Impl,
            false,
            true,
            roomQueryAction
        )
    }


    override fun onUploadComplete(
        responseCode: Int,
        error: IOException?,
        body: ByteArray?
    ) {
        val measurementUploadScheduler = this.target as MeasurementUploadScheduler
        measurementUploadScheduler.checkWorker()
        val event = this.extra as zzol
        val uploadStatus: UploadStatus
        // 200, 204 and 304 count as success only when no IOException came with them.
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
            val logger = (measurementUploadScheduler.appContext as MeasurementAppContext).logger
            MeasurementAppContext.checkInitialized(logger)
            logger.verbose.logWithArg(event.a, "[sgtm] Upload succeeded for row_id")
            uploadStatus = UploadStatus.SUCCESS
        } else {
            val logger = (measurementUploadScheduler.appContext as MeasurementAppContext).logger
            MeasurementAppContext.checkInitialized(logger)
            logger.warning.logWithThreeArgs(
                "[sgtm] Upload failed for row_id. response, exception",
                event.a,
                responseCode,
                error
            )
            // Codes are compared as text, e.g. with "429,503" a 503 backs off and a 500 fails;
            // entries with spaces never match.
            val retryResponseCodes = (MeasurementConstants.backoffResponseCodes.read(null) as String).split(",")
            uploadStatus = if (retryResponseCodes.contains(responseCode.toString())) {
                UploadStatus.BACKOFF
            } else {
                UploadStatus.FAILURE
            }
        }
        val atomicReference = this.context as AtomicReference<Any?>
        val measurementService = (measurementUploadScheduler.appContext as MeasurementAppContext).service()
        val rowId = event.a
        val zzafValue = zzaf(rowId, uploadStatus.code, event.f)
        // These assertions require the worker thread and an initialized service before the app
        // info is built.
        measurementService.assertWorkerThread()
        measurementService.assertInitialized()
        val appInfo = measurementService.buildAppInfo(true)
        measurementService.runWhenConnected(
            com.google.android.gms.common.api.internal.d1(
                10,
                measurementService,
                appInfo,
                zzafValue,
                false
            )
        )
        val logger = (measurementUploadScheduler.appContext as MeasurementAppContext).logger
        MeasurementAppContext.checkInitialized(logger)
        logger.verbose.logWithTwoArgs("[sgtm] Updated status for row_id", rowId, uploadStatus)
        // Set and notifyAll share the reference's monitor, so a thread waiting on it is woken only
        // after the status is stored.
        synchronized(atomicReference) {
            atomicReference.set(uploadStatus)
            (atomicReference as java.lang.Object).notifyAll()
        }
    }


