/*
 * Listens to an AI generation task and a timbre request for MultiTextSpeechFragment. It moves view
 * work onto the UI thread with runOnUiThread and writes results into fragment fields that other
 * classes read later.
 */
package app.textspeech

import android.util.Log
import api.http.ApiException
import app.api.TaskListener
import app.dispatch4.DispatchRunnable
import app.util.ToastUtils
import app.collection.CollectionUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.Answer
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import callback.ResultCallback

/**
 * 文本转语音页面的任务与音色结果回调
 * 
 * 主要功能:
 * - 处理 AI 生成任务的开始、消息、数据和异常回调
 * - 处理默认音色的获取结果
 * - 处理错误情况并提供相应反馈
 * 
 * @property fragment MultiTextSpeechFragment实例引用
 */
class TimbreCallback(val fragment: MultiTextSpeechFragment) : TaskListener,
    ResultCallback {

    override fun onStart() {
        fragment.requireActivity().runOnUiThread(
            ViewUpdateRunnable(fragment,2)
        )
    }

    override fun onError4(error: Exception) {
         // Any task failure marks a pending reset and re-enables the actions. Only an ApiException
         // is also dispatched to the UI thread for handling.
         Log.d(fragment.TAG, error.toString())
            fragment.pendingReset = true
            fragment.isTtsEnabled = true
            if (error is ApiException) {
                fragment.requireActivity().runOnUiThread(
                    DispatchRunnable(3,error, fragment)
                )
            }
     }
    override fun onMessage(msg: String) {
        // Each streamed message is applied to the editor on the UI thread.
        fragment.requireActivity().runOnUiThread(
           MoreEditTextUpdater(msg, fragment)
        )
     }


    override fun onError(code: Int, subCode: Int, message: String) {

        // Only the code is shown; subCode and message are not used.
        ToastUtils.showErrorCode(
            fragment.requireActivity(),
            code,
            null
        )
     }

    override fun onSuccess(data: Any?) {
        val timbre = data as ResponseTimbre
        // The first timbre item becomes the selection. When firstOrNull yields null, the previous
        // selection is kept.
        val currentTimbreItem = CollectionUtils.firstOrNull(timbre.items)

        // 更新 fragment 当前选中的音色
        currentTimbreItem?.also {
            fragment.selectedTimbre = it
            Logger.d("getCurrentLangDefVoice", "currentTimbreItem"+ fragment.selectedTimbre)
        }
    }

    override fun onData(data: Any?) {
        val result = data as Answer
        fragment.pendingReset = true
        // Stores the answer's conversationId in voiceLangCode, which the conversation button later
        // passes to ConversationDialogFragment.
        fragment.voiceLangCode = result.conversationId
       
    }
}
