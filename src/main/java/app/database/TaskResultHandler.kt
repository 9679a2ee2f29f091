package app.database

import agent.chat.AgentStoryboardFlow
import agent.chat.ListRefreshRunnable
import agent.chat.SessionTitleUpdater
import agent.chat.MisaRoPolicyTarget
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import api.http.LiveDataCallback
import app.agent.click.HistoryItem
import app.analytics.TaskPollCallback
import app.api.DispatchingResponseHandler
import app.api.RealtimeSttApi
import app.api.TextSpeechApi
import app.callback4.ActionDispatcher
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.callbacks.RealtimeDetailHandler
import app.callbacks.RealtimeKeypointsFragment
import app.collection.CollectionUtils
import app.common.RecCloudUtils
import app.exportfile.TaskDispatcher
import app.function.Callback2
import app.http.factory.HttpManager
import app.location.SwitchComparator
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.request.TaskCallback
import app.result.ResultCallback
import app.textspeech.MultiCallback
import app.util.SingleLiveEvent
import app.velvorio.callback.ErrorSuccessCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.bean.STTUpdateContentReq
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.captions.RequestCaptionsMerge
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskReq
import com.melvovan.reccloud.http.data.speechtext.SpeechTextListReq
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.launch
import okhttp3.FormBody

/**
 * Shared callback body; [branch] selects which action runs on the received value.
 */
