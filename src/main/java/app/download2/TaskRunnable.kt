/*
 * Runs one of several small jobs chosen by taskType, using two untyped payloads, mData1 and
 * mData2, whose meaning depends on the type. Three jobs make blocking HTTP GETs: subtitle
 * progress, template list and language list. They parse the response and post the result back to
 * the main looper, as a new TaskRunnable of a matching success or error type, through
 * CallbackRunnable, or as a lambda. The other jobs act directly on UI or local state: toasts,
 * dialogs, switching tabs, starting an item drag, scaling subtitle fonts and saving a pending
 * payment order to a cache file.
 */
package app.download2

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.UploadOrderData
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.MainActivity
import app.common.StackHolder
import app.textspeech.ActionCallback
import app.agent.ScriptEditDialog
import app.agent.StoryboardEditDialog2
import app.http.HttpRequest as GetRequest
import callback.ResultCallback as ListResultCallback
import app.textvideo.CallbackDispatcher
import app.log.UrlBuilder
import api.http.ApiException
import api.http.ResponseParser
import okhttp3.Response
import app.billing.GooglePayOrderManager
import app.player.LoadingDialog as PromptDialog
import app.api.CallbackRunnable
import com.google.gson.reflect.TypeToken
import com.melvovan.reccloud.http.data.captions.SubtitleProgressInfo
import app.api.SpeechTextRepository
import app.api.SubtitlesApi
import app.api.TemplateItemListType2
import app.api.VideoLangListTypeTokenB
import app.api.QuaveNiaApi
import app.callbacks.RealtimeKeypointsFragment as SummaryResultFragment
import app.dialog.TaskStatusDialog
import app.dialog.DialogFactory as TipDialogs
import app.util.ToastUtils
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * taskType picks the branch in run(), and that branch casts mData1 and mData2 to the types it
 * expects. A mismatched payload therefore throws ClassCastException when the task runs, not when
 * it is built.
 */
