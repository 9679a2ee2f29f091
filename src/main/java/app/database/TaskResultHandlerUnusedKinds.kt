// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Kinds 4, 8, 9, 12, 16, 18, 19, 21, 27 and 28 of app.database.TaskResultHandler, moved here
// verbatim; they are app code. Checked against the first commit (its TaskResultHandler(<kind>, …)
// calls and those under other names with the same target and argument types):
// - 9 is built as callback.AgentCallback(9, activity, script) by agent/chat/AdvancedVideoJob, out of
//   the build. Kind 11 (a regenerated clip's refused prompt, GenerateCoverCoroutine) is back in
//   TaskResultHandler; its buildSelectedMaterials is ToolsChatDemoActivity.mergeResults.
// - 4, 8, 12, 16, 18, 19, 21, 27 and 28 are built by no file: 4 repeats the lambda that
//   SingleLiveEvent.observe writes itself, and the success twins of the error logs 21, 27 and 28
//   (LogSuccessCallback 2, 18 and 19) are built by no file either; 18 casts to
//   ralmevex.ActivityMethodReference without an import. Kind 3 (the realtime summary replace) is
//   back in TaskResultHandler: ChooseAudioDialog kind 10 builds it.
// Imports below are those the moved bodies used.
package app.database

import agent.chat.ListRefreshRunnable
import agent.chat.MisaRoPolicyTarget
import agent.chat.SessionTitleUpdater
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.agent.click.HistoryItem
import app.api.TextSpeechApi
import app.collection.CollectionUtils
import app.exportfile.ChooseAudioDialog
import app.location.SwitchComparator
import app.log.UrlBuilder
import app.request.TaskCallback
import callback.ResultCallback
import app.textspeech.MultiCallback
import app.util.SingleLiveEvent
import app.velvorio.callback.ErrorSuccessCallback
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.captions.RequestCaptionsMerge
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.launch

            4 -> {
                // compareAndSet flips pending from true to false atomically, so the observer sees
                // a value only once per pending flag even if several callbacks race; a value
                // arriving while pending is false is dropped.
                if ((target as SingleLiveEvent).pending.compareAndSet(true, false)) {
                    // The cast to Observer<Any?> is unchecked, so p1 reaches the observer whatever
                    // its type.
                    val observer = arg as Observer<Any?>
                    observer.onChanged(p1)
                }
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
                // p1 is the scene list already shown; it goes to buildSelectedMaterials as its
                // third argument, next to the new targets.
                val existingScenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                // Scenes are sorted before mapping so the prompt targets keep the order
                // SwitchComparator(18) defines, not the order the response listed them in.
                val sortedScenes = (arg as AgentScriptResponse).scenes
                    .sortedWith(SwitchComparator(18))
                    .map {
                        // Each target takes only the index and the three prompt texts from its
                        // scene and starts with an empty list.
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

            12 -> {
                val scenes = p1 as List<AgentScene>
                val activity = target as ToolsChatDemoActivity
                val cache = arg as LinkedHashMap<Int, List<Any>>
                // The scene list and the cache are handed over as they stand; the cache is a
                // LinkedHashMap, so its entries keep insertion order.
                activity.runOnUiThread(ChooseAudioDialog(scenes, activity, 16, cache))
            }

            16 -> {
                val state = p1 as State
                // Only State.Error is acted on; any other state passes through this kind with no
                // call and no log.
                if (state is State.Error) {
                    // Unlike kinds 18 to 28, this kind writes the raw fields to the log itself and
                    // hands the raw status, not a built text, to onError.
                    Logger.d(
                        "postSaveCaption",
                        "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}"
                    )
                    val item = target as RequestSaveCaptions
                    // An empty subtitles list throws here, before onError below is reached.
                    Logger.d(
                        "postSaveCaption",
                        "req: $item,lang_main:${item.subtitles[0].lang},state_main:${item.subtitles[0].state},uniqid:${item.uniqid},"
                    )
                    val callback = arg as ErrorSuccessCallback
                    callback.onError(state.status, state.httpResponseCode, state.errorMessage)
                }
            }

            18 -> {
                val state = p1 as State
                // As in 19, 21, 27 and 28, a state that is not State.Error makes no call.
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
                    // The request fields are logged after the failure callback, with a null
                    // language written as "isNull".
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
                    // account.MultiCallback is named in full because the imported MultiCallback is
                    // app.textspeech.MultiCallback.
                    val callback = target as account.MultiCallback
                    callback.showError(status, state.httpResponseCode, state.errorMessage)
                    // A null task id is logged as the placeholder text shown below, so the log
                    // line is always written.
                    UrlBuilder.appendAndLog(
                        StringBuilder("task_id:"),
                        arg as String? ?: "isNUll",
                        ',',
                        "postCancelDanceCheck"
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
                    // This kind calls no failure method on the callback directly; the callback
                    // only goes to appendRequestInfo.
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
