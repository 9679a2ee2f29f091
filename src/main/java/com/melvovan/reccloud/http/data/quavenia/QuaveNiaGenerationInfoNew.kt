package com.melvovan.reccloud.http.data.quavenia

/**
 * 视频转换配置新版
 */
data class QuaveNiaGenerationInfoNew(
    val prices: Prices,
    var translation: CopyWritingTranslationEquity,
    var merge_audio: MergeAudioEquity,
    var recognition: VTRecognition,
    var prices_additional: PricesAdditional,
    var limit_duration: VTLimitDuration
)
