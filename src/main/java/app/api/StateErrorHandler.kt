/*
 * Turns one function type into many different response handlers. Each StateErrorHandler holds a
 * kind number that picks a branch in invoke, a target that receives the outcome, and an extra
 * value with the request's id or parameters. For kinds 0 through 26 the argument is a network
 * State, and only a State.Error does anything: its status, HTTP code and message are logged under
 * a tag for the request, passed to a method on the target, and then the id or parameters from
 * extra are logged. Kind 27 reports a billing failure, while kind 28 and every other kind handle a
 * finished text-to-video task by opening the next screen or loading the video's details. Target
 * and extra are cast differently for each kind, so whoever builds the handler must pair each kind
 * with the exact types that branch expects, or invoke throws.
 */
package app.api

import android.content.Intent
import app.events.billingResultToJson
import callbacks.ActionDispatcher
import app.callback4.ActionDispatcher2
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.callback4.ClientHolder
import common.MultiCallback
import cf.ResponseParserHandler as TranItemCheckCallback
import app.database.QuaveNiaCallback
import app.database.CallbackDispatcher2
import app.dispatch3.FileAuditCallback
import app.callbacks2.SpacePermissionCallback
import app.font.AttendCallback
import app.history.QuaveNiaResultCallback
import app.textvideo.ListenerAdapter
import app.request.SpaceDownloadCallback
import app.request.TaskCallback
import callback.ResultCallback
import app.textspeech.ActionCallback
import app.textspeech.SpeechResultCallback
import app.textvideo.BasicTextVideoCallback
import app.textvideo.TextVideoCreateCallback
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.quavenia.ui.QuaveNiaEditCallback3
import com.android.billingclient.api.BillingResult
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textspeech.RequestARCreateTask
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListRep
import com.melvovan.reccloud.http.data.textvideo.RequestTVCreateTask
import com.melvovan.reccloud.http.data.textvideo.RequestTVSeniorCreateTask
import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.videolist.AIRequestFileList
import com.melvovan.reccloud.http.data.videolist.RequestFileCheck
import com.melvovan.reccloud.http.data.videolist.RequestFileInfo
import com.melvovan.reccloud.http.data.videolist.RequestFileList
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoRequest
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.zhy.http.okhttp.model.State

/**
 * The three fields are set at construction and read only by invoke. Target and extra are untyped,
 * so the kind chosen here is the only thing that ties them to the casts below. For example,
 * StateErrorHandler(4, speechCallback, "abc") sends an error to SpeechResultCallback.onError and
 * logs "id:abc,".
 */
