package app.agent.util

import actions.ActionCallback2
import actions.EditCharacterAction
import agent.AgentSessionInfo
import agent.AgentStateException
import agent.GenerationDefaults
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.callback4.CarrierLogin
import checks.ObjectHelper
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import components.ComponentListener
import components.ContextFactory
import crypto.Encryptor
import errors.ExceptionHelper
import factories.InstanceFactory
import failures.AIVideoCallback
import failures.CancelledException
import failures.DisposedException
import crashguard.SafeCallGuard
import java.io.Serializable
import java.util.concurrent.Callable
import layout.LayoutWatcher
import parsing.JsonParser
import registry.ComponentDefinition
import registry.Dependency
import reporting.ErrorReporter
import settings.PrefsLocator
import sources.ValueSource
import app.init.InitCallback
import support.Base64Helper
import suppliers.BatchTaskResult
import suppliers.CharacterInfo
import suppliers.ColorSelectListener

/**
 * Holds shared helpers for the agent screens. Most of the logic lives in the companion.
 */
abstract class AgentUtils {

    public abstract fun onConfigure(next: CarrierLogin, parser: ActionCallback2)
    public abstract fun resolveRoute(result: String): EditCharacterAction

    public companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var useBasicRatios: Boolean = true

        /**
         * Synchronized so two callers cannot both pass the checks and write the token twice.
         */
        @JvmStatic
        @Synchronized
        fun saveUmidToken(context: Context?, umid: String) {
            // Either key being present means a token was already stored, so the first saved value
            // is kept.
            if (JsonParser.hasKey("xxxwww_v2")) return
            if (JsonParser.hasKey("umidtk")) return

            if (context == null) return

            // Encryption or storage failures are swallowed, and the token is simply not saved.
            runCatching {
                val cipher =
                    Encryptor.encrypt(
                        Encryptor.defaultKey(),
                        umid,
                    )
                val valueMap = HashMap<String, String>()
                valueMap["umidtk"] = cipher
                ErrorReporter.putMap(
                    context,
                    "xxxwww_v2",
                    valueMap,
                )
            }
        }

        /**
         * A null result is rejected and any failure is rethrown through ExceptionHelper, so
         * callers never receive null.
         */
        @JvmStatic
        fun fromCallable(callable: Callable<*>): ValueSource {
            try {
                val result = callable.call()
                ObjectHelper.requireNonNull(
                    result,
                    "Scheduler Callable result can't be null",
                )
                return result as ValueSource
            } catch (t: Throwable) {
                throw ExceptionHelper.wrapOrThrow(t)
            }
        }

        @JvmStatic
        fun createAgentComponent(baseUrl: String, token: String): ComponentDefinition {
            val module = ComponentListener(baseUrl, token)
            val builder = ComponentDefinition.builder(ComponentListener::class.java)
            // Both definitions use type 1. The context variant also declares Context as a required
            // dependency.
            builder.type = 1
            builder.factory = InstanceFactory(module, 24)
            return builder.buildDefinition()
        }

        @JvmStatic
        fun createAgentContextComponent(token: String, callback: InitCallback): ComponentDefinition {
            val builder = ComponentDefinition.builder(ComponentListener::class.java)
            builder.type = 1
            builder.addDependency(Dependency.required(Context::class.java))
            builder.factory = ContextFactory(0, token, callback)
            return builder.buildDefinition()
        }

        @JvmStatic
        fun getAgentBaseUrl(): String {
            // Picks one of four hosts from the debug flag and the mainland distribution.
            return if (AppConfig.meta().isDebug()) {
                if (AppConfig.distribution().isMainland()) "https://dev-cn.support.example/base/support"
                else "https://dev-intl.support.example/base/support"
            } else {
                if (AppConfig.distribution().isMainland()) "https://cn.support.example/base/support"
                else "https://intl.support.example/base/support"
            }
        }

        @JvmStatic
        fun <T> createFlowableByStrategy(
            strategy: LazyThreadSafetyMode,
            initialized: () -> T,
        ): Lazy<T> {
            return lazy(strategy, initialized)
        }

