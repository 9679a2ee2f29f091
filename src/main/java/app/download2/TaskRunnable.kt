package app.download2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.LifecycleOwnerKt
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.UploadOrderData
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import analytics.EventTracker
import appcore.AppPrefs
import appcore.LogJoin
import app.common.StackHolder
import activityresult.AppContextProvider
import assignment.AssignmentRecord
import app.textspeech.ActionCallback
import callbacks.MultiCallback
import choices.ChoiceCallback
import commands.CommandEvent
import coroutines.CoroutineLauncher
import dispatch.DispatcherHolder
import app.agent.ScriptEditDialog
import app.agent.StoryboardEditDialog2
import geometry.PackedSize
import crashguard.SafeCallGuard
import hashing.ImageSelection
import holders.ValueHolder
import http.GetRequest
import langcallbacks.ListResultCallback
import listeners.CallbackDispatcher
import logs.LogUtil
import metadata.ComponentContainer
import api.http.ApiException
import api.http.BaseHttpApi
import okhttp3.Response
import pagestate.PageState
import app.billing.GooglePayOrderManager
import preview.FitScaleTask
import preview.ZoomPreviewFragment
import priority.UploadPriority
import prompts.PromptDialog
import app.api.CallbackRunnable
import remote.CaptionLangListType
import remote.CaptionListType
import remote.ProgressListType
import app.api.ResponseDispatcher
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import remote.SubtitleApi
import remote.SubtitleResponseMapper
import app.api.TemplateItemListType2
import app.api.TranslationResponseHandler
import app.api.VideoLangListTypeTokenB
import app.api.QuaveNiaApi
import reports.ReportFlusher
import results.ListCallback
import rollouts.RolloutStore
import rolloutstate.RolloutEntryData
import rolloutstate.RolloutsSnapshot
import share.ShareFileDialog
import storyboard.CoverSource
import summary.SummaryResultFragment
import app.dialog.TaskStatusDialog
import app.runnables.DeferredTask
import tipdialog.TipDialogs
import token.TokenProvider
import transport.TransportHub
import transport.TransportTarget
import app.util.ImageSaver
import app.util.ToastUtils
import workers.WorkerGroup
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

/**
 * Runs one of many small jobs picked by taskType. The two untyped payloads mData1 and mData2 are
 * cast to whatever that branch expects, so a caller must pass them in the right order and with the
 * right types, or the cast throws ClassCastException. Any taskType without its own branch,
 * including STORYBOARD_COVER_BITMAP, falls into the else branch and is treated as a storyboard
 * cover resize.
 */
