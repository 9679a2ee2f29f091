/*
 * Routes one received value to one of several handlers picked by an integer kind that is fixed at
 * construction, so a single class can serve as many different callbacks. The received value,
 * target and arg are all untyped and are cast inside the chosen branch, so a handler built with
 * the wrong types only fails, with ClassCastException, when it is invoked. Most populated branches
 * take a request State, act only on State.Error, log request details and pass status, HTTP code
 * and message to a failure callback. The rest send a summary PUT request, hand agent scene lists
 * to storyboard or activity code, or post UI work.
 */
package app.database

import agent.chat.AgentStoryboardFlow
import android.util.Log
import callbacks.ActionDispatcher
import app.exportfile.ChooseAudioDialog
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.api.DispatchingResponseHandler
import app.api.RealtimeSttApi
import app.callbacks.RealtimeDetailHandler
import app.callbacks.RealtimeKeypointsFragment
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import okhttp3.FormBody
import app.log.UrlBuilder
import app.api.TextSpeechApi
import callback.ResultCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.STTUpdateContentReq
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskReq
import com.melvovan.reccloud.http.data.speechtext.SpeechTextListReq
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State

/**
 * Shared callback body; [branch] selects which action runs on the received value.
 */
class TaskResultHandler(
    val branch: Int,
    val target: Any?,
    val arg: Any?,
) : (Any?) -> Any? {
    /**
     * p1 is the value delivered by the source this handler is attached to, while target and arg
     * were captured at construction; each branch casts all three itself, so a null p1 throws in
     * any branch that casts it to a non-null type.
     */
    override fun invoke(p1: Any?): Any? {
        // Any branch value outside 0 to 28 falls to the else arm, so an unknown kind is treated as
        // the postMultiple error handler and not ignored.
        when (branch) {
            0 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerLibraryInternals.kt.
            }

            1 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerLibraryInternals.kt.
            }

            2 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerLibraryInternals.kt.
            }

            // Kind 3 treats p1 as summary text and sends it with a PUT request to the summaries
            // path of the task whose id is the fragment's focusMode, using the template item's id
            // as summary_type.
            3 -> {
                val summaryContent = p1 as String
                val fragment = target as RealtimeKeypointsFragment
                val item = arg as TemplateItem
                // One LiveData receives the response and the other the loading signal; both are
                // observed with the fragment as LifecycleOwner, so delivery to these observers
                // follows the fragment's lifecycle.
                val responseLiveData = MutableLiveData<Any?>()
                val loadingSignalLiveData = MutableLiveData<Any?>()
                val observer = RealtimeDetailHandler(fragment, 2)
                loadingSignalLiveData.observe(fragment, ObserverAdapter(1, observer))
                val responseObserver = androidx.room.support.c(fragment, item, summaryContent, 1)
                responseLiveData.observe(fragment, ObserverAdapter(1, responseObserver))
                val api = RealtimeSttApi.instance
                val taskId = fragment.focusMode
                // For summaryContent "abc" and an item id of 5, params holds summary_content=abc
                // and summary_type=5 (the id is sent as text).
                val params = UrlBuilder.paramMap("summary_content", summaryContent).apply {
                    put("summary_type", item.id.toString())
                }
                // For a focusMode of "t1", path is BASE_PATH followed by "/t1/summaries".
                val path = RealtimeSttApi.BASE_PATH + "/" + taskId + "/summaries"
                // The URL text is built on the object returned by postLoading, which is given the
                // loading LiveData first; the host comes before the path in the finished URL.
                val requestUrl = RecCloudUtils.postLoading(loadingSignalLiveData)
                    .append(api.getHostUrl())
                    .append(path)
                    .toString()
                val request = HttpManager.putRequest()
                request.url = requestUrl
                request.headers = api.getHeader()
                // combineParams merges the request params with whatever the API adds, and each
                // resulting pair becomes one form field. FormBody.Builder.add appends, so the same
                // key appearing twice would be sent twice.
                val formParams = api.combineParams(params)
                val formBuilder = FormBody.Builder()
                for ((key, value) in formParams) {
                    formBuilder.add(key, value)
                }
                request.body = formBuilder.build()
                // enqueue sends the request asynchronously; the callback gets both LiveData
                // objects, Boolean as the expected response type, and a DispatchingResponseHandler
                // built on the same api instance.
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // Kind 5 passes the scene list, the flow and a string payload into a block launched in
            // the flow's own scope, so the work is tied to that scope rather than running here.
            5 -> {
                val list = p1 as List<AgentScene>
                val flow = target as AgentStoryboardFlow
                val payload = arg as String
                flow.launchInScope(androidx.room.b_2(list, flow, 2, payload))
            }

            // Kinds 6 and 7 both call regenerateStoryboards with the selected scenes; they differ
            // only in where the full scene list comes from, either an AgentScriptResponse's scenes
            // or a ready ArrayList.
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            9 -> {
                // Built only by out-of-build agent files (as callback.AgentCallback); body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // Kind 10 builds the audio dialog with the scenes and the intro music id map and shows
            // it through runOnUiThread, since this callback may arrive on a worker thread.
            10 -> {
                val scenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                val introMusicIds = arg as Map<Int, Long>
                activity.runOnUiThread(ChooseAudioDialog(activity, scenes, 15, introMusicIds))
            }

            // Kind 11 wraps the single VideoTaskResult in a one-element list, maps it, and merges
            // it with the selected items. That work runs on the calling thread; only the list
            // refresh is posted to the UI thread.
            11 -> {
                val selected = p1 as List<*>
                val result = arg as VideoTaskResult
                val selectedResults = listOf(result)
                val activity = target as ToolsChatDemoActivity
                val mappedItems = ToolsChatDemoActivity.mapVideoTaskResults(selectedResults)
                activity.runOnUiThread(
                    agent.chat.ListRefreshRunnable(
                        activity,
                        ToolsChatDemoActivity.mergeResults(activity, mappedItems, selected),
                        3
                    )
                )
            }

            12 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // Kind 13 acts only on State.Error and ignores every other state. It logs the error,
            // then the request's uniqid and language (with "isNUll" when language is null), and
            // then reports the failure.
            13 -> {
                val state = p1 as State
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
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            // Kind 14 logs the error with the task id and reports it through the dispatcher's
            // onRetryError instead of onFailure.
            14 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Log.d(
                        "getCreateCaptionJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val taskId = target as String
                    Logger.d("getCreateCaptionJob", "taskId: $taskId")
                    val callback = arg as ActionDispatcher
                    callback.onRetryError(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            // Kind 15 follows the same pattern for the caption translation task: it logs the error
            // and the task id, then calls onFailure.
            15 -> {
                val state = p1 as State
                if (state is State.Error) {
                    Log.d(
                        "getCreateCaptionTranJob",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val taskId = target as String
                    Logger.d("getCreateCaptionTranJob", "taskId: $taskId")
                    val callback = arg as ResultCallback
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            16 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // Kind 17 logs the error, then the whole change request along with its lang (or
            // "isNUll"), uniqid and state, before calling onFailure.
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            19 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // From here the error branches build status with appendErrorInfo from a "status: "
            // builder, the separators and a tag, and pass its result as the first failure
            // argument. The task id is logged after onFail returns, so an exception thrown by the
            // callback skips that log.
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
                    val callback = target as ResultCallback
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            // Kind 22 reports through showError. The page, per_page and order values in its log
            // are fixed text and are not read from any request, and a null task id is logged as
            // "task_id".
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

            // Kind 23 reports the failure first, then logs the translation request's task_id,
            // type, language and selected_language, writing null fields as "isNull" or "isnull".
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
                    val callback = target as app.callbacks.TranslationTaskCallback
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    val item = arg as STTTransTaskReq
                    UrlBuilder.appendAndLog(
                        StringBuilder("task_id:")
                            .append(item.task_id ?: "isNull")
                            .append(",type:")
                            .append(item.type)
                            .append(",language:")
                            .append(item.language ?: "isnull")
                            .append(",selected_language:"),
                        item.selected_language ?: "isnull",
                        ',',
                        "createSTTTransTask"
                    )
                }
            }

            // Unlike the other error branches, kind 24 does not call the callback itself. It hands
            // the callback, along with the status, code and message, to appendRequestInfo, then
            // appends the page, per_page and comma-joined task ids to the builder that call
            // returns.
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
                    UrlBuilder.appendAndLog(
                        UrlBuilder.appendRequestInfo(
                            status,
                            state.httpResponseCode,
                            state.errorMessage,
                            "page:",
                            callback
                        ).append(item.page.toString() ?: "isNUll")
                            .append(",per_page:")
                            .append(item.perPage.toString() ?: "isnull")
                            .append(",task_ids:"),
                        item.taskIds.joinToString(",") ?: "isnull",
                        ',',
                        "getSpeechTextList"
                    )
                }
            }

            // Kind 25 casts target to the generic app.callback.ResultCallback rather than
            // callback.ResultCallback. It reports the failure, then logs the task id, or "isNull"
            // when arg is null.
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
                    val callback = target as app.callback.ResultCallback<*>
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    UrlBuilder.appendAndLog(
                        StringBuilder("taskId:"),
                        arg as String? ?: "isNull",
                        ',',
                        "getSTTTransTaskResult"
                    )
                }
            }

            // Kind 26 reads the task id from the update request only for logging, after onFailure
            // has been called; a null taskId is logged as "isNull".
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            28 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            else -> {
                // 29: MultiTextSpeechFragment's merge request state (built there as
                // MergeStateHandler(29, mergeCallback, content)); restored from
                // TaskResultHandlerLibraryInternals.kt.
                val state = p1 as State
                // For the postMultiple error, arg is cast to a non-null String, so a null content
                // throws before anything is logged. A null APP_LANG is logged as the literal
                // "currentLanguage".
                if (state is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        state,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "postMultiple"
                    )
                    val callback = target as app.textspeech.MultiCallback
                    // onFailed is where MultiCallback's kind 4 reports the failure (the interface's
                    // onFailure default would bypass it).
                    callback.onFailed(status, state.httpResponseCode, state.errorMessage)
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
        // Every path, including non-error states and branches that do nothing, returns Unit, so
        // callers that read the function's result always receive Unit.
        return Unit
    }
}
