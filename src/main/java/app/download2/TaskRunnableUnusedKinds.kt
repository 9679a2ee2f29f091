// Branches of app.download2.TaskRunnable moved here verbatim: no file of the app constructs
// TaskRunnable with these kinds (TASK_COMMAND_EVENT,
// TASK_FLUSH_REPORTS, TASK_GOOGLE_PAY_EVENT_EMIT, TASK_SAVE_SHARE_IMG, TASK_SAVED_SHARE_IMG,
// TASK_MAIN_HOME_CLICK, TASK_EVENT_UPLOAD, TASK_WIDTH_HEIGHT_RATIO, TASK_STRICT_MODE_POLICY, TASK_STRICT_MODE_LOG,
// TASK_LIST_CALLBACK_SUCCESS, TASK_GET_CHANGE_CAPTIONS and its SUCCESS/ERROR kinds,
// TASK_GET_CHANGE_CAPTIONS_LANG_TYPE), and most classes they name exist nowhere in the tree.
// TASK_STRICT_MODE_POLICY and TASK_STRICT_MODE_LOG are androidx.fragment's strict-mode calls, the
// others the app's own. (TASK_AI_TEXT_EXTRACTION_RETRY_TOAST, kind 3, went back: app/util/ToastUtils
// builds it.) Dead code kept for reference; this file stays out of the build. One line is added to
// each captions request: a failure that is no ApiException reaches the callback as status -2, as
// in TaskRunnable's own requests.
package app.download2

