// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of ActionRunnable.kt. No file in the tree constructs
// androidx.media3.exoplayer.source.preload.ActionRunnable with kinds 0-13 or 17, or any kind above
// 17 (live kinds: 14 from app/account3/EventBus2.kt, 15 from app/account2/BindViewModel.kt, 16 from
// account/verify/BindPhoneFragment.kt). Most are library bodies (media3 preload manager, datatransport
// scheduling, Facebook suggested events, Crashlytics session metadata) that R8 merged here. Each is
// left in ActionRunnable.kt as an empty `N -> {}` pointer branch.
// Imports removed with these branches:
//   import android.net.Uri
//   import android.util.Log
//   import android.view.View
//   import androidx.media3.common.MediaItem
//   import androidx.media3.exoplayer.source.DispatchAction
//   import androidx.media3.exoplayer.source.MediaSource
//   import backendimpl.DecoratingBackend
//   import app.billing.GooglePayOrderManager
//   import com.android.billingclient.api.BillingClient
//   import com.android.billingclient.api.ProductDetails
//   import com.android.billingclient.api.Purchase
//   import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
//   import com.melvovan.reccloud.http.data.captions.SubtitleHistory
//   import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
//   import com.melvovan.reccloud.http.data.textvideo.TVInfo
//   import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
//   import com.melvovan.reccloud.http.data.quavenia.VTItem
//   import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
//   import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
//   import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
//   import config.TimeValidator
//   import crash.SessionMetadata
//   import auth.StreamUtils
//   import app.dialog.TaskStatusDialog
//   import app.request.SpaceDownloadTask
//   import app.request.VtDownloadTask
//   import iap.CloseableUtils
//   import iap.ListenerInvocationHandler
//   import iap.QueryType
//   import iap.ReflectiveClient
//   import iap.ReflectiveClientV2
//   import java.io.BufferedWriter
//   import java.io.FileOutputStream
//   import java.io.OutputStreamWriter
//   import java.lang.reflect.Proxy
//   import java.util.Locale
//   import java.util.concurrent.atomic.AtomicMarkableReference
//   import metadata.UserDataJson
//   import metadata.UserMetadataStore
//   import app.util2.ModelManager
//   import org.json.JSONObject
//   import pages.HostFragment
//   import app.history.SubtitleHistoryFragment
//   import app.history.SubtitleRemoveHistoryFragment
//   import app.history.QuaveRioHistoryFragment
//   import persistence.EventStore
//   import preloadevents.PreloadListener
//   import crashguard.SafeCallGuard
//   import scheduling.EventScheduler
//   import sdk.SdkConfig
//   import app.callbacks2.SpaceFragment
//   import suggestedevents.FeatureExtractor
//   import suggestedevents.PredictionStore
//   import suggestedevents.ViewClickListener
//   import app.model2.BackendEvent
//   import transport.TransportEvent
//   import transportapi.ScheduleCallback
//   import utility.AppUtils
package androidx.media3.exoplayer.source.preload

// --- from line 92 (kind 0) ---
            0 -> {
                // Each branch casts its arguments to the types its kind expects, and a mismatch
                // throws ClassCastException before any work. Kinds 0 and 1 differ only in passing
                // a MediaItem or a MediaSource.
                BasePreloadManager.i(
                    invoker as BasePreloadManager<*>,
                    secondary as MediaItem,
                    tertiary as PreloadListener,
                    quaternary as PreloadException
                )
                return
            }
// --- from line 102 (kind 1) ---
            1 -> {
                BasePreloadManager.j(
                    invoker as BasePreloadManager<*>,
                    secondary as MediaSource,
                    tertiary as PreloadListener,
                    quaternary as PreloadException
                )
                return
            }
