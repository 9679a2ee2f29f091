/*
 * Turns a failed request's State into one log entry, with the branch picked by an integer mode
 * fixed at construction. Every branch runs the same sequence. It seeds a builder with "status: "
 * and has UrlBuilder.appendErrorInfo add code and message labels under a request name. Then
 * UrlBuilder.appendRequestInfo adds the HTTP code, error message and a labelled detail. Finally
 * the result, value and a comma separator go to UrlBuilder.writeLog under a tag. Branches differ
 * only in request name, detail label, extra fields and how a null value is replaced.
 */
package app.api

import app.log.UrlBuilder
import com.zhy.http.okhttp.model.State

/**
 * detail is only passed to appendRequestInfo, after a label that depends on the mode, such as
 * "taskId:" or "uniqid:". value only reaches writeLog, and most modes swap in a placeholder when
 * it is null. mode picks the branch and never changes after construction.
 */
class ApiErrorLogCallback(
    private val detail: Any?,
    private val value: String?,
    private val mode: Int
) : (Any?) -> Any? {

    // Each mode reports the failure of a different request.
    override fun invoke(p1: Any?): Any? {
        // p1 must be a State: any other object, or null, makes this cast throw before any mode is
        // checked, so callers must invoke this only with request states.
        val state = p1 as State
        // Modes 0 to 15 have their own branches; any other number, negative ones included, falls
        // to the playFile branch at the end.
        when (mode) {
            0 -> {
                // Only State.Error is logged; any other State passes through every branch without
                // effect, and the call still returns Unit.
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    // The builder already holds "status: ", so appendErrorInfo gets the prefix
                    // together with the ", code: " and ", message: " labels; its result, not sb,
                    // is what the next step extends.
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getVSUserInfo"
                    )
                    // httpResponseCode and errorMessage come straight from the error state, while
                    // the label and detail vary per mode, here "app_lang:".
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "app_lang:", detail
                    )
                    // Mode 0, like modes 13 and 14, passes value through unchanged, so a null
                    // value reaches writeLog as null instead of a placeholder string.
                    UrlBuilder.writeLog(info, value, ',', "getVSUserInfo")
                }
            }

            // Mode 1 labels detail as "uniqid:" and falls back to a placeholder, e.g. value = null
            // gives writeLog the string "isNUll".
            1 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getFileInfoDetailed"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "uniqid:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getFileInfoDetailed")
                }
            }

            // Mode 2 uses the same request name and tag as mode 1 but labels detail as "taskId:"
            // instead of "uniqid:".
            2 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getFileInfoDetailed"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getFileInfoDetailed")
                }
            }

            // Modes 3 and 12 run identical code, so either number produces the same log entry.
            3 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getVoiceTypeInfo"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "app_lang:", detail
                    )
                    // After the generic info, the current translation language is appended, or
                    // "isNUll" when LanguageUtils returns null, and then the ",chooseLang:" label,
                    // which is the tail of the builder when it reaches writeLog together with
                    // value.
                    info.append(app.util.LanguageUtils.getTranslationLanguage() ?: "isNUll").append(",chooseLang:")
                    // Here the null fallback is lowercase "isnull", unlike the "isNUll" used by
                    // most modes, which matters to anything that matches these logs by text.
                    UrlBuilder.writeLog(info, value ?: "isnull", ',', "getVoiceTypeInfo")
                }
            }

            // Mode 4 reports getFont and is the only branch that labels detail as "id:".
            4 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getFont"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "id:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getFont")
                }
            }

            // Modes 5 through 11 all label detail as "taskId:" and use the "isNUll" fallback,
            // differing in the request name and tag they pass.
            5 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getTaskInfo"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getTaskInfo")
                }
            }

            6 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getTaskInfoMore"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getTaskInfoMore")
                }
            }

            7 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getCreateVTCaptionMergeResult"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getCreateVTCaptionMergeResult")
                }
            }

            8 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "postTaskMerge"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getTaskInfo")
                }
            }

            9 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "putTaskBgMusicShow"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "putTaskBgMusicShow")
                }
            }

            10 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "postTaskRename"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "postTaskRename")
                }
            }

            11 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "putTaskLangShow"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "taskId:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "putTaskLangShow")
                }
            }

            12 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getVoiceTypeInfo"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "app_lang:", detail
                    )
                    info.append(app.util.LanguageUtils.getTranslationLanguage() ?: "isNUll").append(",chooseLang:")
                    UrlBuilder.writeLog(info, value ?: "isnull", ',', "getVoiceTypeInfo")
                }
            }

            // Modes 13 and 14 are identical: both report getUserVipInfoSync with detail labelled
            // "userId:" and pass value to writeLog with no null fallback.
            13 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getUserVipInfoSync"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "userId:", detail
                    )
                    UrlBuilder.writeLog(info, value, ',', "getUserVipInfoSync")
                }
            }

            14 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getUserVipInfoSync"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "userId:", detail
                    )
                    UrlBuilder.writeLog(info, value, ',', "getUserVipInfoSync")
                }
            }

            // Mode 15 reports getFileBasicInfo and is labelled like mode 1, with "uniqid:" and the
            // "isNUll" fallback.
            15 -> {
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "getFileBasicInfo"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "uniqid:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "getFileBasicInfo")
                }
            }

            else -> {
                // The fallback branch reports playFile and labels detail "uniqids:", e.g. mode 16
                // or mode -1 both end up here.
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "playFile"
                    )
                    val info = UrlBuilder.appendRequestInfo(
                        status, state.httpResponseCode, state.errorMessage, "uniqids:", detail
                    )
                    UrlBuilder.writeLog(info, value ?: "isNUll", ',', "playFile")
                }
            }
        }
        // Unit is returned for every mode and every state, so the caller gets no signal about
        // whether anything was logged.
        return Unit
    }
}
