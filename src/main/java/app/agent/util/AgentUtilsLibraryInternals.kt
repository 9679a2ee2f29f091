// Members of app.agent.util.AgentUtils moved here verbatim: they are library code that R8 merged
// into the class (RxJava's Callable/undeliverable-error helpers and serializer wrappers, Firebase
// component definitions, the security SDK's token store, an SDK's layout watcher) and the two
// abstract members no subclass implements. No app file calls them, except the app's copies of
// RxJava internals (app/syroza/LazyInitializer.java: fromCallable; app/scheduler/
// SingleThreadScheduler.java: reportUndeliverable). This file stays out of the build.
package app.agent.util

import actions.ActionCallback2
import actions.EditCharacterAction
import agent.AgentStateException
import android.app.Activity
import app.callback4.CarrierLogin
import checks.ObjectHelper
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
import sources.ValueSource
import app.init.InitCallback
import support.Base64Helper
import suppliers.BatchTaskResult
import suppliers.CharacterInfo
import suppliers.ColorSelectListener

    public abstract fun onConfigure(next: CarrierLogin, parser: ActionCallback2)
    public abstract fun resolveRoute(result: String): EditCharacterAction


// ---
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

            // This runs after the key checks, so an already stored token returns early even when
            // no context is given.
            if (context == null) return

            // Encryption or storage failures are swallowed, and the token is simply not saved.
            runCatching {
                val cipher =
                    Encryptor.encrypt(
                        Encryptor.defaultKey(),
                        umid,
                    )
                val valueMap = HashMap<String, String>()
                // The map name matches the first key check and the entry key matches the second,
                // so once stored, later calls return early.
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
                // A null result makes requireNonNull throw with this message, and the catch below
                // passes that on to wrapOrThrow.
                ObjectHelper.requireNonNull(
                    result,
                    "Scheduler Callable result can't be null",
                )
                // A result that is not a ValueSource throws ClassCastException here, which is also
                // routed through wrapOrThrow.
                return result as ValueSource
            } catch (t: Throwable) {
                throw ExceptionHelper.wrapOrThrow(t)
            }
        }


// ---
        @JvmStatic
        fun createAgentComponent(baseUrl: String, token: String): ComponentDefinition {
            val module = ComponentListener(baseUrl, token)
            val builder = ComponentDefinition.builder(ComponentListener::class.java)
            // Both definitions use type 1. The context variant also declares Context as a required
            // dependency.
            builder.type = 1
            // The module is built once above, so this definition always supplies that same
            // instance.
            builder.factory = InstanceFactory(module, 24)
            return builder.buildDefinition()
        }

        @JvmStatic
        fun createAgentContextComponent(token: String, callback: InitCallback): ComponentDefinition {
            val builder = ComponentDefinition.builder(ComponentListener::class.java)
            builder.type = 1
            // The container must supply a Context before this component can be created.
            builder.addDependency(Dependency.required(Context::class.java))
            // Unlike the definition above, no instance is built in advance; ContextFactory
            // receives the token and callback.
            builder.factory = ContextFactory(0, token, callback)
            return builder.buildDefinition()
        }


// ---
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
                // The original error is kept as the cause, so its own stack trace is not lost.
                proxy = AgentStateException(
                    "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $proxy",
                    proxy,
                )
            }
            // The trace is printed before dispatch, so it appears even if the handler ends the
            // process.
            proxy.printStackTrace()

            val carrier = Thread.currentThread()
            // The error goes to the current thread's handler rather than being thrown to the
            // caller.
            carrier.uncaughtExceptionHandler.uncaughtException(carrier, proxy)
        }

        @JvmStatic
        fun attachLayoutListener(activity: Activity) {
            // Two activities with equal hash codes would share a single watcher.
            val key = activity.hashCode()

            // listeners is null when the guard is disabled or the lookup failed; the !! on the
            // next use then throws NullPointerException.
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

            // The guard is checked again after the lookup, so a watcher may be created and stored
            // even when attaching is then skipped.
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

                    // start runs only once the listener is registered on a live observer.
                    component.start()
                } catch (e: Throwable) {
                    SafeCallGuard.handleError(e, component)
                }
            } catch (e: Throwable) {
                // This outer catch covers failures of the per-component guard check as well.
                SafeCallGuard.handleError(e, LayoutWatcher::class.java)
            }
        }

        @JvmStatic
        fun detachLayoutListener(activity: Activity) {
            // Detach uses the same hashCode key as attach, so it finds the watcher created there.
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
                    // The component itself is removed, which is the same object attach registered.
                    viewTreeObserver.removeOnGlobalLayoutListener(component)
                } catch (e: Throwable) {
                    SafeCallGuard.handleError(e, component)
                }
            } catch (e: Throwable) {
                SafeCallGuard.handleError(e, LayoutWatcher::class.java)
            }
        }

