/*
 * Turns the result of creating a video translation task into analytics events and callbacks on the
 * host upload task. On success it builds a parameter map from the translate settings and file
 * metadata. It logs that map as Click_VideoTranslate and reports the new task id through
 * onTaskCreated. On failure it first calls onFail with -2 as its first argument. It then logs
 * Expose_TranslateResult with a status and a readable message.
 */
package app.upload

import android.util.Log
import app.analytics.Analytics as BehaviorLogger
import com.pelnemex.common.LocalEnvUtil as ClientUtils
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import app.task.FailReasonUtils
import com.google.gson.Gson
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.VideoTranslateTask
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.SubtitleBox

fun videoTranslateLogTask(
    apiResult: ApiResult<ResponseVTTaskIdCommon>,
    localFile: LocalFileBean,
    translateTask: VideoTranslateTask,
    host: FileUploadTask
) = when (apiResult) {
    is ApiResult.Success -> {
        val tempId: String = apiResult.data.task_id
        var subtitleList: List<SubtitleBox> = listOf()
        val params = hashMapOf<String, String>()
        params["clickButton"] = "real_start_convert"
        // An empty origin language is logged as a fixed placeholder label.
        params["origin_lang"] = translateTask.originLang.ifEmpty {
            "源语言"
        }
        params["trans_lang"] = translateTask.targetLang
        params["trans_voice"] = translateTask.voice
        params["voice_volume"] = translateTask.volume.toString()
        params["method"] = if (translateTask.recognitionType == 1) "ocr" else "asr"
        params["clon"] = if (translateTask.voiceType == 1) "1" else "0"
        // moreReal is sent only for cloned voices (voiceType 1); otherwise the key is absent.
        if (translateTask.voiceType == 1) {
            params["moreReal"] = if (translateTask.cloneLevel == 1) "1" else "0"
        }
        params["format"] = VideoTranslateActivity.getMimeType(localFile.filePath, localFile.title)
        params["watermark"] = translateTask.subtitleElimination.toString()
        // The subtitle, markLogo and quality keys are present only when elimination is 1.
        if (translateTask.subtitleElimination == 1) {
            val type = SubtitleBoxListToken().type
            // Malformed box JSON is ignored and leaves both counts at 0.
            try {
                Gson()
                    .fromJson<List<SubtitleBox>>(translateTask.eliminationBoxs, type)
                    .also { subtitleList = it ?: listOf() }
            } catch (_: Exception) {
            }
            // Boxes are counted by type and each count is capped at 5; for example, 7 type-0 boxes
            // and 2 type-1 boxes log subtitle=5 and markLogo=2.
            val subtitleCount = subtitleList.count { it.type == 0 }.coerceAtMost(5)
            val watermarkCount = subtitleList.count { it.type == 1 }.coerceAtMost(5)
            params["subtitle"] = subtitleCount.toString()
            params["markLogo"] = watermarkCount.toString()
            params["quality"] = if (translateTask.modelType == 0) "fast" else "best"
        }
        params["videoTime"] = translateTask.videoSlowDown.toString()
        params["filesize"] = VelvoRioEditMulActivity.formatSizeMb(localFile.fileSize)
        params["time"] = localFile.duration.toString()
        // A null id becomes the string "null" here, while the callback below passes an empty
        // string.
        params["video_id"] = localFile.aliUniqidTemp.toString()
        params["task_id"] = tempId
        params["model"] = when (translateTask.speakerIdentification == 1) {
            true -> "mulit"
            else -> "single"
        }
        Log.d("VTranBehaviorLogHelper", "WxBehaviorLog real_start_convert " + params)
        BehaviorLogger.logEvent("Click_VideoTranslate", params)

        // callback is nullable; without one, only the event is logged.
        host.callback?.onTaskCreated(
            localFile.aliUniqidTemp ?: "", apiResult.data.task_id
        )
    }

    is ApiResult.Failure -> {
        // The host is notified of the failure before the analytics parameters are built.
        host.callback?.onFail(
            -2,
            apiResult.message,
            localFile.aliUniqidTemp ?: "",
            apiResult.responseCode,
            apiResult.status
        )


        var message = apiResult.message
        val params = hashMapOf<String, String>()
        params["isSuccess"] = "0"
        params["country"] = ClientUtils.getCountry()
        // Status 19105 gets a fixed reason. Any other status gets a brace-formatted summary with
        // an empty task id and process 0.
        params["reason"] = when (apiResult.status == 19105) {
            true -> "Insufficient equity points"
            else -> {
                "{task_id: ,state:${apiResult.status},message:${apiResult.message},process:0,country:" +
                    "${ClientUtils.getCountry()},failStep:-2}"
            }
        }
        params["failReasonType"] = FailReasonUtils.getFailReason(apiResult.status)
        var status: String = apiResult.status.toString()
        // When status is 0, the logged status is the HTTP response code with "000" appended (500
        // becomes "500000"), and the API message is kept. Otherwise the message is replaced: -10,
        // -20 and -30 map to fixed texts, and other statuses use FailReasonUtils.
        if (apiResult.status == 0) {
            status = apiResult.responseCode.toString() + "000"
        } else {
            message = when (apiResult.status) {
                -10 -> "识别失败"
                -20 -> "翻译失败"
                -30 -> "合成失败"
                else -> FailReasonUtils.getFailReason(apiResult.status)
            }
        }
        params["task_id"] = ""
        params["status"] = status
        params["message"] = message
        params["model"] = when (translateTask.speakerIdentification == 1) {
            true -> "mulit"
            else -> "single"
        }
        BehaviorLogger.logEvent("Expose_TranslateResult", params)

        Unit
    }
}