// --- from line 112 (kind 2) ---
            2 -> {
                // A secondary that is not this activity throws here, before the session check.
                val fromContext = secondary as ToolsChatDemoActivity
                // Results for a session other than the one the activity currently shows are
                // dropped, so a late reply cannot overwrite newer storyboards.
                if (invoker as String? == fromContext.sessionId) {
                    // A List<Nothing> fits any typed list parameter.
                    @Suppress("UNCHECKED_CAST") val storyboards = tertiary as List<Nothing>
                    // State, view model and adapter are updated with the same list in this order,
                    // keeping the three views of the storyboards consistent.
                    fromContext.chatState.storyboards = storyboards
                    fromContext.videoConfigViewModel.submitStoryboards(storyboards)
                    fromContext.chatAdapter.updateStoryboards(
                        quaternary as String, storyboards
                    )
                }
                return
            }
// --- from line 130 (kind 3) ---
            3 -> {
                (invoker as GooglePayOrderManager).uploadPayment(
                    secondary as BillingClient,
                    tertiary as Purchase,
                    quaternary as ProductDetails,
                    3
                )
                return
            }
// --- from line 140 (kind 4) ---
            4 -> {
                // These casts run before the guard check, so a wrong argument type throws even
                // while the class is disabled.
                val wrapper = invoker as ReflectiveClient
                val runnable = secondary as Runnable
                val queryType = tertiary as QueryType
                @Suppress("UNCHECKED_CAST") val arrayList = quaternary as ArrayList<String>
                // When the reflective client class is disabled, the whole query is skipped and the
                // runnable is never passed to a listener.
                if (!SafeCallGuard.isDisabled(ReflectiveClient::class.java)) {
                    try {
                        // The listener is a dynamic proxy because its interface is only known as a
                        // Class at runtime; the handler receives the runnable directly in mode 0.
                        val listenerProxy = Proxy.newProxyInstance(
                            wrapper.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            ListenerInvocationHandler(wrapper, runnable, 0)
                        )
                        // Parameters are built only after the proxy exists, and a throw here is
                        // handled by the outer catch.
                        val params = wrapper.paramsBuilder.build(queryType, arrayList)
                        CloseableUtils.invokeMethod(
                            wrapper.clientClass,
                            wrapper.queryMethod,
                            if (!SafeCallGuard.isDisabled(wrapper)) {
                                // A failure reading the client is reported under the instance key,
                                // and the query is still attempted with a null receiver.
                                try {
                                    wrapper.client
                                } catch (th: Throwable) {
                                    SafeCallGuard.handleThrowable(th, wrapper)
                                    null
                                }
                            } else null,
                            params,
                            listenerProxy
                        )
                    } catch (th: Throwable) {
                        // Anything thrown by proxy creation, parameter building or the query is
                        // reported under the class key.
                        SafeCallGuard.handleThrowable(th, ReflectiveClient::class.java)
                    }
                }
                return
            }
// --- from line 178 (kind 5) ---
            5 -> {
                val wrapperV2 = invoker as ReflectiveClientV2
                val runnable2 = secondary as Runnable
                val queryType2 = tertiary as QueryType
                @Suppress("UNCHECKED_CAST") val arrayList2 = quaternary as ArrayList<String>
                if (!SafeCallGuard.isDisabled(ReflectiveClientV2::class.java)) {
                    try {
                        // Unlike kind 4, the runnable is wrapped in an array and the handler gets
                        // mode 1.
                        val listenerProxy = Proxy.newProxyInstance(
                            wrapperV2.listenerClass.classLoader,
                            arrayOf(wrapperV2.listenerClass),
                            ListenerInvocationHandler(wrapperV2, arrayOf<Any?>(runnable2), 1)
                        )
                        // Here the wrapper builds the parameters itself and may return null.
                        val params = wrapperV2.buildParams(queryType2, arrayList2)
                        // A null parameter object means no query is made, and the listener proxy
                        // created above is left unused.
                        if (params != null) {
                            CloseableUtils.invokeMethod(
                                wrapperV2.clientClass,
                                wrapperV2.queryMethod,
                                if (!SafeCallGuard.isDisabled(wrapperV2)) {
                                    try {
                                        wrapperV2.client
                                    } catch (th: Throwable) {
                                        SafeCallGuard.handleThrowable(th, wrapperV2)
                                        null
                                    }
                                } else null,
                                params,
                                listenerProxy
                            )
                        }
                    } catch (th2: Throwable) {
                        // Any throwable from proxy creation, parameter building or the query is
                        // handed to the guard under the class key, not the instance key.
                        SafeCallGuard.handleThrowable(th2, ReflectiveClientV2::class.java)
                    }
                }
                return
            }
