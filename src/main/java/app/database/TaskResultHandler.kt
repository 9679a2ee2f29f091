package app.database

import agent.chat.AgentStoryboardFlow
import android.util.Log
import callbacks.ActionDispatcher
import app.exportfile.ChooseAudioDialog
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
     * Every branch casts p1, target and arg to the types that branch expects, so each creator of
     * this handler must pass values matching its branch; a mismatch throws ClassCastException here
     * rather than failing quietly.
     */
    override fun invoke(p1: Any?): Any? {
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

            3 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            4 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            9 -> {
                // Built only by out-of-build agent files (as callback.AgentCallback); body kept in TaskResultHandlerUnusedKinds.kt.
            }

            10 -> {
                val scenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                val introMusicIds = arg as Map<Int, Long>
                // Scene list and intro music ids go to the UI thread together, so the dispatcher
                // sees the pair as they were when the callback fired.
                activity.runOnUiThread(ChooseAudioDialog(activity, scenes, 15, introMusicIds))
            }

            11 -> {
                // Built only by out-of-build agent files (as callback.AgentCallback); body kept in TaskResultHandlerUnusedKinds.kt.
            }

            12 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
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
                    val callback = arg as ResultCallback
                    callback.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            16 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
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
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
            }

            19 -> {
                // Not constructed by any app file; body kept in TaskResultHandlerUnusedKinds.kt.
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
                    val callback = target as app.callbacks.TranslationTaskCallback
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                    val item = arg as STTTransTaskReq
                    // Missing fields are replaced with placeholder text, so the log line is built
                    // even for a partly filled request.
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
        // Every branch returns Unit, so callers get no result from any of them.
        return Unit
    }
}