        @JvmStatic
        fun <T> wrapInitializer(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /**
         * Builds generation defaults from the stored preferences. Every field that is missing or
         * not allowed falls back to a scene-specific default.
         */
        @JvmStatic
        fun buildVideoConfig(scene: AgentSessionInfo): GenerationDefaults {
            // Advanced mode takes the per-scene duration and resolution from the scene. Basic mode
            // uses fixed values, 5S and 480P.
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
            val prefs = PrefsLocator.getStore()
            val targetStyle =
                prefs
                    .getString2("agent_video_config_default_style", fallback.style)
                    .trim()
                    .takeIf { req -> req.isNotBlank() }
            // 先按名称精确匹配，否则按各语言关键字映射到风格列表下标
            val style =
                targetStyle?.let { s ->
                        val styles = styleNames()
                        // An exact match against the localized names is tried first, ignoring
                        // case, so a stored name in the current language needs no keyword rules.
                        styles.firstOrNull { k ->
                            k.equals(s, ignoreCase = true)
                        }
                            ?: s.lowercase()
                                .let { stylesClean ->
                                    when {
                                        // The branches are checked in order, so text matching
                                        // several keyword groups resolves to the earliest one. A
                                        // list shorter than the index gives null, which becomes
                                        // the fallback.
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
            val durationPref =
                prefs
                    .getString2("agent_video_config_default_duration", fallback.duration)
                    .trim()
            // Only the three known ranges are accepted. Any other stored text reverts to the
            // fallback.
            val duration =
                when (durationPref) {
                    "<=1min", "1~2min", "2~3min" -> durationPref.trim()
                    else -> fallback.duration
                }
            val prefScenes =
                prefs
                    .getString2(
                        "agent_video_config_default_each_scenes_duration",
                        fallback.eachScenesDuration,
                    )
                    .takeIf { cfg -> cfg.isNotBlank() }
                    ?.let { cfg ->
                        when {
                            // "15" is tested before "5" because "15" also contains "5". A stored
                            // "15S" would otherwise become "5S".
                            cfg.contains("15") -> "15S"
                            cfg.contains("10") -> "10S"
                            cfg.contains("5") -> "5S"
                            else -> fallback.eachScenesDuration
                        }
                    }
                    ?: fallback.eachScenesDuration

            // The result is kept only if the scene supports it. For example, supported durations
            // of 5 and 10 give {"5S", "10S"}, so "15S" falls back.
            val eachScenesDuration =
                prefScenes
                    .takeIf { value ->
                        value in scene
                            .supportedDurations()
                            .map { config -> "${(config as Number).toInt()}S" }
                            .toSet()
                    }
                    ?: fallback.eachScenesDuration
            // The full-width colon and spaces are normalised first, so "9 ： 16" becomes "9:16".
            // Advanced mode rejects 4:3 and 3:4.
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
            // Upper-casing means a stored "720p" compares equal to "720P".
            val resolution =
                prefs.getString2("agent_video_config_default_resolution", fallback.resolution)
                    .trim()
                    .uppercase()
                    .replace(" ", "")
                    .takeIf { value -> value in scene.supportedResolutions() } ?: fallback.resolution
            return GenerationDefaults(
                style,
                duration,
                eachScenesDuration,
                ratio,
                resolution,
            )
        }

        @JvmStatic
        fun toSerialized(emitter: BatchTaskResult): BatchTaskResult {
            // Types already in the wrapper forms are returned as they are. Serializable values get
            // the CharacterInfo wrapper and everything else gets ColorSelectListener.
            return when (emitter) {
                is ColorSelectListener -> emitter
                is CharacterInfo -> emitter
                is Serializable ->
                    CharacterInfo(emitter)
                else ->
                    ColorSelectListener(emitter)
            }
        }

        @JvmStatic
        fun reportUndeliverable(t: Throwable?) {
            // A null throwable is replaced by an NPE, so the handler always receives something.
            var proxy: Throwable = t ?: NullPointerException(
                "onError called with null. Null values are generally not allowed in 2.x operators and sources."
            )
            // The listed types and substituted nulls are passed on as they are. Any other error is
            // wrapped so its message explains why it went undelivered.
            if (t != null &&
                proxy !is AIVideoCallback &&
                proxy !is CancelledException &&
                proxy !is IllegalStateException &&
                proxy !is NullPointerException &&
                proxy !is IllegalArgumentException &&
                proxy !is DisposedException
            ) {
                proxy = AgentStateException(
                    "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $proxy",
                    proxy,
                )
            }
            proxy.printStackTrace()

            val carrier = Thread.currentThread()
            // The error goes to the current thread's handler rather than being thrown to the
            // caller.
            carrier.uncaughtExceptionHandler.uncaughtException(carrier, proxy)
        }

        @JvmStatic
        fun attachLayoutListener(activity: Activity) {
            val key = activity.hashCode()

            val listeners =
                if (SafeCallGuard.isDisabled(LayoutWatcher::class.java)) null
                else
                    try {
                        LayoutWatcher.listeners
                    } catch (e: Throwable) {
                        SafeCallGuard.handleError(e, LayoutWatcher::class.java)
                        null
                    }

            // One watcher is kept per activity, keyed by hashCode, and is created on first attach.
            var target = listeners!![key] as LayoutWatcher?
            if (target == null) {
                target = LayoutWatcher(activity)
                listeners[key] = target
            }
            val component: LayoutWatcher = target

            if (SafeCallGuard.isDisabled(LayoutWatcher::class.java)) return
            try {
                if (SafeCallGuard.isDisabled(component)) return
                try {
                    // getAndSet makes attaching idempotent, so a second call never registers the
                    // listener twice.
                    if (component.attached.getAndSet(true)) return

                    val rootView =
                        Base64Helper.findRootView(component.activityRef.get() as Activity?)

                    // The attached flag stays true when no root view is found or the observer is
                    // dead.
                    if (rootView == null) return
                    val viewTreeObserver = rootView.viewTreeObserver
                    if (!viewTreeObserver.isAlive) return

                    viewTreeObserver.addOnGlobalLayoutListener(component)

                    component.start()
                } catch (e: Throwable) {
                    SafeCallGuard.handleError(e, component)
                }
            } catch (e: Throwable) {
                SafeCallGuard.handleError(e, LayoutWatcher::class.java)
            }
        }

        @JvmStatic
        fun detachLayoutListener(activity: Activity) {
            val key = activity.hashCode()

            val listeners =
                if (SafeCallGuard.isDisabled(LayoutWatcher::class.java)) null
                else
                    try {
                        LayoutWatcher.listeners
                    } catch (e: Throwable) {
                        SafeCallGuard.handleError(e, LayoutWatcher::class.java)
                        null
                    }

            // If no watcher is registered for this activity, there is nothing to detach.
            val component = listeners!!.remove(key) as LayoutWatcher? ?: return

            if (SafeCallGuard.isDisabled(LayoutWatcher::class.java)) return
            try {
                if (SafeCallGuard.isDisabled(component)) return
                try {
                    // Only a watcher that was marked attached gets unregistered. The flag is
                    // cleared before the view lookup.
                    if (!component.attached.getAndSet(false)) return
                    val rootView = Base64Helper.findRootView(
                        component.activityRef.get() as Activity?,
                    ) ?: return
                    val viewTreeObserver = rootView.viewTreeObserver
                    if (!viewTreeObserver.isAlive) return
                    viewTreeObserver.removeOnGlobalLayoutListener(component)
                } catch (e: Throwable) {
                    SafeCallGuard.handleError(e, component)
                }
            } catch (e: Throwable) {
                SafeCallGuard.handleError(e, LayoutWatcher::class.java)
            }
        }

        @JvmStatic
        fun styleNames(): List<String> {
            // Needs the application context to be set. The order here defines the indices used by
            // the keyword mapping in buildVideoConfig.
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

        @JvmStatic
        fun underlineProjectsTitle(context: Context, title: Int): SpannableStringBuilder {
            val text = context.getString(title)
            return when {
                // Only these six localized phrases are recognised. Other text is returned without
                // any underline.
                text.contains("My Projects") -> underlineSubstring(context, title, "My Projects")
                text.contains("Meine Projekte") -> underlineSubstring(context, title, "Meine Projekte")
                text.contains("Mis Proyectos") -> underlineSubstring(context, title, "Mis Proyectos")
                text.contains("Mes projets") -> underlineSubstring(context, title, "Mes projets")
                text.contains("私のプロジェクト") -> underlineSubstring(context, title, "私のプロジェクト")
                text.contains("Meus Projetos") -> underlineSubstring(context, title, "Meus Projetos")
                else -> SpannableStringBuilder(text)
            }
        }

        @JvmStatic
        fun underlineSubstring(context: Context, title: Int, textToUnderline: String): SpannableStringBuilder {
            val text = context.getString(title)
            val result =
                SpannableStringBuilder(text).also { builder
                    ->
                    val start = text.indexOf(textToUnderline)
                    // When the phrase is absent, the text is returned without a span. Only the
                    // first occurrence is underlined.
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