// --- from line 218 (kind 6) ---
            6 -> {
                (invoker as TaskStatusDialog).dismiss()
                // The dialog is dismissed before this cast, so a wrong argument type throws with
                // the dialog already gone.
                val textSpeechMoreEditActivity = secondary as TextSpeechMoreEditActivity
                // audioMimeType comes from the enclosing scope, not from the arguments.
                Logger.d(textSpeechMoreEditActivity.TAG, "mimeType:$audioMimeType")
                Logger.d(textSpeechMoreEditActivity.TAG, "filePath:${quaternary as String?}")
                Logger.d(textSpeechMoreEditActivity.TAG, "uri:${tertiary as Uri?}")
                // The Uri, path and MIME type are stored together before the success panel is
                // shown, so its action sees all three.
                textSpeechMoreEditActivity.downloadUri = tertiary as Uri?
                textSpeechMoreEditActivity.downloadPath = quaternary as String?
                textSpeechMoreEditActivity.downloadMimeType = audioMimeType
                (textSpeechMoreEditActivity.binding as HomeFragmentMoreEditTextSpeechBinding).ivDownSuccess.tvLocalSavePath.text =
                    textSpeechMoreEditActivity.getString(if (TimeValidator.channel.equals("chn-oppo")) R.string.vt_import_file_path_music_oppo else R.string.vt_import_file_path_music)
                (textSpeechMoreEditActivity.binding as HomeFragmentMoreEditTextSpeechBinding).ivDownSuccess.llDownSuccess.setVisibility(0)
                return
            }
// --- from line 235 (kind 7) ---
            7 -> {
                // All casts run before the try, so a mismatch throws and is never reported to the
                // callback.
                val backendEvent = secondary as BackendEvent
                val backendName = backendEvent.backendName
                val callback = tertiary as ScheduleCallback
                val event = quaternary as TransportEvent
                val scheduler = invoker as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the event's backend name on every call.
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend is reported through the callback as an
                    // IllegalArgumentException carrying the same text that is logged.
                    if (backend == null) {
                        // For a backend named x the text is "Transport backend 'x' is not
                        // registered".
                        val sb = StringBuilder("Transport backend '")
                        sb.append(backendName)
                        sb.append("' is not registered")
                        logger.warning(sb.toString())
                        callback.onSchedule(IllegalArgumentException(sb.toString()))
                    } else {
                        // Decoration runs before the critical section, so a failure here skips the
                        // store and reaches the catch below.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        (scheduler.guard as EventStore).runCriticalSection(
                            DispatchAction(
                                scheduler,
                                backendEvent,
                                6,
                                decorated
                            )
                        )
                        // Null tells the callback the event was scheduled, and it is sent only
                        // after the critical section returns.
                        callback.onSchedule(null)
                    }
                } catch (e2: Exception) {
                    // Only Exception is caught; an Error thrown above propagates and the callback
                    // is not called.
                    logger.warning("Error scheduling event " + e2.message)
                    callback.onSchedule(e2)
                }
                return
            }
