/*
 * Collects static helpers for the video agent: picking the support base URL, wrapping initializers
 * in Kotlin lazy delegates, building generation defaults and underlining a localized projects
 * title. buildVideoConfig starts from a fallback that depends on the scene's advanced mode. It
 * then reads one saved preference per field from PrefsStore, normalises it, and keeps it only if
 * it falls in an allowed set, otherwise using the fallback value. Style names come from string
 * resources in a fixed order, and the style matcher depends on that order through list indices.
 * GlobalApplication.appContext must be set before styleNames runs, or the !! throws.
 */
package app.agent.util

import agent.AgentSessionInfo
import agent.GenerationDefaults
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import app.util.PrefsStore

abstract class AgentUtils {

    public companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var useBasicRatios: Boolean = true

        /**
         * Precedence is a common host override first. Without one, debug builds get the dev host
         * and release builds the production host, each split by whether the distribution is
         * mainland.
         */
        @JvmStatic
        fun getAgentBaseUrl(): String {
            // A common host set for this process (test server) serves the support base too.
            AppConfig.getCommonHostOverride()?.let { return "$it/base/support" }
            return if (AppConfig.meta().isDebug()) {
                if (AppConfig.distribution().isMainland()) "https://dev-cn.support.example/base/support"
                else "https://dev-intl.support.example/base/support"
            } else {
                if (AppConfig.distribution().isMainland()) "https://cn.support.example/base/support"
                else "https://intl.support.example/base/support"
            }
        }

        /**
         * Only builds a Kotlin Lazy. The initializer runs on the first value access, and strategy
         * decides how concurrent first accesses are synchronised.
         */
        @JvmStatic
        fun <T> createFlowableByStrategy(
            strategy: LazyThreadSafetyMode,
            initialized: () -> T,
        ): Lazy<T> {
            return lazy(strategy, initialized)
        }