import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwnerKt
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.ui.page.NewMainActivity
import analytics.EventTracker
import appcore.AppPrefs
import activityresult.AppContextProvider
import assignment.AssignmentRecord
import callbacks.MultiCallback
import commands.CommandEvent
import coroutines.CoroutineLauncher
import dispatch.DispatcherHolder
import geometry.PackedSize
import crashguard.SafeCallGuard
import hashing.ImageSelection
import holders.ValueHolder
import metadata.ComponentContainer
import preview.FitScaleTask
import preview.ZoomPreviewFragment
import priority.UploadPriority
import remote.CaptionLangListType
import remote.CaptionListType
import reports.ReportFlusher
import results.ListCallback
import rollouts.RolloutStore
import rolloutstate.RolloutEntryData
import rolloutstate.RolloutsSnapshot
import share.ShareFileDialog
import app.runnables.DeferredTask
import token.TokenProvider
import transport.TransportHub
import transport.TransportTarget
import app.util.ImageSaver
import workers.WorkerGroup
import java.util.concurrent.CountDownLatch

            TASK_COMMAND_EVENT -> {
                val event = mData1 as CommandEvent
                val dispatcherHolder = mData2 as DispatcherHolder
                event.dispatchTo(dispatcherHolder)
            }

            TASK_FLUSH_REPORTS -> {
                val sender = mData1 as ReportFlusher
                // Upload errors are swallowed so the countDown below is always reached. A thread
                // awaiting the latch is released whether or not the upload succeeded.
                try {
                    val dispatcher = sender.dispatcher
                    val target = (dispatcher.target as TransportTarget).withPriority(UploadPriority.HIGHEST)
                    TransportHub.getInstance().uploader.upload(target, 1)
                } catch (e: Exception) {
                    // failures are ignored; the latch is released anyway
                }
                (mData2 as CountDownLatch).countDown()
            }

            TASK_FACEBOOK_MD5 -> {
                val content = mData1 as String
                val _this = mData2 as IndexUploader
                if (!SafeCallGuard.isBlocked(IndexUploader::class.java)) {
                    try {
                        //计算md5
                        val md5 =
                            ImageSelection.hash("MD5", content.toByteArray(Charsets.UTF_8))

                        val token = TokenProvider.currentToken()
                        // The request is sent only when the digest changed since the last one kept
                        // by the uploader. Posting the same content twice sends it once. A null
                        // digest always sends.
                        if (md5 == null || md5 != _this.lastDigest) {
                            val formBody =
                                IndexRequestBuilder.build(content, token, AppContextProvider.appId())
                            _this.sendRequest(formBody, md5)
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, not just Exception, is handed to SafeCallGuard for this
                        // class. While the guard reports IndexUploader as blocked, the whole
                        // branch is skipped.
                        SafeCallGuard.handle(e, IndexUploader::class.java)
                    }
                }
            }

            TASK_GOOGLE_PAY_EVENT_EMIT -> {
                val holder = mData1 as ValueHolder
                val list = mData2 as RolloutsSnapshot
                val dispatcher = holder.value as ComponentContainer
                val arrayList = list.assignments.map {
                    val entry = it as RolloutEntryData
                    var value = entry.value
                    // Values are cut to their first 256 characters before they are recorded. For
                    // example, a 300-character value keeps characters 0 to 255.
                    if (value.length > 256) {
                        value = value.substring(0, 256)
                    }
                    AssignmentRecord(
                        entry.id,
                        entry.key,
                        value,
                        entry.variant,
                        entry.version
                    )
                }
                val reportResult: Boolean
                // The update and the snapshot happen under the store's own lock, so the snapshot
                // written to disk matches this update. The disk task is submitted only when update
                // reports a change.
                synchronized((dispatcher.rolloutStore as RolloutStore)) {
                    reportResult = (dispatcher.rolloutStore as RolloutStore).update(arrayList)
                    if (reportResult) {
                        val cacheKeyToReports = (dispatcher.rolloutStore as RolloutStore).snapshot()
                        (dispatcher.workers as WorkerGroup).diskWorker.submit(
                            DeferredTask(
                                18,
                                dispatcher,
                                cacheKeyToReports
                            )
                        )
                    }
                }
                // This is logged only when the FirebaseCrashlytics tag is enabled at debug level.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
                }
            }

            TASK_SAVE_SHARE_IMG -> {
                val dialog = mData2 as ShareFileDialog
                // The bitmap takes the share view's current size, so the view must already be laid
                // out. Android's createBitmap rejects a width or height of 0.
                val bitmap : Bitmap = Bitmap.createBitmap(dialog.binding.rlShareContent.width, dialog.binding.rlShareContent.height, Bitmap.Config.ARGB_8888)
                val canvas  = Canvas(bitmap)
                dialog.binding.rlShareContent.draw(canvas)
                val activity = dialog.activity
                // Saving runs on the calling thread. Only the result toast is moved to the UI
                // thread, through TASK_SAVED_SHARE_IMG.
                val uri = ImageSaver.saveBitmap(bitmap, activity, mData1 as String)
                activity.runOnUiThread(TaskRunnable(TASK_SAVED_SHARE_IMG, uri, dialog))
            }

            TASK_SAVED_SHARE_IMG -> {
                val uri = mData1 as Uri?
                val dialog = mData2 as ShareFileDialog
                // A null Uri from ImageSaver is treated as a failed save.
                if (uri != null){
                    ToastUtils.showStringResource(dialog.activity, R.string.mine_weixin_save, false)
                }else{
                    ToastUtils.showStringResource(dialog.activity, R.string.mine_weixin_save_no, false)
                }
            }

            TASK_MAIN_HOME_CLICK -> {
                val activity = mData1  as NewMainActivity
                activity.binding.vpPage.setCurrentItem(0, false)
                activity.selectTab(0)
                PageState.reset(activity)
                (mData2 as PromptDialog).dismiss()
            }

            TASK_EVENT_UPLOAD->{
                val activity = mData2  as NewMainActivity
                val currentItem = activity.binding.vpPage.currentItem
                val map = mutableMapOf<String, String>()
                val entryPage =
                    if (currentItem == 0 || currentItem != activity.transcribeIndex)
                        "Create"
                    else "Transcrib"
                map.put("entryPage", entryPage)
                //mutiTTS次数
                val value1 = activity.multiTtsModel().stateData.value?.mainCount ?: 0
                val functionOne = Pair("MutiTTS", value1)
                //speechToText次数
                val value2 =  activity.speechModel().countData.value
                val functionTwo = Pair("SpeechToText", value2 ?: 0)
                //videoTrans次数
                val value3 = activity.videoTransModel().stateData.value?.let { it.mainCount + it.extraCount } ?: 0
                val functionThree = Pair("VideoTrans", value3)
                //AiSubtitle次数
                val value4 = activity.subtitleModel().stateData.value?.let { it.mainCount + it.extraCount } ?: 0
                val functionFour = Pair("AiSubtitle", value4)
                //AiSubtitleRemove次数
                val value5 = activity.subtitleRemoveModel().stateData.value?.mainCount ?: 0
                val functionFive = Pair("AiSubtitleRemove", value5)
                //YoutubeSummary次数
                val value6 = activity.youtubeSummaryModel().countData.value?:0
                val functionSix = Pair("YoutubeSummary", value6)
                //TTV次数
                val value7 = activity.textToVideoModel().countData.value ?: 0
                val functionSeven = Pair("TextToVideo", value7)
                //VideoRecreation次数
                val value8 = activity.recreationModel().countData.value ?: 0
                val functionEight = Pair("VideoRecreation", value8)
                //RealTranscribe次数
                val value9 = activity.realTranscribeModel().countData.value ?: 0
                val functionNine = Pair("RealTranscribe", value9)

                val resultRepeat = listOf(
                    functionOne,
                    functionTwo,
                    functionThree,
                    functionFour,
                    functionFive,
                    functionSix,
                    functionSeven,
                    functionEight,
                    functionNine
                )
                // the first function with the highest count is reported
                val maxCount = resultRepeat.maxOf { it.second }
                val listKey = resultRepeat.firstOrNull { it.second == maxCount }?.first
                map.put("functionName", listKey ?: "SpeechToText")
                EventTracker.track("Expose_InstallPage_Daily", map)
                // The date is written both to the preference store and to
                // AppPrefs.installPageDate, and only after the event has been tracked.
                val dateDay = mData1 as String
                AppPrefs.store.putString("exposeInstallPageDailyDateKey", dateDay)
                AppPrefs.installPageDate = dateDay
            }

            TASK_WIDTH_HEIGHT_RATIO -> {
                var instance = mData1 as GlideZoomImageView
                var zoomable = instance.zoomable
                val zoomImageViewSize = (zoomable.containerSize.value as PackedSize).packed
                val sourceImageSize = (zoomable.contentSize.value as PackedSize).packed

                // a packed size keeps the width in the high 32 bits and the height in the low 32 bits
                val sourceWidth = (sourceImageSize shr 32).toInt()
                // The mask keeps the low 32 bits. For example, packed 0x0000078000000438 gives
                // width 1920 and height 1080.
                val sourceHeight = (sourceImageSize and 0xffffffffL).toInt()

                // A zero or negative source size skips the fit, which avoids dividing by zero
                // below.
                if (sourceWidth > 0 && sourceHeight > 0) {
                    val baseScaleWidthRatio =
                        (zoomImageViewSize shr 32).toInt().toFloat() / sourceWidth
                    // The comparison is negated, so the fit also launches when the ratio is NaN.
                    // Otherwise it launches only when the width ratio exceeds the current scale
                    // limit.
                    if (!(baseScaleWidthRatio <= (zoomable.scaleLimit.value as Number).toFloat())) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mData2 as ZoomPreviewFragment), null, FitScaleTask(zoomable, baseScaleWidthRatio, sourceImageSize, null), 3)
                    }
                }
            }

            TASK_STRICT_MODE_POLICY -> FragmentStrictMode.b(mData1 as FragmentStrictMode.Policy, mData2 as Violation)

            TASK_STRICT_MODE_LOG -> FragmentStrictMode.a(mData1 as String, mData2 as Violation)

            TASK_LIST_CALLBACK_SUCCESS -> (mData1 as ListCallback).onSuccess(mData2 as List<Nothing>)

            TASK_GET_CHANGE_CAPTIONS -> {
                val uniqid = mData1 as String
                val callback = mData2 as MultiCallback
                val tag = SubtitleApi.TAG
                try {
                    val api = SubtitleApi.instance
                    val path = "/ai/av/subtitles/videos/" + uniqid
                    var url = api.getHostUrl() + path
                    val header = api.getHeader()
                    val params = api.combineParams(null)
                    if (params != null && !params.isEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key] as String?)
                        }
                        url = builder.build().toString()
                    }
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = CaptionListType().type
                    val result = BaseHttpApi.Companion.parseResponse(
                        response,
                        type,
                        SubtitleResponseMapper(api, 3)
                    ) as List<*>
                    Log.d(tag, "getChangeCaptions data size: " + result.size)
                    Handler(Looper.getMainLooper()).post(
                        TaskRunnable(TASK_GET_CHANGE_CAPTIONS_SUCCESS, callback, result)
                    )
                } catch (e: Exception) {
                    if (e is ApiException) {
                        Handler(Looper.getMainLooper()).post(
                            TaskRunnable(TASK_GET_CHANGE_CAPTIONS_ERROR, callback, e)
                        )
                        LogJoin.logAppend(
                            StringBuilder("getCaptionsLanguage: status: ").append(e.status)
                                .append(", code: ").append(e.code).append(", message: "),
                            e.errorMessage,
                            tag
                        )
                    } else {
                        Logger.e(tag, "getCaptionsLanguage: Unknown error $e")
                        Handler(Looper.getMainLooper()).post { callback.onFailure(-2, 0, e.message ?: "") }
                    }
                    // This line is logged for every failure, whatever its kind, along with the
                    // uniqid.
                    Logger.d("getCaptionsLanguage", "uniqid:$uniqid,")
                }
            }

            TASK_GET_CHANGE_CAPTIONS_LANG_TYPE -> {
                val uniqid = mData1 as String
                val callback = mData2 as ListResultCallback
                val tag = SubtitleApi.TAG
                try {
                    val api = SubtitleApi.instance
                    val path = "/ai/av/subtitles/videos/$uniqid/languages"
                    var url = api.getHostUrl() + path
                    val header = api.getHeader()
                    val params = api.combineParams(null)
                    if (params != null && !params.isEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key] as String?)
                        }
                        url = builder.build().toString()
                    }
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = CaptionLangListType().type
                    val result = BaseHttpApi.Companion.parseResponse(
                        response,
                        type,
                        SubtitleResponseMapper(api, 2)
                    ) as List<*>
                    Log.d(tag, "getCaptionsLangType: $result")
                    Handler(Looper.getMainLooper()).post(CallbackRunnable(callback, result, 0))
                } catch (e: Exception) {
                    if (e is ApiException) {
                        Handler(Looper.getMainLooper()).post(ResponseDispatcher(callback, e, 0))
                        LogJoin.logAppend(
                            StringBuilder("status: ").append(e.status)
                                .append(", code: ").append(e.code).append(", message: "),
                            e.errorMessage,
                            "getCaptionsLangType"
                        )
                    } else {
                        Log.e(tag, "getCaptionsLangType: Unknown error", e)
                        Handler(Looper.getMainLooper()).post { callback.onError(-2, 0, e.message ?: "") }
                    }
                    Logger.d("getCaptionsLangType", "uniqid:$uniqid,")
                }
            }

            TASK_GET_CHANGE_CAPTIONS_SUCCESS ->{
                val success = mData1 as MultiCallback
                val captions = mData2 as List<Nothing>
                success.onSuccess(captions)
            }

            TASK_GET_CHANGE_CAPTIONS_ERROR ->{
                val error = mData1 as MultiCallback
                val error1 = mData2 as ApiException
                // errorMessage is force-unwrapped, as in the progress error branch.
                error.onFailure(error1.status,error1.code,error1.errorMessage!!)
            }