// --- from line 271 (kind 8) ---
            8 -> {
                // Here the task is in secondary, the Uri in tertiary and the file name in
                // quaternary.
                val finalResult = secondary as SpaceDownloadTask
                val taskItem: SubtitleRemoverTaskListItem? =
                    SubtitleRemoveHistoryFragment.deepToString(invoker as SubtitleRemoveHistoryFragment, finalResult.fileBean.uniqid)
                // When no row matches, nothing is redrawn, but the task id is still removed from
                // taskIdMap below.
                if (taskItem != null) {
                    // Progress and status are reset before the adapter is notified so the redrawn
                    // row shows the cleared state.
                    taskItem.downloadProgress = 0
                    taskItem.downloadStatus = 0
                    (invoker as SubtitleRemoveHistoryFragment).adapter?.notifyItemChanged(
                        (invoker as SubtitleRemoveHistoryFragment).taskItems.indexOf(taskItem)
                    )
                }
                (invoker as SubtitleRemoveHistoryFragment).taskIdMap.remove(finalResult.fileBean.uniqid)
                // A canceled download still resets the row but never shows the success panel or
                // stores the file details.
                if (!finalResult.canceled) {
                    // Logging and storing the file details happen only for a download that was not
                    // canceled.
                    Logger.d(
                        (invoker as SubtitleRemoveHistoryFragment).TAG,
                        "mimeType:video/mp4"
                    )
                    Logger.d(
                        (invoker as SubtitleRemoveHistoryFragment).TAG,
                        "filePath:${quaternary as String?}"
                    )
                    Logger.d(
                        (invoker as SubtitleRemoveHistoryFragment).TAG,
                        "uri:${tertiary as Uri?}"
                    )
                    (invoker as SubtitleRemoveHistoryFragment).fileUri = tertiary as Uri
                    (invoker as SubtitleRemoveHistoryFragment).fileName = quaternary as String
                    (invoker as SubtitleRemoveHistoryFragment).keyword = "video/mp4"
                    (invoker as SubtitleRemoveHistoryFragment).binding.ivDownSuccess.tvLocalSavePath.text =
                        if (TimeValidator.channel.equals("chn-oppo")) (invoker as SubtitleRemoveHistoryFragment).getString(R.string.vt_import_file_path_photo)
                        else (invoker as SubtitleRemoveHistoryFragment).getString(R.string.vt_import_file_path_photo)
                    (invoker as SubtitleRemoveHistoryFragment).binding.ivDownSuccess.llDownSuccess.visibility =
                        View.VISIBLE
                }
                return
            }
// --- from line 312 (kind 9) ---
            9 -> {
                // Kinds 9, 10 and 12 reset matching rows before the canceled check, so a canceled
                // download still clears its progress.
                var j = 0
                val finalResult3 = secondary as SpaceDownloadTask
                // The size is read once, so the loop relies on histories keeping its length while
                // it runs.
                val length = (invoker as SubtitleHistoryFragment).histories.size
                // Every matching entry is reset rather than stopping at the first, so duplicate
                // ids are all cleared.
                while (j < length) {
                    val history: SubtitleHistory = (invoker as SubtitleHistoryFragment).histories[j]
                    if (TextUtils.equals(
                            history.uniqid,
                            finalResult3.fileBean.uniqid
                        )
                    ) {
                        // The row notified is indexOf(history), the first equal entry, which is j
                        // unless an earlier entry equals this one.
                        history.downloadProgress = 0
                        history.downloadStatus = 0
                        (invoker as SubtitleHistoryFragment).historyAdapter?.notifyItemChanged(
                            (invoker as SubtitleHistoryFragment).histories.indexOf(history)
                        )
                    }
                    j++
                }
                // Type 0 imports as video/mp4, and every other type uses audioMimeType from the
                // enclosing scope.
                if (!finalResult3.canceled) {
                    (invoker as SubtitleHistoryFragment).onFileImported(
                        tertiary as Uri,
                        quaternary as String,
                        if (finalResult3.fileBean.type == 0) "video/mp4" else audioMimeType
                    )
                }
                return
            }