class StateErrorHandler(@JvmField val kind: Int,
                        @JvmField val target: Any?,
                        @JvmField val extra: Any?) : (Any?) -> Any? {
    /**
     * Called with the outcome of the request. Any kind outside 0..28, including a negative one,
     * falls through to the last branch and is treated as a short text-to-video result.
     */
    override fun invoke(it: Any?): Any? {
        // No branch checks types before casting, so the kind passed to the constructor must match
        // the argument, target and extra that this call will supply.
        when (kind) {
            0 -> {
                // This cast has no check, so it throws ClassCastException if the argument is not a
                // State. Kinds 0 to 26 may only be used where the argument is a State.
                val state = it as State
                // Only State.Error is handled. Any other State subtype reaches the empty else
                // branch and returns Unit, with no log and no callback.
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        // The error fields are logged before the callback, so they are recorded
                        // even if the target's onError throws.
                        Logger.d("cancelJob", "status: $status, code: $code, message: $msg")
                        (target as ActionCallback).onError(status, code, msg)
                        // The cast of extra runs after the target has been notified. A null or
                        // non-String extra therefore throws only after onError has already run.
                        Logger.d("cancelJob", "task_id:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            // This branch has the same shape as kind 0, but the error goes to an
            // ActionDispatcher2. Extra must be a RequestARCreateTask, and the cast throws on any
            // other value, including null.
            1 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("postCreateTSCheck", "status: $status, code: $code, message: $msg")
                        (target as ActionDispatcher2).onError(status, code, msg)
                        val params = extra as RequestARCreateTask
                        // Each nullable field prints its value or a marker. A missing voice logs
                        // as "voice:isnull," and a missing title as "title:isNUll,", not as
                        // "null".
                        Logger.d(
                            "postCreateTSCheck",
                            "title:${params.title ?: "isNUll"},voice_language:${params.voice_language ?: "isnull"},format:${params.format ?: "isnull"},voice:${params.voice ?: "isnull"}," +
                                    "language:${params.textLange ?: "isnull"},text:${params.text ?: "isnull"},volume:${params.volume ?: "isnull"},rate:${params.rate ?: "isnull"}," +
                                    "background_music:${params.background_music ?: "isnull"},truncation_at:${params.truncation_at ?: "isnull"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            // Unlike the other State kinds, this one calls onRetryError rather than onError on its
            // target.
            2 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getCreateResult", "status: $status, code: $code, message: $msg")
                        (target as ActionDispatcher).onRetryError(status, code, msg)
                        // Extra is cast to String?, so a null task id is accepted and logged as
                        // "taskId:isNUll,". This log line uses a different tag from the status
                        // line above it.
                        Logger.d("textSpeechNoteCreate", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            3 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getCreateTranResult", "status: $status, code: $code, message: $msg")
                        (target as CallbackDispatcher).onError(status, code, msg)
                        // A missing task id is tolerated here, as in kind 2. Kinds that cast extra
                        // to a plain String throw on null instead.
                        Logger.d("getCreateTranResult", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            4 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("delJob", "status: $status, code: $code, message: $msg")
                        (target as SpeechResultCallback).onError(status, code, msg)
                        // Extra must be a non-null String id. Here it is cast only after
                        // SpeechResultCallback has received the error.
                        Logger.d("delJob", "id:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            5 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getTextSpeechMulList", "status: $status, code: $code, message: $msg")
                        (target as ResultCallback).onError(status, code, msg)
                        // Extra must be the TextSpeechHistoryListRep that built the request. Its
                        // task ids are joined with commas, so ids 7 and 9 log as "task_ids:7,9,".
                        val params = extra as TextSpeechHistoryListRep
                        Logger.d(
                            "getTextSpeechMulList",
                            "page:${params.page.toString()},search:${params.search.toString()},per_page:${params.perPage.toString()}," +
                                    "task_ids:${params.taskIds.joinToString(",")},"
                        )
                    }
                    else -> {

                    }
                }
            }
            6 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("RequestTVSeniorCreateTask", "status: $status, code: $code, message: $msg")
                        (target as TextVideoCreateCallback).onError(status, code, msg)
                        // Only the aspect, styles and text prompt of the request are logged.
                        // video_aspect is printed as it is, with no null marker.
                        val params = extra as RequestTVSeniorCreateTask
                        Logger.d(
                            "RequestTVSeniorCreateTask",
                            "video_aspect:${params.video_aspect},style:${params.styles ?: "isNUll"},       text_prompt:${params.text_prompt ?: "isNUll"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            // The error is reported to a TaskCallback. Extra must be a non-null String uniqid, or
            // the log cast throws after the callback has run.
            7 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getDownUrl", "status: $status, code: $code, message: $msg")
                        (target as TaskCallback).onError(status, code, msg)
                        Logger.d("getDownUrl", "uniqid:${extra as String}")
                    }
                    else -> {

                    }
                }
            }
            8 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        // This kind calls onFailure, not onError, on its BasicTextVideoCallback.
                        Logger.d("postCreateTVCheck", "status: $status, code: $code, message: $msg")
                        (target as BasicTextVideoCallback).onFailure(status, code, msg)
                        // The whole create request is logged. subtitle_enabled, font_type,
                        // font_size and stroke_width are printed directly, while the other fields
                        // fall back to "isNUll" when null.
                        val params = extra as RequestTVCreateTask
                        Logger.d(
                            "postCreateTVCheck",
                            "video_aspect:${params.video_aspect ?: "isNUll"},video_subject:${params.video_subject ?: "isNUll"},video_script:${params.video_script ?: "isNUll"}," +
                                    "video_duration_type:${params.video_duration_type ?: "isNUll"},voice:${params.voice ?: "isNUll"},bgm_type:${params.bgm_type ?: "isNUll"}," +
                                    "bgm_file:${params.bgm_file ?: "isNUll"},subtitle_enabled:${params.subtitle_enabled},subtitle_position:${params.subtitle_position ?: "isNUll"}," +
                                    "font_type:${params.font_type},font_size:${params.font_size},text_fore_color:${params.text_fore_color ?: "isNUll"},stroke_color:${params.stroke_color ?: "isNUll"}," +
                                    "stroke_width:${params.stroke_width},style:${params.styles ?: "isNUll"},       language:${params.language ?: "isNUll"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            9 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("putTaskReVoice", "status: $status, code: $code, message: $msg")
                        (target as QuaveNiaEditCallback3).onError(status, code, msg)
                        // Kinds 9 and 14 log under the same "putTaskReVoice" tag and in the same
                        // format, so a line under this tag can come from either kind.
                        Logger.d("putTaskReVoice", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            10 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("putSaveCaptionVTMore", "status: $status, code: $code, message: $msg")
                        // In this kind target and extra swap roles: target holds the subtitle list
                        // and extra holds the ResultCallback. A target that is not an ArrayList
                        // throws here, before the callback is notified.
                        val saveSubtitles = target as ArrayList<*>
                        // The list is printed through its toString directly after the fixed
                        // prefix, so a two-item list logs as "putSaveCaptionVTMoresubtitles:[a,
                        // b]".
                        Logger.d("putSaveCaptionVTMoresubtitles:$saveSubtitles")
                        (extra as callback.ResultCallback).onError(status, code, msg)
                    }
                    else -> {

                    }
                }
            }
            11 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getCreateVTCaptionMergeResultInfo", "status: $status, code: $code, message: $msg")
                        (target as QuaveNiaResultCallback).onFailure(status, code, msg)
                        // Extra must be a non-null String task id. The QuaveNiaResultCallback is
                        // told through onFailure before this cast runs.
                        Logger.d("getCreateVTCaptionMergeResultInfo", "taskId:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            12 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getCreateResult", "status: $status, code: $code, message: $msg")
                        (target as QuaveNiaCallback).onError(status, code, msg)
                        // This uses the same "getCreateResult" tag as kind 2, but the error goes
                        // to a QuaveNiaCallback through onError, not onRetryError.
                        Logger.d("getCreateResult", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            13 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        // TranItemCheckCallback is the local alias, set in the imports, for
                        // cf.ResponseParserHandler.
                        Logger.d("getTranItemCheckResult", "status: $status, code: $code, message: $msg")
                        (target as TranItemCheckCallback).onError(status, code, msg)
                        Logger.d("getTranItemCheckResult", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            14 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        // The error goes to a CallbackDispatcher2. A null task id logs as
                        // "taskId:isNUll,".
                        Logger.d("putTaskReVoice", "status: $status, code: $code, message: $msg")
                        (target as CallbackDispatcher2).onError(status, code, msg)
                        Logger.d("putTaskReVoice", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            15 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getCloudFileList", "status: $status, code: $code, message: $msg")
                        (target as ListenerAdapter).onError(status, code, msg)
                        val params = extra as RequestFileList
                        // Six filter and paging fields of the file list request are logged. For
                        // example, page 2 with no keywords logs "keywords:isnull," and "page:2,".
                        Logger.d(
                            "getCloudFileList",
                            "uniqid:${params.uniqid ?: "isNUll"},media_type:${params.media_type ?: "isnull"},keywords:${params.keywords ?: "isnull"},orderBy:${params.orderBy ?: "isnull"},per_page:${params.per_page ?: "isnull"},page:${params.page ?: "isnull"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            16 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("delVideo", "status: $status, code: $code, message: $msg")
                        (target as callback.ResultCallback).onError(status, code, msg)
                        // Extra can be any List and is printed comma-joined, so ids u1 and u2 log
                        // as "uniqids:u1,u2,". This line uses a different tag from the status line
                        // above it.
                        Logger.d(
                            "delFile",
                            "uniqids:${(extra as List<*>).joinToString(",")},"
                        )
                    }
                    else -> {

                    }
                }
            }
            17 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("putSaveFile", "status: $status, code: $code, message: $msg")
                        (target as app.textvideo.ListenerAdapter).onError(status, code, msg)
                        Logger.d("putSaveFile", "taskId:${extra as String? ?: "isNUll"},")
                    }
                    else -> {

                    }
                }
            }
            18 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("postFileCheck", "status: $status, code: $code, message: $msg")
                        // Target is not the listener itself. It is a CallbackDispatcher whose own
                        // target field must hold a CarrierLogin, so both casts must succeed before
                        // anything is reported.
                        val listener = (target as CallbackDispatcher).target as CarrierLogin
                        // The error is reported through the static helper with the fixed -23
                        // passed ahead of status and message. The HTTP code appears only in the
                        // log line above.
                        CarrierLogin.reportCarrierError(listener, -23, status, msg)
                        val params = extra as RequestFileCheck
                        Logger.d(
                            "postFileCheck",
                            "uniqid:${params.uniqid ?: "isNUll"},type:${params.type},"
                        )
                    }
                    else -> {

                    }
                }
            }
            19 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getFileInfo", "status: $status, code: $code, message: $msg")
                        (target as FileAuditCallback).onFailure(status, code, msg)
                        // The request's lang field is logged under the label "language". Type is
                        // printed with no null marker.
                        val params = extra as RequestFileInfo
                        Logger.d(
                            "getFileInfo",
                            "uniqid:${params.uniqid ?: "isNUll"},type:${params.type},language:${params.lang ?: "isnull"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            20 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("postManual", "status: $status, code: $code, message: $msg")
                        (target as SpacePermissionCallback).onFailure(status, code, msg)
                        // A null or non-String extra throws here, after
                        // SpacePermissionCallback.onFailure has already been called.
                        Logger.d("postManual", "uniqid:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            21 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getDownFileUrl", "status: $status, code: $code, message: $msg")
                        (target as ClientHolder).onError(status, code, msg)
                        // ClientHolder receives the error before the uniqid is cast and logged.
                        Logger.d("getDownFileUrl", "uniqid:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            22 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getVideoCheckInfo", "status: $status, code: $code, message: $msg")
                        (target as CarrierLogin).onError(status, code, msg)
                        // CarrierLogin gets the error directly here. Kind 18 reaches it only
                        // through a CallbackDispatcher and the static helper.
                        val params = extra as VideoExamineInfoRequest
                        Logger.d(
                            "getFileCheckInfo",
                            "uniqids:${params.uniqids ?: "isNUll"},type:${params.type},"
                        )
                    }
                    else -> {

                    }
                }
            }
            23 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        // Only the message reaches the nested TranItemCheckCallback, through
                        // handleError with the fixed -12. Status and HTTP code are logged but not
                        // passed on, and the target field of CallbackDispatcher2 must hold that
                        // type.
                        Logger.d("putCopyFile", "status: $status, code: $code, message: $msg")
                        ((target as CallbackDispatcher2).target as TranItemCheckCallback).handleError(-12, msg)
                        Logger.d("putCopyFile", "uniqid:${extra as String},")
                    }
                    else -> {

                    }
                }
            }
            24 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getAiEditVideo", "status: $status, code: $code, message: $msg")
                        (target as app.textvideo.ListenerAdapter).onError(status, code, msg)
                        // The AI file list request is logged with its uniqid, keywords and paging.
                        // Each null field shows as a marker.
                        val params = extra as AIRequestFileList
                        Logger.d(
                            "getAiEditVideo",
                            "uniqid:${params.uniqid ?: "isNUll"},keywords:${params.keywords ?: "isnull"},page:${params.page ?: "isnull"},per_page:${params.per_page ?: "isnull"},"
                        )
                    }
                    else -> {

                    }
                }
            }
            25 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("exportVideoGeneration", "status: $status, code: $code, message: $msg")
                        (target as SpaceDownloadCallback).onError(status, code, msg)
                        // The error goes to SpaceDownloadCallback. The task id must be a non-null
                        // String and is logged with no trailing comma.
                        Logger.d("exportVideoGeneration", "taskId:${extra as String}")
                    }
                    else -> {

                    }
                }
            }
            26 -> {
                val state = it as State
                when (state) {
                    is State.Error -> {
                        val status = state.status
                        val code = state.httpResponseCode
                        val msg = state.errorMessage
                        Logger.d("getVideoGenerationScenes", "status: $status, code: $code, message: $msg")
                        (target as MultiCallback).onError(status, code, msg)
                        // A null task id logs as "taskId:isNUll" after MultiCallback has been
                        // notified.
                        Logger.d("getVideoGenerationScenes", "taskId:${extra as String? ?: "isNUll"}")
                    }
                    else -> {

                    }
                }
            }
            // If target is null, the ?. call skips onPayFailure and this branch does nothing
            // beyond the type check. The first argument of onPayFailure is always an empty string.
            27 -> {
                // The argument must be a BillingResult or this cast throws. The JSON sent to the
                // target is built from the BillingResult in extra, not from the argument.
                it as BillingResult
                (target as AttendCallback?)?.onPayFailure("", billingResultToJson(extra as BillingResult, "connect google play server failed! from buy success"))
            }
            // Runs with the result of a finished long text-to-video task. The fragment in target
            // records how many scenes there are, then replaces its own screen with the scenes
            // screen.
            28 -> {
                // TextVideoGenerateCallback feeds the finished ResponseTVCreateTaskJob here, which
                // has no scene list; only a scenes response gives a count.
                val response = it as? ResponseVideoGenerationScenes
                // A list of 5 scenes gives 5. A null list, or an argument of another type, gives 0
                // instead of throwing.
                val totalScenes = response?.list?.size ?: 0
                // The task id, unlike the count, is required: a null or non-String extra throws
                // before any tracking or navigation.
                val taskId = extra as String
                (target as TextVideoLongFragment).apply {
                    // Tracking runs before navigation, so the count is recorded even though the
                    // activity is finished right after.
                    trackSceneCount(totalScenes, taskId)
                    // requireContext and requireActivity throw IllegalStateException if the
                    // fragment is not attached, so this branch must run while the fragment is
                    // still attached.
                    val intent = Intent(requireContext(), TextLongVideoScenesActivity::class.java).apply {
                        // The task id is passed under the "task_id" key. The receiving screen has
                        // to read the same key.
                        putExtra("task_id", taskId)
                    }
                    startActivity(intent)
                    // The hosting activity is finished after startActivity, so Back from the
                    // scenes screen does not return to it.
                    requireActivity().finish()
                }
            }
            else -> {
                // This is the default branch for every kind not listed above. The argument must be
                // a ResponseTVCreateTaskJob, or the cast throws.
                val responseTVCreateTaskJob = it as ResponseTVCreateTaskJob
                // The task id must be a non-null String. The cast runs before the fragment is
                // touched.
                val taskId = extra as String
                (target as TextVideoShortFragment).apply {
                    // A short video is tracked with a scene count of 0, whereas kind 28 counts the
                    // scenes from the response.
                    trackSceneCount(0, taskId)
                    // The loading dialog is shown before the request starts, so it is already up
                    // while the basic info is fetched.
                    showLoadingDialog()
                    // A null uniqid is sent as an empty string. The response goes to a new
                    // ActionCallback built with 3, this fragment and the job, and the fragment is
                    // also passed as the final argument.
                    VideoApi.instance.getVideoBasicInfo(responseTVCreateTaskJob.uniqid ?: "", ActionCallback(3, this, responseTVCreateTaskJob), this)
                }
            }
        }
        // Unit is returned by every branch that does not throw, matching the (Any?) -> Any?
        // signature. Callers get no result value from any kind.
        return Unit
    }
}
