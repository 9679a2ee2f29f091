/*
 * Holds the chosen style, duration, scene length, aspect ratio and resolution as strings, and
 * renders them in two forms. One is a multi-line prompt suffix in which only the duration label is
 * turned into seconds. The other is a one-line comma-separated summary that keeps every value as
 * written.
 */
package com.melvovan.reccloud.ui.page.agent

/**
 * Collected base configuration values for the current video creation flow.
 */
data class AgentVideoBaseConfig(
    val style: String = "自动匹配",
    val duration: String = "<=1min",
    val eachScenesDuration: String? = null,
    val ratio: String = "9:16",
    val resolution: String = "480P",
    val isConfirmed: Boolean = false
) {

    /**
     * Converts this config into a line-based text suffix for a prompt.
     */
    fun toPromptSuffix(): String = buildString {
        appendLine(style)
        // This is the only value that is converted; style, ratio and resolution are written out
        // verbatim, one per line.
        appendLine("parsed_duration_seconds:${toDurationSeconds(duration)}")

        // A null or blank scene duration adds no line at all, rather than an empty value.
        eachScenesDuration?.takeIf { it.isNotBlank() }?.let { scenesDuration ->
            appendLine("scene_duration_seconds:$scenesDuration")
        }

        append(ratio).appendLine()
        append(resolution).appendLine()
    }.trim()

    /**
     * Converts the human-readable duration label into total video seconds.
     */
    private fun toDurationSeconds(durationText: String): Int {
        val trimmed = durationText.trim()
        val normalized = trimmed.lowercase()

        // Branches are checked in order, and substring matches count: '1-2min' gives 120 and
        // '2~3min' gives 180.
        return when {
            trimmed.equals("<=1min", ignoreCase = true) ||
                normalized.contains("<=1") ||
                normalized.contains("≤1") -> 60

            trimmed.equals("1~2min", ignoreCase = true) ||
                normalized.contains("1~2") ||
                normalized.contains("1-2") -> 120

            trimmed.equals("2~3min", ignoreCase = true) ||
                normalized.contains("2~3") ||
                normalized.contains("2-3") -> 180

            else -> trimmed.filter(Char::isDigit)
                .toIntOrNull()
                ?.takeIf { it > 0 }
                ?: 60
        }
    }

    /**
     * Generates a compact one-line summary of the config.
     */
    fun displaySummary(): String {
        // The scene duration, when present, comes before the duration: style 'A', scenes '5' and
        // the defaults give 'A,5,<=1min,9:16,480P'.
        return buildString {
            append(style)

            eachScenesDuration?.takeIf { it.isNotBlank() }
                ?.let { append(",").append(it) }

            append(",").append(duration)
            append(",").append(ratio)
            append(",").append(resolution)
        }
    }

}
