/*
 * Groups five per-feature entitlement records into one holder; translation_equity is fixed once
 * constructed, while the other four can be reassigned.
 */
package com.melvovan.reccloud.http.data.quavenia

import androidx.annotation.Keep
import com.melvovan.reccloud.http.data.textvideo.VideoGeneration

@Keep
data class QuaveNiaGenerationInfo(
    val translation_equity: TranslationEquity,
    var copy_writing_equity: VideoGeneration,
    var copy_writing_speech_equity: CopyWritingSpeechEquity,
    var copy_writing_translation_equity: CopyWritingTranslationEquity,
    var merge_audio_equity: MergeAudioEquity,
)
