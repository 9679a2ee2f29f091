package app.observers

import com.github.houbb.opencc4j.util.ZhConverterUtil
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResult

/** 实时语音转文字：ASR 结果处理（简繁转换 + 投递到 UI） */
class SttResultHandler(
    val viewModel: RealTimeSttViewModel,
) {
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