        /**
         * Uses the default SYNCHRONIZED mode, so once the initializer succeeds it is not run
         * again, even under concurrent access.
         */
        @JvmStatic
        fun <T> wrapInitializer(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /**
         * Each field is resolved independently, so a bad value in one preference replaces only
         * that field with its fallback.
         */
        @JvmStatic
        fun buildVideoConfig(scene: AgentSessionInfo): GenerationDefaults {
            // Advanced scenes take the scene's own duration (10 becomes "10S") and resolution,
            // while basic scenes fix "5S" and "480P". Both use the first style name, or an empty
            // string if there is none.
            val fallback =
                if (scene.advancedMode) {
                    GenerationDefaults(
                        styleNames().firstOrNull().orEmpty(),
                        "<=1min",
                        "${scene.duration()}S",
                        "9:16",
                        scene.resolution(),
                    )
                } else {
                    GenerationDefaults(
                        styleNames().firstOrNull().orEmpty(),
                        "<=1min",
                        "5S",
                        "9:16",
                        "480P",
                    )
                }
            val prefs = PrefsStore.instance
            // A blank or whitespace-only preference becomes null here, which sends the style
            // straight to the fallback.
            val targetStyle =
                prefs
                    .getString2("agent_video_config_default_style", fallback.style)
                    .trim()
                    .takeIf { req -> req.isNotBlank() }
            // 先按名称精确匹配，否则按各语言关键字映射到风格列表下标
            val style =
                targetStyle?.let { s ->
                        val styles = styleNames()
                        // An exact case-insensitive match against the localized names wins first.
                        // Otherwise the value is lowercased and mapped by keyword; for example
                        // "Cyberpunk" matches no name exactly, contains "cyber", and picks index
                        // 4.
                        styles.firstOrNull { k ->
                            k.equals(s, ignoreCase = true)
                        }
                            ?: s.lowercase()
                                .let { stylesClean ->
                                    when {
                                        // Branches are tested top to bottom and the first hit
                                        // wins, so a value containing both "auto" and "anime" maps
                                        // to index 0. CJK keywords are checked on the original s,
                                        // Latin ones on the lowercased copy.
                                        s.contains("自动") || s.contains("自動") || s.contains("おまかせ") ||
                                                stylesClean.contains("auto") ||
                                                stylesClean.contains("automático") ||
                                                stylesClean.contains("automatique") ||
                                                stylesClean.contains("automatisch") -> styles.getOrNull(0)

                                        s.contains("写实") || s.contains("寫實") ||
                                                stylesClean.contains("realistic") ||
                                                stylesClean.contains("realista") ||
                                                stylesClean.contains("réaliste") ||
                                                stylesClean.contains("realistisch") ||
                                                s.contains("リアリ") -> styles.getOrNull(1)

                                        stylesClean.contains("3d") ||
                                                s.contains("3D") ||
                                                s.contains("卡通") ||
                                                s.contains("カートゥーン") ||
                                                stylesClean.contains("cartoon") ||
                                                stylesClean.contains("caricatura") -> styles.getOrNull(2)

                                        s.contains("动漫") ||
                                                s.contains("動漫") ||
                                                s.contains("日本アニメ") ||
                                                stylesClean.contains("anime") -> styles.getOrNull(3)

                                        s.contains("赛博") ||
                                                s.contains("賽博") ||
                                                s.contains("サイバ") ||
                                                stylesClean.contains("cyber") ||
                                                stylesClean.contains("ciber") -> styles.getOrNull(4)

                                        s.contains("奇幻") ||
                                                s.contains("ファンタジ") ||
                                                stylesClean.contains("fantasy") ||
                                                stylesClean.contains("fantast") -> styles.getOrNull(5)

                                        s.contains("绘本") ||
                                                s.contains("繪本") ||
                                                s.contains("絵本") ||
                                                stylesClean.contains("children") ||
                                                stylesClean.contains("storybook") ||
                                                stylesClean.contains("infantil") ||
                                                stylesClean.contains("kinderbuch") -> styles.getOrNull(6)

                                        s.contains("二次元") ||
                                                s.contains("セル") ||
                                                stylesClean.contains("cel") -> styles.getOrNull(7)

                                        s.contains("油画") ||
                                                s.contains("油畫") ||
                                                s.contains("油絵") ||
                                                stylesClean.contains("oil") ||
                                                stylesClean.contains("óleo") ||
                                                stylesClean.contains("huile") ||
                                                stylesClean.contains("öl") -> styles.getOrNull(8)

                                        else -> null
                                    }
                                } ?: fallback.style
                    }
                    ?: fallback.style
            // Trimmed before matching, so a stored " 1~2min " still counts as "1~2min".
            val durationPref =
                prefs
                    .getString2("agent_video_config_default_duration", fallback.duration)
                    .trim()
            // Only the three listed ranges are accepted; anything else, such as "5min", becomes
            // the fallback "<=1min".
            val duration =
                when (durationPref) {
                    "<=1min", "1~2min", "2~3min" -> durationPref.trim()
                    else -> fallback.duration
                }
            // Substrings are tested in the order 15, 10, 5, so "15S" is not caught by the "5"
            // branch. For example, "10 seconds" becomes "10S", and "25S" contains "5" but not
            // "15", so it becomes "5S".
            val prefScenes =
                prefs
                    .getString2(
                        "agent_video_config_default_each_scenes_duration",
                        fallback.eachScenesDuration,
                    )
                    .takeIf { cfg -> cfg.isNotBlank() }
                    ?.let { cfg ->
                        when {
                            cfg.contains("15") -> "15S"
                            cfg.contains("10") -> "10S"
                            cfg.contains("5") -> "5S"
                            else -> fallback.eachScenesDuration
                        }
                    }
                    ?: fallback.eachScenesDuration

            // The chosen length survives only if the scene supports it. Supported values are cast
            // to Number and truncated, so 10.0 becomes "10S"; a non-numeric entry would throw
            // ClassCastException.
            val eachScenesDuration =
                prefScenes
                    .takeIf { value ->
                        value in scene
                            .supportedDurations()
                            .map { config -> "${(config as Number).toInt()}S" }
                            .toSet()
                    }
                    ?: fallback.eachScenesDuration
            // The full-width colon and spaces are normalised, so "16 ：9" becomes "16:9". Advanced
            // scenes accept three ratios, while basic scenes also accept 4:3 and 3:4.
            val ratio =
                prefs
                    .getString2("agent_video_config_default_ratio", fallback.ratio)
                    .trim()
                    .replace("：", ":")
                    .replace(" ", "")
                    .takeIf { p ->
                        (if (scene.advancedMode)
                            listOf("9:16", "16:9", "1:1")
                        else
                            listOf("9:16", "16:9", "1:1", "4:3", "3:4"))
                            .contains(p)
                    }
                    ?: fallback.ratio
            // Uppercased and stripped of spaces before the lookup, so "720 p" becomes "720P". The
            // fallback itself is not checked against supportedResolutions.
            val resolution =
                prefs.getString2("agent_video_config_default_resolution", fallback.resolution)
                    .trim()
                    .uppercase()
                    .replace(" ", "")
                    .takeIf { value -> value in scene.supportedResolutions } ?: fallback.resolution
            // Arguments are positional in the same order as the fallback, style first and
            // resolution last.
            return GenerationDefaults(
                style,
                duration,
                eachScenesDuration,
                ratio,
                resolution,
            )
        }

        /**
         * Order matters: the keyword matcher in buildVideoConfig addresses entries 0 to 8 by
         * position, so reordering these resources changes which style each keyword picks. The
         * strings are re-read on every call in the context's current locale.
         */
        @JvmStatic
        fun styleNames(): List<String> {
            val context = GlobalApplication.appContext!!
            return listOf(
                context.getString(R.string.key_videoagent_style_auto),
                context.getString(R.string.key_videoagent_style_realistic),
                context.getString(R.string.key_videoagent_style_cartoon3d),
                context.getString(R.string.key_videoagent_style_anime),
                context.getString(R.string.key_videoagent_style_cyberpunk),
                context.getString(R.string.key_videoagent_style_fantasy),
                context.getString(R.string.key_videoagent_style_childbook),
                context.getString(R.string.key_videoagent_style_anime2d),
                context.getString(R.string.key_videoagent_style_oilpainting),
            )
        }

        /**
         * Checks a fixed list of localized phrases in order and underlines the first one found.
         * Text in any other language comes back without spans.
         */
        @JvmStatic
        fun underlineProjectsTitle(context: Context, title: Int): SpannableStringBuilder {
            val text = context.getString(title)
            return when {
                text.contains("My Projects") -> underlineSubstring(context, title, "My Projects")
                text.contains("Meine Projekte") -> underlineSubstring(context, title, "Meine Projekte")
                text.contains("Mis Proyectos") -> underlineSubstring(context, title, "Mis Proyectos")
                text.contains("Mes projets") -> underlineSubstring(context, title, "Mes projets")
                text.contains("私のプロジェクト") -> underlineSubstring(context, title, "私のプロジェクト")
                text.contains("Meus Projetos") -> underlineSubstring(context, title, "Meus Projetos")
                else -> SpannableStringBuilder(text)
            }
        }

        /**
         * Underlines only the first occurrence. For "Open My Projects" with "My Projects", start
         * is 5 and end is 16, covering exactly the phrase. EXCLUSIVE_EXCLUSIVE keeps text later
         * inserted at either edge out of the underline.
         */
        @JvmStatic
        fun underlineSubstring(context: Context, title: Int, textToUnderline: String): SpannableStringBuilder {
            val text = context.getString(title)
            val result =
                SpannableStringBuilder(text).also { builder
                    ->
                    val start = text.indexOf(textToUnderline)
                    // indexOf returns -1 when the phrase is absent, so no span is set and the
                    // plain text is returned.
                    if (start >= 0) {
                        val end = start + textToUnderline.length
                        builder.setSpan(
                            UnderlineSpan(),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            return result
        }
    }
}