// --- from line 343 (kind 10) ---
            10 -> {
                var j3 = 0
                val finalResult2 = secondary as SpaceDownloadTask
                // The same reset as kind 9, except that a row matches on its uniqid or its task
                // id.
                val length2 = (invoker as TextVideoHistoryFragment).tvInfos.size
                while (j3 < length2) {
                    val tvInfo: TVInfo = (invoker as TextVideoHistoryFragment).tvInfos[j3]
                    // An entry matches on either its uniqid or its task id, since the download may
                    // be keyed by either.
                    if (TextUtils.equals(
                            tvInfo.uniqid,
                            finalResult2.fileBean.uniqid
                        ) || TextUtils.equals(tvInfo.task_id, finalResult2.fileBean.uniqid)
                    ) {
                        tvInfo.downloadProgress = 0
                        tvInfo.downloadStatus = 0
                        (invoker as TextVideoHistoryFragment).adapter?.notifyItemChanged(
                            (invoker as TextVideoHistoryFragment).tvInfos.indexOf(tvInfo)
                        )
                    }
                    j3++
                }
                if (!finalResult2.canceled) {
                    // Type 0 is treated as video and every other type as audio.
                    val fileMimeType: String = if (finalResult2.fileBean.type == 0) "video/mp4" else "audio/mpeg"
                    Logger.d((invoker as TextVideoHistoryFragment).TAG, "mimeType:$fileMimeType")
                    Logger.d(
                        (invoker as TextVideoHistoryFragment).TAG,
                        "filePath:${quaternary as String?}"
                    )
                    Logger.d((invoker as TextVideoHistoryFragment).TAG, "uri:${tertiary as Uri?}")
                    (invoker as TextVideoHistoryFragment).downloadUri = tertiary as Uri?
                    (invoker as TextVideoHistoryFragment).downloadPath = quaternary as String?
                    (invoker as TextVideoHistoryFragment).downloadMimeType = fileMimeType
                    val hashCode = fileMimeType.hashCode()
                    // The numbers are string hash codes used only as a pre-filter; each branch
                    // still confirms the exact MIME type with equals, so a hash collision cannot
                    // pick the wrong save-path label.
                    if (hashCode != 817335912) {
                        if (hashCode != 1331848029) {
                            // Only "video/mp4" or "audio/mpeg" can reach this chain, so the
                            // "text/plain" branch is never taken here, and the label keeps its
                            // previous text only if the type were something else.
                            if (hashCode == 1504831518 && fileMimeType.equals(
                                    "audio/mpeg"
                                )
                            ) {
                                (invoker as TextVideoHistoryFragment).binding.ivDownSuccess.tvLocalSavePath.text = (invoker as TextVideoHistoryFragment).getString(
                                    if (TimeValidator.channel.equals("chn-oppo")) R.string.vt_import_file_path_music_oppo else R.string.vt_import_file_path_music
                                )
                            }
                        } else if (fileMimeType.equals("video/mp4")) {
                            (invoker as TextVideoHistoryFragment).binding.ivDownSuccess.tvLocalSavePath.text =
                                (invoker as TextVideoHistoryFragment).getString(R.string.vt_import_file_path_photo)
                        }
                    } else if (fileMimeType.equals("text/plain")) {
                        (invoker as TextVideoHistoryFragment).binding.ivDownSuccess.tvLocalSavePath.text = (invoker as TextVideoHistoryFragment).getString(
                            if (TimeValidator.channel.equals("chn-oppo")) R.string.vt_import_file_path_dor_oppo else R.string.vt_import_file_path_dor
                        )
                    }
                    (invoker as TextVideoHistoryFragment).binding.ivDownSuccess.llDownSuccess.visibility =
                        View.VISIBLE
                }
                return
            }