class TaskRunnable(
    val taskType: Int,
    val mData1: Any?,
    val mData2: Any?
) :
    Runnable {

    // the cover source is accepted but not kept
    constructor(dialog: StoryboardEditDialog2, source: CoverSource?, bitmap: Bitmap) :
            this(STORYBOARD_COVER_BITMAP, dialog, bitmap)

    /**
     * The arguments are reordered here: text becomes mData1 and target becomes mData2. Branches
     * such as TASK_AI_TEXT_EXTRACTION_RETRY_TOAST and TASK_SAVE_SHARE_IMG rely on that order.
     */
    constructor(target: Any?, text: String?, taskType: Int) : this(taskType, text, target)

    // callback lists are passed through untyped; List<Nothing> fits any element type
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            TASK_GOOGLE_PAY_ORDER_SAVE -> saveUnuploadedOrder() // 保存未上传的订单到本地

            TASK_AI_TEXT_EXTRACTION_RETRY_TOAST -> {
                val activity = mData2 as FragmentActivity
                val message = mData1 as String
                ToastUtils.show(activity, message, false)
            }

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

            TASK_USER_VIEW_CLICK -> {
                val event = mData1 as ApiException
                val code = event.status
                val hostedRecordingSummaryFragment = mData2 as SummaryResultFragment
                // Status 0 shows a generic error toast and 19105 opens a tip dialog in the child
                // fragment manager. Any status not listed is logged and shown as a failure toast.
                when(code){
                    0 -> ToastUtils.showErrorCode(hostedRecordingSummaryFragment.requireActivity(), event.status, null)
                    19105 -> {
                        val tipsDialogFragment = TipDialogs.create(null, null, null, 0L, true, "Function", "RealTranscribe", "summary", "credit_insufficient", 28)
                        val fragmentManager = hostedRecordingSummaryFragment.childFragmentManager
                        tipsDialogFragment.show(fragmentManager, "AiTextExtraction_SummaryRetry")
                    }
                    //录音内容太短
                    19912 -> ToastUtils.showStringResource(hostedRecordingSummaryFragment.requireActivity(), R.string.rec_short_content_tips, false)
                    //应用程序中发生故障
                    else -> {
                        val log = hostedRecordingSummaryFragment.TAG
                        val api = event.errorMessage
                        Logger.d(log, api.toString())
                        ToastUtils.showStringResource(hostedRecordingSummaryFragment.requireActivity(), R.string.home_st_ai_fail_red_tips, false)
                    }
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

            TASK_MAIN_TAB_HOME_CLICK -> {
                val activity = mData1  as MainActivity
                // currentIndex is set before the pager moves, because setCurrentItem reads it. The
                // prompt dialog is dismissed only after the page state is reset.
                activity.currentIndex = 0
                activity.binding.viewPager.setCurrentItem(activity.currentIndex, false)
                PageState.reset(activity)
                activity.isEditMode = false
                (mData2 as PromptDialog).dismiss()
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

            NOTIFICATION_TO_USER -> {
                // The dialog attaches to the top activity on the stack. If the stack is null or
                // empty, this throws.
                val activity = StackHolder.activities!!.lastElement() as Activity
                val num = mData1 as String
                val taskStatusDialog = TaskStatusDialog(activity, 1)
                taskStatusDialog.userId = num
                val globalApplication = mData2 as GlobalApplication
                // The dialog is stored on the application before it is shown, so it can be reached
                // later through taskDialog.
                globalApplication.taskDialog = taskStatusDialog
                taskStatusDialog.setDialogChoiceCallback(ChoiceCallback(19))
                globalApplication.taskDialog?.show()
            }

            TASK_GET_SUBTITLES_PROGRESS -> {
                val taskIds = mData1 as ArrayList<String>
                val callback = mData2 as CallbackDispatcher
                val tag = SubtitleApi.TAG
                try {
                    val args = LinkedHashMap<String, String>()
                    args.put("task_ids", taskIds.joinToString(","))
                    val api = SubtitleApi.instance
                    var url = api.getHostUrl() + "/ai/av/subtitles/recognition/progress"
                    val header = api.getHeader()
                    val params = api.combineParams(args)
                    // The combined params go into the URL query and are also handed to GetRequest.
                    // An empty or null map leaves the URL unchanged.
                    if (params != null && !params.isEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key] as String?)
                        }
                        url = builder.build().toString()
                    }
                    // execute() blocks on the network, so this branch must run off the main
                    // thread. Results are posted to the main looper.
                    val response: Response = GetRequest(url, params, header).build().execute()
                    val type: Type = ProgressListType().type
                    val result = BaseHttpApi.Companion.parseResponse(
                        response,
                        type,
                        SubtitleResponseMapper(api, 11)
                    ) as List<*>
                    Log.d(tag, "getChangeCaptions data size: " + result.size)
                    Handler(Looper.getMainLooper()).post(
                        TaskRunnable(TASK_GET_SUBTITLES_PROGRESS_SUCCESS, callback, result)
                    )
                } catch (e: Exception) {
                    // Only an ApiException reaches the callback, through the error task. Any other
                    // exception is only logged, and the callback is never told.
                    if (e is ApiException) {
                        Handler(Looper.getMainLooper()).post(
                            TaskRunnable(TASK_GET_SUBTITLES_PROGRESS_ERROR, callback, e)
                        )
                        LogJoin.logAppend(
                            StringBuilder("getSubtitleTasksProgress: status: ").append(e.status)
                                .append(", code: ").append(e.code).append(", message: "),
                            e.errorMessage,
                            tag
                        )
                    } else {
                        Logger.e(tag, "getSubtitleTasksProgress: Unknown error $e")
                    }
                }
            }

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
                    }
                    Logger.d("getCaptionsLangType", "uniqid:$uniqid,")
                }
            }

            TASK_GET_SUBTITLES_PROGRESS_SUCCESS ->{
                val success = mData1 as CallbackDispatcher
                val result = mData2 as List<Nothing>
                success.onSuccess(result)
            }

            TASK_GET_SUBTITLES_PROGRESS_ERROR ->{
                val error = mData1 as CallbackDispatcher
                val error1 = mData2 as ApiException
                // errorMessage is force-unwrapped here, so an ApiException without a message
                // throws on the main thread.
                error.onFailure(error1.status,error1.code,error1.errorMessage!!)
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

            TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS ->{
                val success = mData1 as ActionCallback
                val result = mData2 as List<Nothing>
                success.onSuccess(result)
            }

            TASK_GET_CHANGE_LANGUAGE_LIST_ERROR ->{
                val error = mData1 as ActionCallback
                val error1 = mData2 as ApiException
                // errorMessage is force-unwrapped here too.
                error.onFailure(error1.status,error1.code,error1.errorMessage!!)
            }

            TASK_GET_CHANGE_TEMPLATE -> fetchTemplateDetails()

            TASK_GET_CHANGE_LANGUAGE_LIST -> fetchLanguageList()

            TASK_START_ITEM_DRAG -> startItemDrag()

            else -> {
                val dialog = mData1 as StoryboardEditDialog2
                // A designHeight of 0 or less returns early, before it is used as a divisor below.
                if (dialog.designHeight <= 0f) {
                    return
                }
                dialog.scale = 0.75f
                dialog.coverHeight = dialog.binding.cardStoryboardCover.height
                dialog.coverWidth = dialog.binding.cardStoryboardCover.width
                if (dialog.coverHeight > 0 && dialog.coverWidth > 0) {
                    // An Int height is divided by a Float, so the division is in floating point.
                    // For example, cover 600 and design 800 give 600 / 800 × 0.75 = 0.5625.
                    dialog.scale = dialog.coverHeight / dialog.designHeight * 0.75f
                    if (dialog.showText) {
                        val h: Int = com.blankj.utilcode.util.d.j()
                        // The font size is divided by the scale and truncated. With h 40 and scale
                        // 0.5625, that gives 71.
                        dialog.textStyle.setFont_size(h.div(dialog.scale).toInt())
                    }
                    val drawable = mData2 as Bitmap
                    val width: Int = drawable.width
                    val height: Int = drawable.height
                    dialog.refreshCover()
                }
            }

        }
    }


    /**
     * 保存未上传的订单到本地
     */
    private fun saveUnuploadedOrder() {
        val manager = mData1 as GooglePayOrderManager
        val orders = manager.pendingOrders
        val orderData = mData2 as UploadOrderData
        val states: Boolean
        // Duplicates are found with equals. An order already pending is neither added again nor
        // saved.
        if (!orders.contains(orderData)) {
            orders.add(orderData)
            // The whole pending list is rewritten to the cache file each time, not just the new
            // order.
            states = SerializeUtil.saveList(
                manager.context,
                orders,
                "google_pay_order.cache"
            )
            Logger.i(
                "GooglePayOrderManager",
                "Save unUpload order: " + (if (states) "success" else "fail") + ", order data: " + orderData
            )
        }
    }



    private fun fetchTemplateDetails() {
        val params = mData1 as LinkedHashMap<String, String>
        val _this = mData2 as ListResultCallback

        try {
            val api = SpeechTextRepository.instance
            // The URL already ends in '?'. Query params are then added by the Uri builder.
            var url = api.getHostUrl() + "/ai/audio/recognition/automatic/templates?"
            val header = api.getHeader()
            val query = api.combineParams(params)
            if (query != null && !query.isEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for (key in query.keys) {
                    builder.appendQueryParameter(key, query[key] as String?)
                }
                url = builder.build().toString()
            }
            val response: Response = GetRequest(url, query, header).build().execute()
            val type: Type = TemplateItemListType2().type

            val result = BaseHttpApi.Companion.parseResponse(
                response,
                type,
                ResponseMapper(api, 24)
            ) as List<*>

            Handler(
                Looper.getMainLooper()
            ).post(CallbackRunnable(_this, result, 2))
        } catch (e: Exception) {
            // As with the subtitle calls, only an ApiException is delivered to the callback. Other
            // exceptions are only logged.
            if (e is ApiException) {
                Handler(
                    Looper.getMainLooper()
                ).post(ResponseDispatcher(_this, e, 2))
                LogJoin.logAppend(
                    StringBuilder("status: ").append(e.status).append(", code: ").append(e.code)
                        .append(", message: "),
                    e.errorMessage,
                    "getTemplateDetailed"
                )
            } else {
                androidx.recyclerview.widget.a_2.w(e, StringBuilder("Exception: "), "getTemplateDetailed")
            }
            // The app language is logged after every failure, with "app_lang" written when it is
            // null.
            LogUtil.logJoined(
                StringBuilder("app_lang:"),
                SpeechTextRepository.appLang ?: "app_lang",
                ',',
                "getTemplateDetailed"
            )
        }
    }
    private fun fetchLanguageList() {
        val params = mData1 as LinkedHashMap<String, String>
        val _this = mData2 as ActionCallback

        try {
            val api = QuaveNiaApi.instance
            var url = api.getHostUrl() + "/open/ai/av/translations/voice/languages"
            val header = api.getHeader()
            val query = api.combineParams(params)
            if (query != null && !query.isEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for (key in query.keys) {
                    builder.appendQueryParameter(key, query[key] as String?)
                }
                url = builder.build().toString()
            }
            val response: Response = GetRequest(url, query, header).build().execute()
            val type: Type = VideoLangListTypeTokenB().type
            val result = BaseHttpApi.Companion.parseResponse(
                response, type, TranslationResponseHandler(api, 5)
            ) as List<*>

            Log.d(QuaveNiaApi.TAG, "getLangBean: $result")
            Handler(Looper.getMainLooper()).post(
                TaskRunnable(
                    TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS,
                    _this,
                    result
                )
            )
        } catch (e: Exception) {
            // Only an ApiException reaches the callback, through
            // TASK_GET_CHANGE_LANGUAGE_LIST_ERROR. Other exceptions are only logged.
            if (e is ApiException) {
                Handler(Looper.getMainLooper()).post(
                    TaskRunnable(
                        TASK_GET_CHANGE_LANGUAGE_LIST_ERROR,
                        _this,
                        e
                    )
                )
                LogJoin.logAppend(
                    StringBuilder("status: ").append(e.status).append(", code: ").append(e.code)
                        .append(", message: "),
                    e.errorMessage,
                    "getLangBean"
                )
            } else {
                androidx.recyclerview.widget.a_2.r(e, StringBuilder("Exception: "), "getLangBean")
            }
            LogUtil.logJoined(
                StringBuilder("currentLanguage:"),
                QuaveNiaApi.currentLanguage ?: "isNUll",
                ',',
                "getLangBean"
            )
        }
    }


    private fun startItemDrag() {
        val viewHolder = mData1 as RecyclerView.ViewHolder
        val absoluteAdapterPosition = viewHolder.bindingAdapterPosition
        // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an adapter item. A
        // drag is not started for it.
        if (absoluteAdapterPosition == -1) {
            return
        }
        val itemTouchHelper = (mData2 as ScriptEditDialog).itemTouchHelper
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Each run() branch is keyed on these values, so they must stay unique. A value with no branch
     * falls into the cover-resize else branch.
     */
    companion object {
        const val TASK_FACEBOOK_MD5 = 0 //获取md5
        const val TASK_GOOGLE_PAY_EVENT_EMIT = 1
        const val TASK_USER_VIEW_CLICK = 2 //摘要生成重试功能
        const val TASK_AI_TEXT_EXTRACTION_RETRY_TOAST = 3
        const val TASK_COMMAND_EVENT = 4
        const val TASK_FLUSH_REPORTS = 5
        const val TASK_SAVE_SHARE_IMG = 6 //保存分享图片
        const val TASK_SAVED_SHARE_IMG = 7
        const val TASK_MAIN_TAB_HOME_CLICK = 8
        const val TASK_MAIN_HOME_CLICK = 9
        const val TASK_EVENT_UPLOAD = 10
        const val TASK_WIDTH_HEIGHT_RATIO = 11
        const val TASK_STRICT_MODE_POLICY = 12
        const val TASK_STRICT_MODE_LOG = 13
        const val TASK_LIST_CALLBACK_SUCCESS = 14
        const val TASK_GET_SUBTITLES_PROGRESS = 15 // 获取生成字幕的进度
        const val TASK_GET_CHANGE_CAPTIONS = 16 // 获取字幕
        const val TASK_GET_CHANGE_CAPTIONS_SUCCESS = 17 // 获取字幕成功回调
        const val TASK_GET_CHANGE_CAPTIONS_ERROR = 18 // 获取字幕失败回调
        const val TASK_GET_SUBTITLES_PROGRESS_SUCCESS = 19 // 获取生成字幕的进度回调
        const val TASK_GET_SUBTITLES_PROGRESS_ERROR = 20
        const val TASK_GET_CHANGE_CAPTIONS_LANG_TYPE = 21 // 获取字幕语言类型
        const val TASK_GET_CHANGE_TEMPLATE = 22 // 获取模板列表
        const val TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS = 23 // 获取语言切换列表成功
        const val TASK_GET_CHANGE_LANGUAGE_LIST_ERROR = 24 // 获取语言切换列表失败
        const val TASK_GET_CHANGE_LANGUAGE_LIST = 25 // 获取语言切换列表
        const val TASK_GOOGLE_PAY_ORDER_SAVE = 26
        const val NOTIFICATION_TO_USER = 27
        const val TASK_START_ITEM_DRAG = 28 //拖动监听
        const val STORYBOARD_COVER_BITMAP = 29 //分镜封面缩放
    }
}