class TaskRunnable(
    val taskType: Int,
    val mData1: Any?,
    val mData2: Any?
) :
    Runnable {

    // the cover source is accepted but not kept
    constructor(dialog: StoryboardEditDialog2, source: Any?, bitmap: Bitmap) :
            this(STORYBOARD_COVER_BITMAP, dialog, bitmap)

    /**
     * Puts text into mData1 and target into mData2, the reverse of the argument order. For
     * example, the retry toast reads its message from mData1 and its FragmentActivity from mData2.
     */
    constructor(target: Any?, text: String?, taskType: Int) : this(taskType, text, target)

    // callback lists are passed through untyped; List<Nothing> fits any element type
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Task types without their own branch, STORYBOARD_COVER_BITMAP among them, fall through to
        // the else branch at the end.
        when (taskType) {
            TASK_GOOGLE_PAY_ORDER_SAVE -> saveUnuploadedOrder() // 保存未上传的订单到本地

            TASK_AI_TEXT_EXTRACTION_RETRY_TOAST -> {
                val activity = mData2 as FragmentActivity
                val message = mData1 as String
                ToastUtils.show(activity, message, false)
            }

            TASK_COMMAND_EVENT -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_FLUSH_REPORTS -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_GOOGLE_PAY_EVENT_EMIT -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_USER_VIEW_CLICK -> {
                val event = mData1 as ApiException
                val code = event.status
                val hostedRecordingSummaryFragment = mData2 as SummaryResultFragment
                // Branches on the server status carried in the exception. 0 shows the generic
                // error-code toast, 19105 opens a tips dialog built with the "credit_insufficient"
                // argument, 19912 shows the short-recording tip, and any other status is logged
                // and shown as a failure toast.
                when(code){
                    0 -> ToastUtils.showErrorCode(hostedRecordingSummaryFragment.requireActivity(), event.status, null)
                    19105 -> {
                        val tipsDialogFragment = TipDialogs.create(null, null, null, 0L, true, "Function", "RealTranscribe", "summary", "credit_insufficient", 28)
                        val fragmentManager = hostedRecordingSummaryFragment.childFragmentManager
                        // The dialog is shown through the fragment's childFragmentManager, so it
                        // belongs to that fragment rather than to the activity.
                        tipsDialogFragment.show(fragmentManager, "AiTextExtraction_SummaryRetry")
                    }
                    //录音内容太短
                    19912 -> ToastUtils.showStringResource(hostedRecordingSummaryFragment.requireActivity(), R.string.rec_short_content_tips, false)
                    //应用程序中发生故障
                    else -> {
                        val log = hostedRecordingSummaryFragment.TAG
                        val api = event.errorMessage
                        // errorMessage goes through toString(), so a null message is logged as the
                        // text "null" instead of failing.
                        Logger.d(log, api.toString())
                        ToastUtils.showStringResource(hostedRecordingSummaryFragment.requireActivity(), R.string.home_st_ai_fail_red_tips, false)
                    }
                }
            }

            TASK_SAVE_SHARE_IMG -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_SAVED_SHARE_IMG -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_MAIN_TAB_HOME_CLICK -> {
                val activity = mData1  as MainActivity
                // The stored index is updated before the pager moves, so the activity's
                // currentTabIndex and the visible page agree. Passing false switches to page 0
                // without a smooth scroll.
                activity.currentTabIndex = 0
                activity.binding.viewPager.setCurrentItem(activity.currentTabIndex, false)
                (mData2 as PromptDialog).dismiss()
            }

            TASK_MAIN_HOME_CLICK -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_EVENT_UPLOAD -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_WIDTH_HEIGHT_RATIO -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_STRICT_MODE_POLICY -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_STRICT_MODE_LOG -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_LIST_CALLBACK_SUCCESS -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            NOTIFICATION_TO_USER -> {
                // The dialog is hosted by the last activity in StackHolder.stack rather than by a
                // payload, so an activity must be on that stack when this task runs.
                val activity = StackHolder.stack.lastElement() as Activity
                val num = mData1 as String
                val taskStatusDialog = TaskStatusDialog(activity, 1)
                // mode 1 shows content (the ban message) in the blocked-account text
                taskStatusDialog.content = num
                taskStatusDialog.show()
            }

            TASK_GET_SUBTITLES_PROGRESS -> {
                // mData1 is the list of task ids and mData2 the callback. The callback is handed
                // on to a main-thread task so it receives the outcome there.
                val taskIds = mData1 as ArrayList<String>
                val callback = mData2 as CallbackDispatcher
                val tag = "AICaptionsApi"
                try {
                    val args = LinkedHashMap<String, String>()
                    // The ids are sent as one comma-separated value; for example, ["a1", "b2"]
                    // becomes task_ids=a1,b2.
                    args.put("task_ids", taskIds.joinToString(","))
                    val api = SubtitlesApi
                    var url = api.getHostUrl() + "/ai/av/subtitles/recognition/progress"
                    val header = api.getHeader()
                    // combineParams may return null or an empty map, and in that case the URL is
                    // used without a query string.
                    val params = api.combineParams(args)
                    if (params != null && !params.isEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        // Uri.Builder.appendQueryParameter URL-encodes each key and value as it
                        // adds them.
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    // execute() blocks until the response arrives, so this branch must run on a
                    // background thread. The same params map is passed to GetRequest as well as
                    // being placed in the URL.
                    val response: Response = GetRequest(url, params, header).build().execute()
                    // The anonymous TypeToken subclass keeps the generic element type, which
                    // erasure would otherwise lose, so the parser can build SubtitleProgressInfo
                    // items.
                    val type: Type = object : TypeToken<List<SubtitleProgressInfo>>() {}.type
                    // Any exception thrown during the request or the parse, ApiException included,
                    // is caught below.
                    val result = ResponseParser.parseResponse(
                        response,
                        type,
                        api::handleResponse
                    ) as List<*>
                    Log.d(tag, "getChangeCaptions data size: " + result.size)
                    // The list goes to the main thread as a TASK_GET_SUBTITLES_PROGRESS_SUCCESS
                    // runnable, with the callback in mData1 and the list in mData2.
                    Handler(Looper.getMainLooper()).post(
                        TaskRunnable(TASK_GET_SUBTITLES_PROGRESS_SUCCESS, callback, result)
                    )
                } catch (e: Exception) {
                    // An ApiException reaches the callback through the error task; any other
                    // exception (network, parsing) reaches it as status -2, as LiveDataCallback
                    // reports it for the other requests.
                    if (e is ApiException) {
                        Handler(Looper.getMainLooper()).post(
                            TaskRunnable(TASK_GET_SUBTITLES_PROGRESS_ERROR, callback, e)
                        )
                        Logger.d(
                            tag,
                            StringBuilder("getSubtitleTasksProgress: status: ").append(e.status)
                                .append(", code: ").append(e.code).append(", message: ")
                                .append(e.errorMessage).toString()
                        )
                    } else {
                        Logger.e(tag, "getSubtitleTasksProgress: Unknown error $e")
                        Handler(Looper.getMainLooper()).post { callback.onFailure(-2, 0, e.message ?: "") }
                    }
                }
            }

            TASK_GET_CHANGE_CAPTIONS -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_GET_CHANGE_CAPTIONS_LANG_TYPE -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_GET_SUBTITLES_PROGRESS_SUCCESS ->{
                val success = mData1 as CallbackDispatcher
                // The elements are not checked at runtime; they are whatever the progress request
                // parsed.
                val result = mData2 as List<Nothing>
                success.onSuccess(result)
            }

            TASK_GET_SUBTITLES_PROGRESS_ERROR ->{
                val error = mData1 as CallbackDispatcher
                val error1 = mData2 as ApiException
                // Forwards the status, code and message of the ApiException posted by the progress
                // request's catch block.
                error.onFailure(error1.status,error1.code,error1.errorMessage!!)
            }

            TASK_GET_CHANGE_CAPTIONS_SUCCESS -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_GET_CHANGE_CAPTIONS_ERROR -> {
                // Not constructed by any app file; body kept in TaskRunnableUnusedKinds.kt.
            }

            TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS ->{
                val success = mData1 as ActionCallback
                val result = mData2 as List<Nothing>
                // Receives the parsed language list that fetchLanguageList posted and hands it to
                // the ActionCallback on the main thread.
                success.onSuccess(result)
            }

            TASK_GET_CHANGE_LANGUAGE_LIST_ERROR ->{
                val error = mData1 as ActionCallback
                val error1 = mData2 as ApiException
                // Receives the ApiException posted by fetchLanguageList and passes on its status,
                // code and message.
                error.onFailure(error1.status,error1.code,error1.errorMessage!!)
            }

            // Blocking request, so like the subtitle branch it must run off the main thread.
            TASK_GET_CHANGE_TEMPLATE -> fetchTemplateDetails()

            // Blocking request; results come back later as TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS
            // or _ERROR.
            TASK_GET_CHANGE_LANGUAGE_LIST -> fetchLanguageList()

            TASK_START_ITEM_DRAG -> startItemDrag()

            else -> {
                // mData1 must be the StoryboardEditDialog2, as the bitmap constructor arranges.
                // The bitmap sits in mData2 and is not read here.
                val dialog = mData1 as StoryboardEditDialog2
                // A non-positive previewScale would give a division by zero or a negative scale,
                // so the task returns and leaves fontScale unchanged.
                if (dialog.previewScale <= 0f) {
                    return
                }
                // 0.75 stays as the scale when the cover card has not been measured yet.
                dialog.fontScale = 0.75f
                dialog.coverHeight = dialog.binding.cardStoryboardCover.height
                dialog.coverWidth = dialog.binding.cardStoryboardCover.width
                // A zero width or height means the card is not laid out yet. In that case
                // fontScale stays 0.75 and the subtitle style is not reapplied.
                if (dialog.coverHeight > 0 && dialog.coverWidth > 0) {
                    // An Int height is divided by a Float, so the division is in floating point.
                    // For example, cover 600 and design 800 give 600 / 800 × 0.75 = 0.5625.
                    // previewScale holds the design height (video height, or the bitmap's height).
                    dialog.fontScale = dialog.coverHeight / dialog.previewScale * 0.75f
                    // applySubtitleStyle scales the style's font size by fontScale itself.
                    dialog.applySubtitleStyle()
                }
            }

        }
    }


    /**
     * 保存未上传的订单到本地
     */
    private fun saveUnuploadedOrder() {
        // The order is added and saved only when the list does not already contain an equal
        // UploadOrderData. Posting the same order twice therefore writes the cache once and logs
        // once.
        val manager = mData1 as GooglePayOrderManager
        val orders = manager.pendingOrders
        val orderData = mData2 as UploadOrderData
        val states: Boolean
        if (!orders.contains(orderData)) {
            orders.add(orderData)
            // The whole list, not just the new order, is written to google_pay_order.cache through
            // manager.context. states records whether that write succeeded and is used only in the
            // log line.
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
        // mData1 holds the query arguments and mData2 the callback. Like the other fetches, this
        // makes a blocking request and must not run on the main thread.
        val params = mData1 as LinkedHashMap<String, String>
        val _this = mData2 as ListResultCallback

        try {
            val api = SpeechTextRepository
            var url = api.getHostUrl() + "/ai/audio/recognition/automatic/templates?"
            val header = api.getHeader()
            val query = api.combineParams(params)
            if (query != null && !query.isEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for (key in query.keys) {
                    builder.appendQueryParameter(key, query[key])
                }
                url = builder.build().toString()
            }
            val response: Response = GetRequest(url, query, header).build().execute()
            // TemplateItemListType2 supplies the generic list type the parser needs to build the
            // template items.
            val type: Type = TemplateItemListType2().type

            val result = ResponseParser.parseResponse(
                response,
                type,
                api::handleResponse
            ) as List<*>

            // On success, the callback, the parsed list and the value 2 are handed to
            // CallbackRunnable, which runs on the main looper.
            Handler(
                Looper.getMainLooper()
            ).post(CallbackRunnable(_this, result, 2))
        } catch (e: Exception) {
            // As with the subtitle calls, an ApiException is delivered to the callback with the
            // server's status; other exceptions (network, parsing) are delivered as status -2.
            if (e is ApiException) {
                Handler(
                    Looper.getMainLooper()
                ).post { _this.onError(e.status, e.httpCode, e.errorMessage!!) }
                Logger.d(
                    "getTemplateDetailed",
                    StringBuilder("status: ").append(e.status).append(", code: ").append(e.code)
                        .append(", message: ")
                    .append(e.errorMessage).toString()
                )
            } else {
                Logger.d("getTemplateDetailed", StringBuilder("Exception: ").append(e).toString())
                Handler(
                    Looper.getMainLooper()
                ).post { _this.onError(-2, 0, e.message ?: "") }
            }
            // Runs after both failure paths but not on success. It records the current app
            // language, or the literal "app_lang" when that is null, under the getTemplateDetailed
            // label.
            UrlBuilder.writeLog(
                StringBuilder("app_lang:"),
                SpeechTextRepository.appLang ?: "app_lang",
                ',',
                "getTemplateDetailed"
            )
        }
    }
    private fun fetchLanguageList() {
        val params = mData1 as LinkedHashMap<String, String>
        // Same request shape as fetchTemplateDetails but against QuaveNiaApi. Results return
        // through TaskRunnable success and error types instead of CallbackRunnable.
        val _this = mData2 as ActionCallback

        try {
            val api = QuaveNiaApi
            var url = api.getHostUrl() + "/open/ai/av/translations/voice/languages"
            val header = api.getHeader()
            val query = api.combineParams(params)
            if (query != null && !query.isEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for (key in query.keys) {
                    builder.appendQueryParameter(key, query[key])
                }
                url = builder.build().toString()
            }
            val response: Response = GetRequest(url, query, header).build().execute()
            val type: Type = VideoLangListTypeTokenB().type
            val result = ResponseParser.parseResponse(
                response, type, api::handleResponse
            ) as List<*>

            // Logs the whole parsed list through its toString().
            Log.d(QuaveNiaApi.TAG, "getLangBean: $result")
            Handler(Looper.getMainLooper()).post(
                TaskRunnable(
                    TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS,
                    _this,
                    result
                )
            )
        } catch (e: Exception) {
            // An ApiException reaches the callback through TASK_GET_CHANGE_LANGUAGE_LIST_ERROR;
            // other exceptions (network, parsing) reach it as status -2.
            if (e is ApiException) {
                Handler(Looper.getMainLooper()).post(
                    TaskRunnable(
                        TASK_GET_CHANGE_LANGUAGE_LIST_ERROR,
                        _this,
                        e
                    )
                )
                Logger.d(
                    "getLangBean",
                    StringBuilder("status: ").append(e.status).append(", code: ").append(e.code)
                        .append(", message: ")
                    .append(e.errorMessage).toString()
                )
            } else {
                Logger.d("getLangBean", StringBuilder("Exception: ").append(e).toString())
                Handler(Looper.getMainLooper()).post { _this.onFailure(-2, 0, e.message ?: "") }
            }
            // Written on either failure path, with QuaveNiaApi.language or, when that is null, the
            // literal "isNUll".
            UrlBuilder.writeLog(
                StringBuilder("currentLanguage:"),
                QuaveNiaApi.language ?: "isNUll",
                ',',
                "getLangBean"
            )
        }
    }


    private fun startItemDrag() {
        val viewHolder = mData1 as RecyclerView.ViewHolder
        // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is no longer
        // bound to an adapter position, for example after removal or before the next layout. Such
        // a holder is not dragged.
        val absoluteAdapterPosition = viewHolder.bindingAdapterPosition
        if (absoluteAdapterPosition == -1) {
            return
        }
        // The ItemTouchHelper comes from the ScriptEditDialog in mData2, which owns the list's
        // drag handling.
        val itemTouchHelper = (mData2 as ScriptEditDialog).itemTouchHelper
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Each constant is a taskType value matched in run(), so the values must stay distinct. A
     * value with no branch of its own runs the storyboard cover logic.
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
        /**
         * Posted to the main thread by the TASK_GET_SUBTITLES_PROGRESS branch, with the callback
         * in mData1 and the parsed list in mData2.
         */
        const val TASK_GET_SUBTITLES_PROGRESS_SUCCESS = 19 // 获取生成字幕的进度回调
        /**
         * Posted with the callback in mData1 and the ApiException in mData2.
         */
        const val TASK_GET_SUBTITLES_PROGRESS_ERROR = 20
        const val TASK_GET_CHANGE_CAPTIONS_LANG_TYPE = 21 // 获取字幕语言类型
        const val TASK_GET_CHANGE_TEMPLATE = 22 // 获取模板列表
        /**
         * Posted by fetchLanguageList with the ActionCallback in mData1 and the parsed list in
         * mData2.
         */
        const val TASK_GET_CHANGE_LANGUAGE_LIST_SUCCESS = 23 // 获取语言切换列表成功
        /**
         * Posted by fetchLanguageList with the ActionCallback in mData1 and the ApiException in
         * mData2.
         */
        const val TASK_GET_CHANGE_LANGUAGE_LIST_ERROR = 24 // 获取语言切换列表失败
        const val TASK_GET_CHANGE_LANGUAGE_LIST = 25 // 获取语言切换列表
        const val TASK_GOOGLE_PAY_ORDER_SAVE = 26
        const val NOTIFICATION_TO_USER = 27
        const val TASK_START_ITEM_DRAG = 28 //拖动监听
        /**
         * Set by the bitmap constructor. It has no branch of its own and is handled by the else
         * branch of run().
         */
        const val STORYBOARD_COVER_BITMAP = 29 //分镜封面缩放
    }
}