class TaskResultHandler(
    val branch: Int,
    val target: Any?,
    val arg: Any?,
) : Callback2<Any?, Any?> {
    /**
     * Every branch casts p1, target and arg to the types that branch expects, so each creator of
     * this handler must pass values matching its branch; a mismatch throws ClassCastException here
     * rather than failing quietly.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val connection = p1 as SQLiteConnection
                val item = (target as CallbackDispatcher).param as BatchDeleteResult
                val entities = arg as ArrayList<AgentChatMessageEntity>
                item.insert(connection, entities)
            }

            1 -> {
                val connection = p1 as SQLiteConnection
                val item = (target as CallbackDispatcher).param as BatchDeleteResult
                val entity = arg as AgentChatMessageEntity
                item.insert(connection, entity)
            }

            2 -> {
                val connection = p1 as SQLiteConnection
                val item = (target as CallbackDispatcher).slot as BatchDeleteResult
                val entity = arg as AgentChatSessionEntity
                item.insert(connection, entity)
            }

            3 -> {
                val summaryContent = p1 as String
                val fragment = target as RealtimeKeypointsFragment
                val item = arg as TemplateItem
                val responseLiveData = MutableLiveData<Any?>()
                val loadingSignalLiveData = MutableLiveData<Any?>()
                val observer = RealtimeDetailHandler(fragment, 2)
                // Both observers are bound to the fragment's lifecycle and attached before the
                // request is enqueued, so no loading or response update is missed and none is
                // delivered after the fragment is destroyed.
                loadingSignalLiveData.observe(fragment, ObserverAdapter(1, observer))
                // The response observer receives the fragment, the template item and the summary
                // text, so it can act on the result with the same inputs that built the request.
                val responseObserver = androidx.room.support.c(fragment, item, summaryContent, 1)
                responseLiveData.observe(fragment, ObserverAdapter(1, responseObserver))
                val api = RealtimeSttApi.instance
                // The task id in the URL path comes from the fragment's focusMode; the path
                // becomes basePath + "/" + taskId + "/summaries".
                val taskId = fragment.focusMode
                val params = UrlBuilder.paramMap("summary_content", summaryContent).apply {
                    // The server gets summary_type as the template id in string form;
                    // summary_content carries the text handed to this callback.
                    put("summary_type", item.id.toString())
                }
                val path = RealtimeSttApi.basePath + "/" + taskId + "/summaries"
                // postLoading is handed the loading LiveData before the URL is built, so the
                // loading signal goes out ahead of the request being enqueued.
                val requestUrl = RecCloudUtils.postLoading(loadingSignalLiveData)
                    .append(api.getHostUrl())
                    .append(path)
                    .toString()
                val request = HttpManager.putRequest()
                request.url = requestUrl
                request.headers = api.getHeader()
                // combineParams merges the per-call fields with the API's shared parameters; every
                // resulting pair becomes a form field of the PUT body.
                val formParams = api.combineParams(params)
                val formBuilder = FormBody.Builder()
                for ((key, value) in formParams) {
                    formBuilder.add(key, value)
                }
                request.body = formBuilder.build()
                // The response is parsed as a boxed Boolean and posted to responseLiveData, with
                // loading state on loadingSignalLiveData; handler code 14 picks how
                // DispatchingResponseHandler reads the reply.
                request.build()
                    .enqueue(
                        LiveDataCallback(
                            responseLiveData,
                            loadingSignalLiveData,
                            Boolean::class.javaObjectType,
                            DispatchingResponseHandler(
                                api,
                                14
                            )
                        )
                    )
            }

            4 -> {
                // compareAndSet flips pending from true to false atomically, so the observer sees
                // a value only once per pending flag even if several callbacks race; a value
                // arriving while pending is false is dropped.
                if ((target as SingleLiveEvent).pending.compareAndSet(true, false)) {
                    val observer = arg as Observer<Any?>
                    observer.onChanged(p1)
                }
            }

            5 -> {
                val list = p1 as List<AgentScene>
                val flow = target as AgentStoryboardFlow
                val payload = arg as String
                flow.launchInScope(androidx.room.b_2(list, flow, 2, payload))
            }

            6 -> {
                val selected = p1 as List<AgentScene>
                val scenes = (arg as AgentScriptResponse).scenes
                AgentStoryboardFlow.regenerateStoryboards(target as AgentStoryboardFlow, selected, scenes)
            }

            7 -> {
                val selected = p1 as List<AgentScene>
                val scenes = arg as ArrayList<AgentScene>
                AgentStoryboardFlow.regenerateStoryboards(target as AgentStoryboardFlow, selected, scenes)
            }

            8 -> {
                // The title is trimmed first, so a title of only whitespace is treated as empty
                // and no update is launched.
                val title = (p1 as String).trim()
                if (!title.isBlank()) {
                    val activity = target as ToolsChatDemoActivity
                    val item = arg as HistoryItem
                    // The title update runs in the activity's lifecycleScope and is cancelled if
                    // the activity is destroyed before it finishes.
                    activity.lifecycleScope.launch(
                        block = SessionTitleUpdater(
                            activity,
                            item,
                            title,
                            null
                        )
                    )
                }
            }

            9 -> {
                val existingScenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                // Scenes are sorted before mapping so the prompt targets keep the order
                // SwitchComparator(18) defines, not the order the response listed them in.
                val sortedScenes = (arg as AgentScriptResponse).scenes
                    .sortedWith(SwitchComparator(18))
                    .map {
                        MisaRoPolicyTarget(
                            it.index,
                            it.visualPrompt,
                            it.motionPrompt,
                            it.voiceover,
                            emptyList()
                        )
                    }
                // The list refresh is posted to the UI thread because this callback may run on a
                // background thread.
                activity.runOnUiThread(
                    ListRefreshRunnable(
                        activity,
                        ToolsChatDemoActivity.buildSelectedMaterials(activity, sortedScenes, existingScenes),
                        1
                    )
                )
            }

            10 -> {
                val scenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                val introMusicIds = arg as Map<Int, Long>
                // Scene list and intro music ids go to the UI thread together, so the dispatcher
                // sees the pair as they were when the callback fired.
                activity.runOnUiThread(TaskDispatcher(activity, scenes, 15, introMusicIds))
            }

            11 -> {
                val selected = p1 as List<AgentScene>
                val result = arg as VideoTaskResult
                // A single video result is wrapped in a one-item list so it can go through the
                // same list mapping used for several results.
                val selectedResults = CollectionUtils.wrapInList(result)
                val activity = target as ToolsChatDemoActivity
                val mappedItems = ToolsChatDemoActivity.mapVideoTaskResults(activity, selectedResults)
                activity.runOnUiThread(
                    ListRefreshRunnable(
                        activity,
                        ToolsChatDemoActivity.buildSelectedMaterials(activity, mappedItems, selected),
                        3
                    )
                )
            }

            12 -> {
                val scenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                val cache = arg as LinkedHashMap<Int, List<Any>>
                // The scene list and the cache are handed over as they stand; the cache is a
                // LinkedHashMap, so its entries keep insertion order.
                activity.runOnUiThread(TaskDispatcher(scenes, activity, 16, cache))
            }

            13 -> {
                val state = p1 as State
                // Only an error state is handled; loading and success states reaching this branch
                // are ignored.
                if (state is State.Error) {
                    Logger.d(
                        "postCreateCaptionJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val item = target as RequestSubtitlesCreateTask
                    Logger.d(
                        "postCreateCaptionJob",
                        "uniqid: ${item.uniqid}, language: ${item.language ?: "isNUll"}"
                    )
                    val callback = arg as ResultCallback
                    // The failure is passed on with the status, HTTP code and message from the
                    // error state unchanged.
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            14 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Log.d(
                        "getCreateCaptionJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val taskId = target as String
                    // The task id is logged after the error details so both lines can be matched
                    // by tag in the log.
                    Logger.d("getCreateCaptionJob", "taskId: $taskId")
                    val callback = arg as ActionDispatcher
                    callback.onRetryError(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            15 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Log.d(
                        "getCreateCaptionTranJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val taskId = target as String
                    Logger.d("getCreateCaptionTranJob", "taskId: $taskId")
                    val callback = arg as CarrierLogin
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            16 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Logger.d(
                        "postSaveCaption",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val item = target as RequestSaveCaptions
                    Logger.d(
                        "postSaveCaption",
                        "req: $item,lang_main:${item.subtitles[0].lang},state_main:${item.subtitles[0].state},uniqid:${item.uniqid},"
                    )
                    val callback = arg as ErrorSuccessCallback
                    callback.onError(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            17 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Logger.d(
                        "putChangeCaptions",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val item = target as RequestChangeCaptions
                    Logger.d(
                        "putChangeCaptions",
                        "req: $item,lang:${item.lang ?: "isNUll"},uniqid:${item.uniqid},state:${item.state},"
                    )
                    val callback = arg as ResultCallback
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            18 -> {
                val state = p1 as State
                if (state is State.Error) {
                    // appendErrorInfo builds the status text from the error state under this tag,
                    // and that text, not the raw status, is what the callback receives.
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getCheckCaptionMergeJob"
                    )
                    val callback = target as ActivityMethodReference
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    // The task id is logged only after the callback has been told of the failure.
                    UrlBuilder.appendAndLog(
                        StringBuilder("taskId:"),
                        arg as String,
                        ',',
                        "getCheckCaptionMergeJob"
                    )
                }
            }

            19 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "postCreateFileMerge"
                    )
                    val callback = target as TaskCallback
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    val item = arg as RequestCaptionsMerge
                    Logger.d(
                        "postCreateFileMerge",
                        "subtitleSubtitleLang:${item.subtitleSubtitleLang ?: "isNull"},subtitleLang:${item.subtitleLang ?: "isNull"},uniqid:${item.uniqid},"
                    )
                }
            }

            20 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getCreateResult"
                    )
                    val callback = target as TaskPollCallback
                    callback.onFail(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("taskId:"),
                        arg as String? ?: "isNUll",
                        ',',
                        "textSpeechNoteCreate"
                    )
                }
            }

            21 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "postCancelDanceCheck"
                    )
                    val callback = target as account.MultiCallback
                    callback.showError(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("task_id:"),
                        arg as String? ?: "isNUll",
                        ',',
                        "postCancelDanceCheck"
                    )
                }
            }

            22 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getDocumentChats"
                    )
                    val callback = target as account.MultiCallback
                    callback.showError(status, state.httpResponseCode, state.errorMessage)
                    Logger.d(
                        "getDocumentChats",
                        "task_id:${arg as String? ?: "task_id"},page:1,per_page:200,order_column:created_at,order_direction:1,"
                    )
                }
            }

            23 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "createSTTTransTask"
                    )
                    val callback = target as app.callback2.CallbackDispatcher
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    val item = arg as STTTransTaskReq
                    // Missing fields are replaced with placeholder text, so the log line is built
                    // even for a partly filled request.
                    UrlBuilder.appendAndLog(
                        StringBuilder("task_id:")
                            .append(item.getTask_id() ?: "isNull")
                            .append(",type:")
                            .append(item.getType())
                            .append(",language:")
                            .append(item.getLanguage() ?: "isnull")
                            .append(",selected_language:"),
                        item.getSelected_language() ?: "isnull",
                        ',',
                        "createSTTTransTask"
                    )
                }
            }

            24 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getSpeechTextList"
                    )
                    val callback = target as ResultCallback
                    val item = arg as SpeechTextListReq
                    // The callback is not invoked directly here; it goes to appendRequestInfo
                    // together with the error details, and the page, per_page and task id values
                    // are added to the text it returns.
                    UrlBuilder.appendAndLog(
                        UrlBuilder.appendRequestInfo(
                            status,
                            state.httpResponseCode,
                            state.errorMessage,
                            "page:",
                            callback
                        ).append(item.getPage().toString() ?: "isNUll")
                            .append(",per_page:")
                            .append(item.getPerPage().toString() ?: "isnull")
                            .append(",task_ids:"),
                        item.getTaskIds().joinToString(",") ?: "isnull",
                        ',',
                        "getSpeechTextList"
                    )
                }
            }

            25 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getSTTTransTaskResult"
                    )
                    val callback = target as ConfirmIntentAction
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("taskId:"),
                        arg as String? ?: "isNull",
                        ',',
                        "getSTTTransTaskResult"
                    )
                }
            }

            26 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "updateSttResult"
                    )
                    val callback = target as ResultCallback
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    Logger.d(
                        "updateSttResult",
                        "taskId:${(arg as STTUpdateContentReq).taskId ?: "isNull"}"
                    )
                }
            }

            27 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "getMultipleCreateResult"
                    )
                    val callback = target as CarrierLogin
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("taskId:"),
                        arg as String? ?: "isNUll",
                        ',',
                        "getMultipleCreateResult"
                    )
                }
            }

            28 -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "postMulCreateTSCheck"
                    )
                    val callback = target as ResultCallback
                    val item = arg as RequestMulARCreateTask
                    // As in the speech text list case, the callback goes to appendRequestInfo, and
                    // the request fields are added to the returned text for logging.
                    UrlBuilder.appendAndLog(
                        UrlBuilder.appendRequestInfo(
                            status,
                            state.httpResponseCode,
                            state.errorMessage,
                            "task_id:",
                            callback
                        ).append(item.getTask_id() ?: "isnull")
                            .append(",synthesis:")
                            .append(item.getSynthesis() ?: "isnull")
                            .append(",contents:")
                            .append(item.getContents() ?: "isnull")
                            .append(",characters:")
                            .append(item.getCharacters() ?: "isnull")
                            .append(",background_music:")
                            .append(item.getBackground_music() ?: "isnull")
                            .append(",app_lang:"),
                        TextSpeechApi.APP_LANG ?: "isnull",
                        ',',
                        "postMulCreateTSCheck"
                    )
                }
            }

            else -> {
                val state = p1 as State
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "postMultiple"
                    )
                    val callback = target as MultiCallback
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("content:")
                            .append(arg as String)
                            .append(",currentLanguage:"),
                        TextSpeechApi.APP_LANG ?: "currentLanguage",
                        ',',
                        "postMultiple"
                    )
                }
            }
        }
        // Every branch returns Unit, so callers get no result from any of them.
        return Unit
    }
}
