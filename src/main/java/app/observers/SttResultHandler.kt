package app.observers

import app.common.RealTimeSttManager
import app.common.RecordUpdateListener
import com.github.houbb.opencc4j.util.ZhConverterUtil
import java.io.File
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResult

/** 实时语音转文字：ASR 结果处理（简繁转换 + 投递到 UI） */
class SttResultHandler(
    override val viewModel: RealTimeSttViewModel,
) : RecordUpdateListener {
    /** Registered in RealTimeSttManager.listeners while recording (RealTimeSttCallback type 0). */
    override fun onAsrResult(result: RealtimeTTSResult, isSuccess: Boolean) = handleResult(result, isSuccess)

    /** The recording stopped: the local record of this recording gets its final size and length. */
    override fun onStopAudioRecord(path: String) {
        val localFile = viewModel.localFile ?: return
        localFile.fileSize = File(path).length()
        localFile.duration = RealTimeSttManager.startTimeMillis
    }

    /**
     * Posts -1 to the status before anything else, so even an empty result updates the status;
     * empty text is then dropped without reaching the message list.
     */
    fun handleResult(result: RealtimeTTSResult, final: Boolean) {
        viewModel.statusLiveData.postValue(-1)
        if (result.payload.result.isEmpty()) return

        // 语言为 "tw" 时转为繁体中文
        if (viewModel.language == "tw") {
            result.payload.result = ZhConverterUtil.toTraditional(result.payload.result)
        }

        // The final flag is written onto the payload before posting, so the UI can tell a closed
        // sentence from a partial one.
        result.payload.end = final
        viewModel.messageLiveData.postValue(result.payload)
    }
}
