/*
 * Picks a text-to-speech voice for a script by having the language model choose from a short list.
 * Voices come from a per-language cache or the voice API and are stored back under cacheLock. They
 * are then narrowed to at most ten male and ten female entries. The candidates and the script go
 * into a prompt sent through streamChat on the IO dispatcher. The reply is matched back to a
 * candidate, with fallbacks so that any non-empty candidate list yields a voice.
 */
package agent

import app.api.AgentService
import app.api.AgentVoiceListRequest
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

suspend fun PpioAgent.selectVoice(
    language: String,
    changeVoice: Boolean,
    currentVoice: String?,
    scriptText: String,
    voiceoverDescription: String?
): TimbreItem? {
    // An empty cached list counts as a miss and triggers a fresh request; an API failure is logged
    // and the whole call returns null.
    val voices = getCachedVoices(language)?.takeIf { it.isNotEmpty() } ?: run {
        when (val result = AgentService.instance.getAudioVoices(language, null)) {
            is ApiResult.Success -> result.data.items
            is ApiResult.Failure -> {
                Logger.w("PPIOAgent", "getAudioVoices failed: ${result.responseCode}/${result.status}, ${result.message}")
                return null
            }
        }
    }
    // An empty result is not cached, so the next call asks the API again.
    if (voices.isNotEmpty()) {
        synchronized(cacheLock) {
            voiceCache[language] = voices
        }
    }
    // Matching is by substring, so "female" and "woman" also contain "male" and "man". Such values
    // are kept out of the male list so they land only in the female one.
    val maleVoices = voices.filter { item ->
        val gender = item.gender.lowercase(Locale.ROOT)
        // Gender may be the code "0" or "1", an English word or a Chinese character, and matching
        // covers all three forms.
        gender == "0" ||
            (!gender.contains("female") && !gender.contains("woman") &&
                (gender.contains("male") || gender.contains("man"))) ||
            gender.contains("男")
    }.take(10)
    val femaleVoices = voices.filter { item ->
        val gender = item.gender.lowercase(Locale.ROOT)
        gender == "1" ||
            gender.contains("female") ||
            gender.contains("woman") ||
            gender.contains("女")
    }.take(10)
    val distinctVoices = maleVoices + femaleVoices
    // When no gender matches at all, the first twenty voices are used without filtering.
    var candidates = distinctVoices.ifEmpty { voices.take(20) }
    // With must-change, the current voice is dropped unless that leaves nothing, and a lone
    // candidate is kept even if it is the current voice.
    if (changeVoice && !currentVoice.isNullOrBlank() && candidates.size > 1) {
        candidates = candidates.filterNot { it.voice == currentVoice }.ifEmpty { candidates }
    }
    if (candidates.isEmpty()) return null
    // With no script and no preference there is nothing for the model to judge, so the first
    // candidate is returned without a model call.
    if (scriptText.isBlank() && voiceoverDescription.isNullOrBlank()) {
        return candidates.first()
    }

    val candidateList = candidates.joinToString("\n") { item ->
        val desc = item.tags.orEmpty().joinToString("/")
        val descText = if (desc.isEmpty()) "" else " desc=$desc"
        "voice=${item.voice.take(60)}, lang=$language, gender=${item.gender}, name=${item.title.take(40)}$descText"
    }
    val prompt = buildString {
        appendLine()
        appendLine("你是配音选型助手。请根据台词内容和用户偏好选择最合适的配音音色。")
        appendLine("要求：只输出一个 voice 标识，禁止输出其它文字。")
        appendLine()
        appendLine("language=$language")
        // A blank script is written as "<empty>", and a null current voice is written as "null"
        // below.
        appendLine("voiceover=${scriptText.ifBlank { null } ?: "<empty>"}")
        appendLine("user_preference=${voiceoverDescription?.trim().orEmpty()}")
        appendLine("current_voice=$currentVoice")
        appendLine("must_change=$changeVoice")
        appendLine()
        appendLine("可选音色列表：")
        appendLine(candidateList)
    }.trimIndent()
    // The model is expected to answer with the chosen voice id only
    val selected = withContext(Dispatchers.IO) { requestCompletion(prompt) }
    // The first candidate whose id appears anywhere in the reply wins, so a reply with extra words
    // still matches. Failing that, the first candidate that is not the current voice is used, and
    // otherwise the first candidate.
    return candidates.firstOrNull { selected != null && selected.contains(it.voice) }
        ?: candidates.firstOrNull { it.voice != currentVoice }
        ?: candidates.first()
}

/** Coroutine block that picks a voice for the script through [selectVoice]. */
internal class VoiceSelectContinuation(
    private val agent: PpioAgent,
    private val language: String,
    private val changeVoice: Boolean,
    private val currentVoice: String?,
    private val scriptText: String?,
    private val voiceoverDescription: String?,
) : suspend (CoroutineScope) -> TimbreItem? {
    /**
     * A null script becomes an empty string, so with no preference the first candidate is returned
     * without asking the model.
     */
    override suspend fun invoke(scope: CoroutineScope): TimbreItem? =
        agent.selectVoice(language, changeVoice, currentVoice, scriptText.orEmpty(), voiceoverDescription)
}

/** One plain completion for [prompt] (the voice pick); the trimmed answer text, or null. */
private suspend fun PpioAgent.requestCompletion(prompt: String): String? {
    // The prompt is sent as a single user message with no system message.
    val messages = JSONArray().put(JSONObject().put("role", "user").put("content", prompt))
    // The answer is the first choice's message content, trimmed, and it is null if any step of the
    // chain is missing.
    return streamChat(messages, 0.2, 36000, "selectVoice")?.choices?.firstOrNull()?.message?.content?.trim()
}
