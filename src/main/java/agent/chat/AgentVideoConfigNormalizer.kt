/*
 * Turns free-form video settings from the chat into fixed strings: a scene duration like "10S", a
 * ratio like "9:16" and a resolution like "720P". normalize picks its rules by session. A
 * configurable session limits each value to what it supports and falls back to its defaults. Any
 * other session gets a fixed "5S", a parsed ratio and a "480P" fallback resolution. The private
 * companion parsers do the text matching, and style names go through the injected StyleMatcher.
 */
package agent.chat

import agent.AgentSessionInfo
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig

class AgentVideoConfigNormalizer(
    private val styleHelper: StyleMatcher
) {
    fun normalize(
        config: AgentVideoBaseConfig,
        session: AgentSessionInfo
    ): AgentVideoBaseConfig {
        // A configurable session keeps a parsed duration only if its number is in
        // supportedDurations, and a ratio only if it is 9:16, 16:9 or 1:1, so a parsed "4:3"
        // becomes "9:16". Example: supportedDurations [5, 10], defaultDuration 5 and input "15s"
        // parse to "15S"; 15 is not supported, so "5S" is used. A non-configurable session ignores
        // the input duration and lets 4:3 and 3:4 through.
        return session.takeIf { it.isConfigurable }?.let { active ->
            config.copy(
                eachScenesDuration = normalizeDuration(config.eachScenesDuration, "${active.defaultDuration}S")
                    .takeIf { active.supportedDurations.contains(it.removeSuffix("S").toIntOrNull()) }
                    ?: "${active.defaultDuration}S",
                ratio = normalizeRatio(config.ratio, "9:16")
                    .takeIf { it == "9:16" || it == "16:9" || it == "1:1" }
                    ?: "9:16",
                resolution = normalizeResolution(config.resolution, active.defaultResolution)
                    .takeIf { it in active.supportedResolutions }
                    ?: active.defaultResolution
            )
        } ?: config.copy(
            eachScenesDuration = "5S",
            ratio = normalizeRatio(config.ratio, "9:16"),
            resolution = normalizeResolution(config.resolution, "480P")
        )
    }

    /** The style name the chat asked for, matched against the known styles; [fallback] if none. */
    fun normalizeStyle(value: String?, fallback: String): String = styleHelper.resolveStyleName(value, fallback)

    /** "竖屏", "916" or "9 : 16" all give "9:16"; an unknown ratio gives [fallback]. */
    fun normalizeRatio(value: String?, fallback: String): String = Companion.normalizeRatio(value, fallback)

    /** "1080p", "720" and the like give "1080P", "720P"; an unknown value gives [fallback]. */
    fun normalizeResolution(value: String?, fallback: String): String = Companion.normalizeResolution(value, fallback)

    companion object {
        // Matching is by substring and in this order, because "15" also contains "5". So "15 sec"
        // gives "15S", "105" gives "10S", and null or blank gives [fallback].
        private fun normalizeDuration(value: String?, fallback: String): String {
            val normalized = value.orEmpty().trim().uppercase().replace(" ", "")
            return when {
                normalized.contains("15") -> "15S"
                normalized.contains("10") -> "10S"
                normalized.contains("5") -> "5S"
                else -> fallback
            }
        }

        private fun normalizeRatio(value: String?, fallback: String): String {
            val trimmed = value.orEmpty().trim()
            // Full-width colons and spaces are removed for the exact matches, but the orientation
            // keywords are searched in the trimmed text.
            val normalized = trimmed
                .replace("：", ":")
                .replace(" ", "")
            return when {
                normalized == "9:16" || normalized == "916" || trimmed.contains("竖屏") -> "9:16"
                normalized == "16:9" || normalized == "169" || trimmed.contains("横屏") -> "16:9"
                normalized == "1:1" || normalized == "11" -> "1:1"
                normalized == "4:3" || normalized == "43" -> "4:3"
                normalized == "3:4" || normalized == "34" -> "3:4"
                else -> fallback
            }
        }

        private fun normalizeResolution(value: String?, fallback: String): String {
            val normalized = value.orEmpty().trim().uppercase().replace(" ", "")
            return when {
                // Matching is by substring, so "1920x1080" gives "1080P"; a value with none of the
                // four numbers gives [fallback].
                normalized.contains("1080") -> "1080P"
                normalized.contains("720") -> "720P"
                normalized.contains("540") -> "540P"
                normalized.contains("480") -> "480P"
                else -> fallback
            }
        }
    }
}