// --- from line 408 (kind 11) ---
            11 -> {
                var j2 = 0
                // Here the task arrives in quaternary and the Uri in secondary, unlike kinds 8 to
                // 10. There is no canceled check, so the rows are reset and the file is always
                // imported.
                val finalResult4 = quaternary as VtDownloadTask
                val length3 = (invoker as HostFragment).items.size
                while (j2 < length3) {
                    val vTItem: VTItem = (invoker as HostFragment).items[j2]
                    // Rows match on task id only, and == compares with equals.
                    if (vTItem.task_id == finalResult4.taskId) {
                        vTItem.downloadProgress = 0
                        vTItem.downloadStatus = 0
                        (invoker as HostFragment).adapter?.notifyItemChanged(
                            (invoker as HostFragment).items.indexOf(vTItem)
                        )
                    }
                    j2++
                }
                (invoker as HostFragment).requireActivity().window.clearFlags(128)
                (invoker as HostFragment).onLocalFileImported(
                    secondary as Uri,
                    tertiary as String,
                    if (finalResult4.type == 0) "video/mp4" else audioMimeType,
                    finalResult4.taskId
                )
                return
            }
// --- from line 433 (kind 12) ---
            12 -> {
                // The index advances with the loop, so it stays equal to the position of the
                // current item when updateItem is called.
                var i = 0
                var j4 = 0
                val finalResult5 = secondary as SpaceDownloadTask
                val length4 = (invoker as QuaveRioHistoryFragment).selectedItems.size
                while (j4 < length4) {
                    val quaveRioTaskDetailResponse: QuaveRioTaskDetailResponse =
                        (invoker as QuaveRioHistoryFragment).selectedItems[j4]
                    j4++
                    if (QuaveRioHistoryFragment.matchesTask(
                            invoker as QuaveRioHistoryFragment,
                            quaveRioTaskDetailResponse, finalResult5
                        )
                    ) {
                        quaveRioTaskDetailResponse.downloadProgress = 0
                        quaveRioTaskDetailResponse.downloadStatus = 0
                        (invoker as QuaveRioHistoryFragment).historyAdapter.updateItem(
                            i,
                            quaveRioTaskDetailResponse
                        )
                    }
                    i++
                }
                // Only a download that was not canceled stores the pending file and shows the
                // panel.
                if (!finalResult5.canceled) {
                    Logger.d((invoker as QuaveRioHistoryFragment).TAG, "mimeType:video/mp4")
                    Logger.d(
                        (invoker as QuaveRioHistoryFragment).TAG,
                        "filePath:${quaternary as String?}"
                    )
                    Logger.d((invoker as QuaveRioHistoryFragment).TAG, "uri:${tertiary as Uri?}")
                    (invoker as QuaveRioHistoryFragment).pendingUri = tertiary as Uri?
                    (invoker as QuaveRioHistoryFragment).pendingTitle = quaternary as String
                    (invoker as QuaveRioHistoryFragment).searchKeyword = "video/mp4"
                    (invoker as QuaveRioHistoryFragment).binding.ivDownSuccess.tvLocalSavePath.text =
                        (invoker as QuaveRioHistoryFragment).getString(
                            R.string.vt_import_file_path_photo
                        )
                    (invoker as QuaveRioHistoryFragment).binding.ivDownSuccess.llDownSuccess.visibility =
                        View.VISIBLE
                }
                return
            }
// --- from line 478 (kind 13) ---
            13 -> {
                // Prediction is skipped entirely while the click listener class is disabled.
                if (!SafeCallGuard.isDisabled(ViewClickListener::class.java)) {
                    // The inner catch swallows any Exception silently; only other Throwables reach
                    // the guard.
                    try {
                        try {
                            // Lowercasing uses the default locale, so the same app name can give
                            // different features under different locales.
                            val lowerCase = AppUtils.getAppName(SdkConfig.getApplicationContext())
                                .lowercase(Locale.getDefault())
                            val classificationAdapter =
                                FeatureExtractor.getDenseFeatures(lowerCase, invoker as JSONObject?)
                            val classificationAdapter2 = FeatureExtractor.getTextFeature(
                                secondary as String,
                                (tertiary as ViewClickListener).screenName,
                                lowerCase
                            )
                            // No prediction runs without dense features; the text feature is
                            // computed regardless.
                            if (classificationAdapter != null) {
                                val predictions = ModelManager.predict(
                                    2,
                                    arrayOf(classificationAdapter),
                                    arrayOf(classificationAdapter2)
                                )
                                // A null result stores nothing.
                                if (predictions != null) {
                                    // Only the first prediction is used.
                                    val intContainer = predictions[0]
                                    PredictionStore.put(quaternary as String?, intContainer)
                                    // Every first prediction is stored under the given key, but
                                    // only results other than "other" are cached with the
                                    // features.
                                    if (intContainer != "other") {
                                        FeatureExtractor.cacheResult(
                                            intContainer,
                                            secondary,
                                            classificationAdapter
                                        )
                                    }
                                }
                            }
                        } catch (unused: Exception) {
                            // A failed prediction is skipped.
                        }
                    } catch (th3: Throwable) {
                        SafeCallGuard.handleThrowable(th3, ViewClickListener::class.java)
                    }
                }
                return
            }
