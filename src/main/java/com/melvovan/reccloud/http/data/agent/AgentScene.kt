/*
 * Describes one scene of an agent script, with JSON keys mapped through the aliased
 * SerializedName, and resolves its character ids on demand.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as b_2

data class AgentScene(
    @b_2("index")
    val index: Int,

    @b_2("visual_prompt")
    val visualPrompt: String,

    @b_2("voiceover")
    val voiceover: String? = null,

    @b_2("motion_prompt")
    val motionPrompt: String? = null,

    @b_2("has_character")
    val hasCharacter: String? = null,

    @b_2("character")
    var character: List<String>? = null,
) {
    // Keeps the trimmed, non-empty character entries; falls back to hasCharacter when none remain.
    fun resolvedCharacters(): List<String> {
        // A null list counts as empty, and blanks are dropped after trimming, so [" a ", "", "b"]
        // becomes ["a", "b"].
        val normalized = character
            .orEmpty()
            .mapNotNull { it.trim().takeIf(String::isNotEmpty) }
        if (normalized.isNotEmpty()) {
            character = normalized
            return normalized
        }

        val fallbackId = hasCharacter?.trim()?.takeIf { it.isNotEmpty() }
        val fallback = fallbackId?.let { listOf(it) }.orEmpty()
        // The result is written back even when empty, so later reads of character see the resolved
        // list; hasCharacter " c1 " gives ["c1"].
        character = fallback
        return fallback
    }
}
