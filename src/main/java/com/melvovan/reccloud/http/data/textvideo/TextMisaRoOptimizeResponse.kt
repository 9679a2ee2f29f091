/*
 * Maps the JSON reply of a prompt-optimizing request onto Kotlin properties through Gson's
 * SerializedName keys, with video settings nested in TextMisaRoOptimizeVideoParams and prompt
 * entries in OptimizedPromptItem. Callers read the status, the clarification and restriction
 * flags, the trigger counters and the reply text from one parsed object.
 */
package com.melvovan.reccloud.http.data.textvideo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call.
 * Keys absent from the JSON keep these defaults, but an explicit JSON null still yields null,
 * which is why the lists stay nullable.
 */
data class TextMisaRoOptimizeResponse(
    @SerializedName("is_optimized_prompt_output")
    val isOptimizedPromptOutput: Boolean = false,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("intent")
    val intent: String? = null,
    @SerializedName("detected_language")
    val detectedLanguage: String? = null,
    @SerializedName("needs_clarification")
    val needsClarification: Boolean = false,
    @SerializedName("restricted")
    val restricted: Boolean = false,
    @SerializedName("video_params")
    val videoParams: TextMisaRoOptimizeVideoParams? = null,
    @SerializedName("optimized_prompts")
    val optimizedPrompts: List<OptimizedPromptItem>? = emptyList(),
    @SerializedName("clarifying_questions")
    val clarifyingQuestions: List<String>? = emptyList(),
    @SerializedName("reply")
    val reply: String? = null,
    @SerializedName("prohibited_words")
    val prohibitedWords: List<String>? = emptyList(),
    @SerializedName("trigger_count")
    val triggerCount: Int? = null,
    @SerializedName("trigger_limit")
    val triggerLimit: Int? = null,
    @SerializedName("parse_version")
    val parseVersion: String? = null
) {
    companion object {
        /**
         * This is one possible value of status, kept as a constant so callers can compare against
         * it without repeating the literal.
         */
        const val STATUS_SENSITIVE_BLOCKED = "sensitive_blocked"
    }
}