// --- from line 613 (kind 17) ---
            17 -> {
                // As in kind 11, the task is in quaternary and there is no canceled check.
                val finalResult6 = quaternary as SpaceDownloadTask
                val fileMimeType2: String = if (finalResult6.fileBean.type == 0) "video/mp4" else audioMimeType
                (invoker as SpaceFragment).onFileDownloaded(
                    secondary as Uri?, tertiary as String, fileMimeType2
                )
                // The file is handed to the fragment before the window flag is cleared; the name
                // must be non-null while the Uri may be null.
                invoker.requireActivity().window.clearFlags(128)
                return
            }
// --- from line 625 (kind else) ---
            else -> {
                // Every kind not listed above lands here, and an invoker that is not
                // SessionMetadata throws ClassCastException.
                val sessionMetadata = invoker as SessionMetadata
                // The user id is read from the markable reference here only to decide whether a
                // user-data file is written at all; it is read again below, so a change in between
                // is what gets serialized.
                val currentUserId = (sessionMetadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                val sessionId = secondary as String
                val metadataStore = sessionMetadata.store as UserMetadataStore
                if (currentUserId != null) {
                    // This second read is what gets written. If another thread clears the
                    // reference between the two reads, a null "userId" is written rather than the
                    // file being skipped.
                    val userId = (sessionMetadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                    val file = metadataStore.fileStore.getSessionFile(sessionId, "user-data")
                    // The writer stays null until the file is opened, so the close in finally can
                    // tell that nothing was opened.
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val userData = UserDataJson()
                        userData.put("userId", userId)
                        val jSONObject = userData.toString()
                        // The stream is opened only after the JSON is built, so a serialization
                        // failure never truncates an existing user-data file.
                        bufferedWriter = BufferedWriter(
                            OutputStreamWriter(FileOutputStream(file), UserMetadataStore.CHARSET)
                        )
                        bufferedWriter.write(jSONObject)
                        // The flush happens inside the try, so a write failure is logged like a
                        // serialization failure.
                        bufferedWriter.flush()
                    } catch (e3: Exception) {
                        // Exceptions are logged and not rethrown, so the keys and entries below
                        // are still written; an Error skips them.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e3)
                    } finally {
                        // Closing runs in finally on every path; the writer may still be null here
                        // if the JSON step or the file open threw.
                        StreamUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.")
                    }
                }
                // Keys and entries are written even when no user id is set, independently of the
                // user-data file above.
                @Suppress("UNCHECKED_CAST") val map = tertiary as Map<String, String>
                // Empty maps and lists are skipped so that no key or entry write is made for a
                // session with nothing to record.
                if (!map.isEmpty()) {
                    // Keys and entries go under the same session id as the user-data file.
                    metadataStore.writeKeys(sessionId, map, false)
                }
                // A List<Nothing> fits any typed list parameter.
                @Suppress("UNCHECKED_CAST") val list = quaternary as List<Nothing>
                if (!list.isEmpty()) {
                    metadataStore.writeEntries(sessionId, list)
                }
                return
            }
