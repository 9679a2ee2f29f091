/*
 * Turns results from the HTTP layer into calls on one ResultCallback. The integer type, fixed at
 * construction, chooses how each result is handled. For success types the incoming value is cast
 * to the expected response model, logged with Log.d under a request-named tag and passed to
 * onSuccess. For the error types (4, 8, 15, 21, 25, 28) the value must be a State. Only
 * State.Error is acted on, and its details go through the UrlBuilder helpers; other states produce
 * nothing. Every path returns Unit, so the caller cannot read a result back from invoke.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyleMul
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseMulSTCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.http.data.textvideo.ResponseStory
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTimbre
import com.zhy.http.okhttp.model.State
import callback.ResultCallback

/**
 * Implements the function type (Any?) -> Any?, so an instance can be passed wherever a
 * one-argument function is expected. The caller must pair each type with the value that will be
 * delivered: type 6 expects a VSUserInfo, type 4 a State, and so on. A mismatch fails at the cast.
 */
class CaptionJobCallback(private val type: Int, private val callback: ResultCallback) : (Any?) -> Any? {

    /**
     * p1 is the raw value from the request layer. If p1 is null or of another type, the as-cast in
     * the chosen branch throws, so the callback is not reached in that case.
     */
    override fun invoke(p1: Any?): Any? {
        // type is compared exactly against 0 through 28. Any other value, including a negative
        // one, falls to the last branch, which treats p1 as a ResponseStory.
        when (type) {
            // Types 0 and 2 both expect a ResponseTaskIdCommon and differ only in the log tag.
            0 -> {
                // 将p1转换为result
                val result = p1 as ResponseTaskIdCommon

                // 写日志
                Log.d("postCreateCaptionJob", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            1 -> {
                // 将p1转换为result
                val result = p1 as ResponseCheckCaptionsStyleMul
                // 写日志
                Log.d("getCheckCaptionsStyleMul", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            2 -> {
                // 将p1转换为result
                val result = p1 as ResponseTaskIdCommon
                // 写日志
                Log.d("postCreateTranCaptionJob", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            // Example: with type 3 and p1 = true, the log line reads "true" under tag
            // batchSubtitleHistory, and onSuccess(true) is called.
            3 -> {
                // 将p1转换为result
                val result = p1 as Boolean
                // 写日志
                Log.d("batchSubtitleHistory", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            4 -> {
                // This is the error branch for batchSubtitleHistory. The cast to State happens
                // before the error check, so a p1 that is not a State throws even when there is no
                // error to report.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "batchSubtitleHistory"
                    // The builder starts with "status: " and is passed to appendErrorInfo with the
                    // separators ", code: " and ", message: ". The value appendErrorInfo returns
                    // becomes the error code given to onFailure, together with the HTTP code and
                    // message taken from the state.
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    // 回调接口方法onFailure
                    callback.onFailure(errorCode, state.httpResponseCode, state.errorMessage)
                }
            }

            5 -> {
                // 将p1转换为result
                val result = p1 as Boolean
                // 写日志
                Log.d("postSaveCaption", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            6 -> {
                // 将p1转换为result
                val result = p1 as VSUserInfo
                // 写日志
                Log.d("getVSUserInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            7 -> {
                // 将p1转换为result
                val result = p1 as STUserInfo
                // 写日志
                Log.d("getSTUserInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            8 -> {
                // This is the error branch for getSTUserInfo. Unlike type 4, it does not call
                // callback directly. Instead, callback is handed to UrlBuilder.appendRequestInfo
                // together with the error code, HTTP code, message and the "app_lang:" prefix, and
                // the builder returned is then extended by appendValue.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getSTUserInfo"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "app_lang:", callback
                    )
                    // If SpeechTextRepository.appLang is null, the literal "currentLanguage" is
                    // passed instead, so appendValue never receives null for this field. The
                    // separator is ',' and the request name is the last argument.
                    UrlBuilder.appendValue(builder, SpeechTextRepository.appLang ?: "currentLanguage",',',"getSTUserInfo")


                }
            }

            9 -> {
                // 将p1转换为result
                val result = p1 as Boolean
                // 写日志
                Log.d("onUploadTextName", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            10 -> {
                // 将p1转换为result
                val result = p1 as ResponseARTaskIdCommon

                Log.d("textSpeechTaskRetry", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            11 -> {
                // 将p1转换为result
                val result = p1 as SpeechTextResultList
                // 写日志
                Log.d("getSpeechTextList", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            // Types 12 and 14 both expect a SpeechTextInfoDetailed. Unlike the other success
            // branches, they write no log before calling onSuccess.
            12 -> {
                // 将p1转换为result
                val result = p1 as SpeechTextInfoDetailed
                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            // Same steps as type 7, with the same STUserInfo cast and log tag.
            13 -> {
                // 将p1转换为result
                val result = p1 as STUserInfo
                // 写日志
                Log.d("getSTUserInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            14 -> {
                // 将p1转换为result
                val result = p1 as SpeechTextInfoDetailed
                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            15 -> {
                // Same steps as type 8, including the appLang fallback.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getSTUserInfo"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "app_lang:", callback
                    )
                    UrlBuilder.appendValue(builder, SpeechTextRepository.appLang ?: "currentLanguage",',',"getSTUserInfo")

                }
            }

            16 -> {
                // 将p1转换为result
                val result = p1 as Boolean
                // 写日志
                Log.d("updateSttResult", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            17 -> {
                // 将p1转换为result
                val result = p1 as ResponseMulSTCommon
                // 写日志
                Log.d("postMulCreateTSCheck", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            18 -> {
                // 将p1转换为result
                val result = p1 as ResponseTimbre
                // 写日志
                Log.d("getTimbre", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            // Same steps and log tag as type 9; both expect a Boolean.
            19 -> {
                // 将p1转换为result
                val result = p1 as Boolean
                // 写日志
                Log.d("onUploadTextName", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            20 -> {
                // 将p1转换为result
                val result = p1 as TSUserInfo
                // 写日志
                Log.d("getTSUserInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

             21 -> {
                // This is the error branch for getTSUserInfo. It is built like type 8 but takes
                // the language from TextSpeechApi.APP_LANG.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getTSUserInfo"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "app_lang:", callback
                    )
                    // The fallback "currentLanguage" applies only when TextSpeechApi.APP_LANG is
                    // null.
                    UrlBuilder.appendValue(builder, TextSpeechApi.APP_LANG ?: "currentLanguage" ,',',"getTSUserInfo")

                }
            }

            22 -> {
                // 将p1转换为result
                val result = p1 as TextSpeechHistoryListResponse
                // 写日志
                Log.d("getTextSpeechMulList", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            23 -> {
                // 将p1转换为result
                val result = p1 as ResponseVoiceList
                // 写日志
                Log.d("getVoiceTypeInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            // Same steps as type 20.
            24 -> {
                // 将p1转换为result
                val result = p1 as TSUserInfo
                // 写日志
                Log.d("getTSUserInfo", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            25 -> {
                // Same steps as type 21.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getTSUserInfo"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "app_lang:", callback
                    )
                    UrlBuilder.appendValue(builder, TextSpeechApi.APP_LANG ?: "currentLanguage",',',"getTSUserInfo")

                }
            }

             // Type 26 casts to ResponseTVTimbre and logs under getTimbre, the same tag type 18
             // uses for ResponseTimbre.
             26 -> {
                // 将p1转换为result
                val result = p1 as ResponseTVTimbre
                // 写日志
                Log.d("getTimbre", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            27 -> {
                // 将p1转换为result
                val result = p1 as ResponseFontUrl
                // 写日志
                Log.d("getFont", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }

            28 -> {
                // This error branch passes getTimbre as the path to appendErrorInfo and uses
                // "language:" as the request-info prefix. The language value comes from
                // TextVideoApi.language, or "isnull" when that is null.
                val state = p1 as State
                // 是否为 State.Error
                if (state is State.Error) {
                    val funPath = "getTimbre"
                    val sb = StringBuilder("status: ")

                    // 获取错误码
                    val errorCode = UrlBuilder.appendErrorInfo(state, sb, ", code: ", ", message: ", funPath)

                    val builder = UrlBuilder.appendRequestInfo(
                        errorCode,
                        state.httpResponseCode,
                        state.errorMessage,
                        "language:", callback
                    )
                    UrlBuilder.appendValue(builder, TextVideoApi.language ?: "isnull",',',"postCreateTSCheck")

                }
            }

            else -> {
                // 将p1转换为result
                val result = p1 as ResponseStory
                // 写日志
                Log.d("getStory", result.toString())

                // 回调接口方法onSuccess
                callback.onSuccess(result)
            }
        }
        // Unit is returned on every path. That includes error branches that did nothing because
        // the State was not an error.
        return Unit
    }
}
