/*
 * Maps free-form style input to one option from a fixed list. It first tries an exact,
 * case-insensitive match on name, prompt or alias, then falls back to keyword containment. The
 * resolve helpers turn a match into a display name or a prompt string. When nothing matches, they
 * fall back to the caller's value or the trimmed input. The option list is built lazily on first
 * use with no locking.
 */
package agent.chat

import android.content.Context

class StyleMatcher(val context: Context) {

    /**
     * Renames the generated private getter so it does not clash on the JVM with the public
     * getStyles() method.
     */
    @get:JvmName("styleList")
    private val styles: List<AgentStyleOption> by lazy(LazyThreadSafetyMode.NONE) {
        // Order matters because exact matching returns the first option whose name, prompt or
        // alias fits.
        buildList {
            add(AgentStyleOption("auto", "自动风格", "auto", listOf("自动风格", "自动", "auto")))
            add(AgentStyleOption("realistic", "写实风格", "realistic", listOf("写实风格", "写实", "realistic", "realism")))
            add(
                AgentStyleOption(
                    "cartoon3d",
                    "2D/3D动画",
                    "3d cartoon style, medium shot, pixar animation style",
                    listOf("3D动画", "3d动画", "卡通3d", "cartoon3d", "3dcartoon")
                )
            )
            add(
                AgentStyleOption(
                    "anime",
                    "日系动画风格",
                    "anime style, high quality, studio quality",
                    listOf("动漫", "动漫风格", "anime")
                )
            )
            add(
                AgentStyleOption(
                    "cyberpunk",
                    "赛博朋克风格",
                    "cyberpunk style, futuristic, neon lights",
                    listOf("赛博朋克", "赛博风格", "cyberpunk")
                )
            )
            add(
                AgentStyleOption(
                    "fantasy",
                    "奇幻风格",
                    "fantasy style, magical, epic",
                    listOf("奇幻风格", "奇幻", "fantasy")
                )
            )
            add(
                AgentStyleOption(
                    "childbook",
                    "绘本风格",
                    "children's book style, soft lighting, pastel colors, storybook illustration",
                    listOf("儿童绘本", "绘本", "儿童绘本风格", "children", "childbook", "storybook")
                )
            )
            add(
                AgentStyleOption(
                    "anime2d",
                    "二次元风格",
                    "2d anime style, vibrant colors, cel-shaded",
                    listOf("二次元风格", "二次元", "2d anime", "2danime", "cel", "celshaded")
                )
            )
            add(
                AgentStyleOption(
                    "oilpainting",
                    "油画风格",
                    "oil painting style, textured brush strokes, vibrant colors",
                    listOf("油画风格", "油画", "oil painting", "oilpainting")
                )
            )
        }
    }

    fun getStyles(): List<AgentStyleOption> = styles

    fun findStyle(input: String?): AgentStyleOption? {
        // Null and whitespace-only input both yield null before any matching.
        val raw = input?.trim().orEmpty()
        if (raw.isBlank()) return null
        // Only the keyword fallback uses the lowercased copy; the Chinese keyword checks test raw.
        val lower = raw.lowercase()
        // Example: "Realism" equals the alias "realism" when case is ignored, so it returns the
        // realistic option.
        val exact = styles.firstOrNull { style ->
            raw.equals(style.name, ignoreCase = true)
                    || raw.equals(style.prompt, ignoreCase = true)
                    || style.aliases.any { alias -> raw.equals(alias, ignoreCase = true) }
        }
        if (exact != null) {
            return exact
        }

        // Keyword fallback when no name, prompt or alias matches exactly.
        return when {
            // Branches are tested top to bottom, so input hitting several keywords takes the
            // earliest. For example, "3d anime" contains "3d" and returns cartoon3d, not anime.
            raw.contains("自动") || (lower.contains("auto")) ->
                styles.firstOrNull { it.key == "auto" }

            raw.contains("写实") || lower.contains("realistic") || lower.contains("realism") ->
                styles.firstOrNull { it.key == "realistic" }

            lower.contains("3d") || raw.contains("卡通") ->
                styles.firstOrNull { it.key == "cartoon3d" }

            // This branch precedes the anime2d one, so "2d anime art" lands here; only the exact
            // alias "2d anime" reaches anime2d.
            raw.contains("动漫") || lower.contains("anime") ->
                styles.firstOrNull { it.key == "anime" }

            raw.contains("赛博") || lower.contains("cyber") ->
                styles.firstOrNull { it.key == "cyberpunk" }

            raw.contains("奇幻") || lower.contains("fantasy") ->
                styles.firstOrNull { it.key == "fantasy" }

            raw.contains("绘本") || lower.contains("children") || lower.contains("storybook") ->
                styles.firstOrNull { it.key == "childbook" }

            raw.contains("二次元") || lower.contains("cel") ->
                styles.firstOrNull { it.key == "anime2d" }

            raw.contains("油画") || lower.contains("oil") ->
                styles.firstOrNull { it.key == "oilpainting" }

            else -> null
        }
    }

    /**
     * Blank input returns the fallback untouched. Otherwise the input's match wins, then the
     * fallback's match, then the raw fallback. Example: input "xyz" with fallback "auto" finds
     * nothing, but "auto" equals the auto option's prompt, so that option's name is returned.
     */
    fun resolveStyleName(input: String?, fallback: String): String {
        val raw = input?.trim().orEmpty()
        if (raw.isBlank()) return fallback
        return findStyle(raw)?.name?.takeIf { it.isNotEmpty() }
            ?: findStyle(fallback)?.name
            ?: fallback
    }

    /**
     * Returns the matched option's prompt, not its key. Example: "realism" gives "realistic".
     */
    fun resolveStyleKey(input: String?): String {
        val style = findStyle(input)
        if (style != null) {
            return style.prompt
        }
        // Unmatched non-blank input is returned trimmed; null or blank input gives an empty
        // string.
        val raw = input?.trim().orEmpty()
        if (raw.isNotBlank()) {
            return raw
        }
        return ""
    }
}
