/*
 * Adapts the results of many different network requests to one ResultCallback: the integer kind,
 * fixed at construction, decides how invoke casts the incoming value, which tag it logs under, and
 * what it forwards. Kinds 0, 22, 24 and 26 receive a State and call onError only when it is
 * State.Error. The other numbered kinds cast to a specific response type, log it and call
 * onSuccess. Kinds 14 and 15 also publish the user info to VipManager's LiveData before the
 * callback runs. Because the class is itself a function type, it can be passed wherever an (Any?)
 * -> Any? handler is expected.
 */
package app.api

import android.util.Log
import app.common.VipManager
import app.log.UrlBuilder
import com.melvovan.reccloud.bean.CommonUser
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.bean.SummaryUser
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
import com.melvovan.reccloud.http.data.quavenia.RequestSaveCaptionsMergeQuaveNia
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.zhy.http.okhttp.model.State
import callback.ResultCallback

// kind selects the request whose result or error this handler reports
class ApiResponseHandler(
    val kind: Int,
    val callback: ResultCallback
) : (Any?) -> Any? {
    /**
     * The caller must pair the kind with a value of the matching type, because a mismatched or
     * null value fails the cast before anything is logged or forwarded. For example, a handler
     * built with kind 5 expects a Boolean: given true, it logs "true" under putExportVideoSlowDown
     * and calls onSuccess(true).
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = value as State
                // Only an error state is reported, and any other State is ignored, so this kind
                // never calls onSuccess.
                if (state is State.Error) {
                    // The status text comes from UrlBuilder.toErrorInfo, which is given the state,
                    // a builder seeded with "status: ", the code and message separators, and the
                    // request label textTranPoint. The raw HTTP code and error message are passed
                    // to onError alongside it.
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "textTranPoint")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
            1 -> {
                val info = value as ResponseVTCreateTaskJobInfo
                Log.d("getTaskInfo", info.toString())
                callback.onSuccess(info)
            }
            2 -> {
                val more = value as ResponseVTCreateTaskJobInfoMore
                Log.d("getTaskInfoMore", more.toString())
                callback.onSuccess(more)
            }
            3 -> {
                val tran = value as RequestSaveCaptionsMergeQuaveNia
                Log.d("getCreateVTCaptionMergeResult", tran.toString())
                callback.onSuccess(tran)
            }
            4 -> {
                val common = value as ResponseVTTaskIdCommon
                Log.d("postTaskMerge", common.toString())
                callback.onSuccess(common)
            }
            5 -> {
                val result = value as Boolean
                Log.d("putExportVideoSlowDown", result.toString())
                callback.onSuccess(result)
            }
            6 -> {
                val result = value as Boolean
                Log.d("putSaveCaptionVTMore", result.toString())
                callback.onSuccess(result)
            }
            7 -> {
                val result = value as Boolean
                Log.d("putTaskBgMusicShow", result.toString())
                callback.onSuccess(result)
            }
            8 -> {
                val result = value as Boolean
                Log.d("postTaskRename", result.toString())
                callback.onSuccess(result)
            }
            9 -> {
                val result = value as Boolean
                Log.d("putTaskLangShow", result.toString())
                callback.onSuccess(result)
            }
            10 -> {
                val result = value as Boolean
                Log.d("taskRetry", result.toString())
                callback.onSuccess(result)
            }
            11 -> {
                val result = value as Boolean
                Log.d("putSaveCaptionsStyle", result.toString())
                callback.onSuccess(result)
            }
            12 -> {
                val list = value as ResponseVoiceList
                Log.d("getVoiceTypeInfo", list.toString())
                callback.onSuccess(list)
            }
            13 -> {
                val generationInfo = value as QuaveNiaGenerationInfoNew
                Log.d("textTranPointNew", generationInfo.toString())
                callback.onSuccess(generationInfo)
            }
            14 -> {
                val info = value as UserRecCloudInfo
                Log.d("getUserVipInfoSync", info.toString())
                // postValue lets the LiveData be updated off the main thread, but observers see
                // the new info only when the main thread runs the posted update, possibly after
                // onSuccess below has returned.
                VipManager.userRecCloudInfoLiveData.postValue(info)
                callback.onSuccess(info)
            }
            // Takes the same type, log tag and LiveData publish as kind 14, with the publish again
            // ahead of onSuccess.
            15 -> {
                val info = value as UserRecCloudInfo
                Log.d("getUserVipInfoSync", info.toString())
                VipManager.userRecCloudInfoLiveData.postValue(info)
                callback.onSuccess(info)
            }
            16 -> {
                val item = value as ResponseFileBaseInfoItem
                Log.d("getFileBasicInfo", item.toString())
                callback.onSuccess(item)
            }
            17 -> {
                val quota = value as Quota
                Log.d("delFile", quota.toString())
                callback.onSuccess(quota)
            }
            18 -> {
                val info = value as ResponseMediaInfo
                Log.d("playFile", info.toString())
                callback.onSuccess(info)
            }
            19 -> {
                val edit = value as ResponseVideoEdit
                Log.d("putEditFile", edit.toString())
                callback.onSuccess(edit)
            }
            20 -> {
                val edit = value as ResponseVideoEdit
                Log.d("putEditFile", edit.toString())
                callback.onSuccess(edit)
            }
            21 -> {
                val user = value as SummaryUser
                Log.d("getUserRecordsYear", user.toString())
                callback.onSuccess(user)
            }
            22 -> {
                val state = value as State
                // As with kind 0, a non-error State produces no callback at all, and the error is
                // labelled getUserRecordsYear.
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "getUserRecordsYear")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
            23 -> {
                val user = value as CommonUser
                Log.d("getUserCommonInfo", user.toString())
                callback.onSuccess(user)
            }
            24 -> {
                val state = value as State
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "getUserCommonInfo")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
            25 -> {
                val info = value as PromotionInfo
                Log.d("getPromoteAds", info.toString())
                callback.onSuccess(info)
            }
            26 -> {
                val state = value as State
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "getPromoteAds")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
            else -> {
                // Every kind not matched above lands here, including negative kinds and kinds
                // above 26. The value is taken as a nullable ResponseTimbre and is not logged, and
                // the !! makes a null value throw NullPointerException instead of reaching
                // onSuccess.
                val timbre = value as ResponseTimbre?
                callback.onSuccess(timbre!!)
            }
        }
        // Unit is returned for every kind, so results travel only through the callback and, for
        // kinds 14 and 15, through the LiveData.
        return Unit
    }
}
