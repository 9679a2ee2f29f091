// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.callback4.ActionDispatcher2, moved out verbatim: a
// component provider `get` that builds a TaskBundle from injected providers (supertype
// app.inject.ResultListener), the type-10 constructor from two kotlin.jvm.internal.k callbacks and
// Options, and the reference holder helpers clearReferences/getTarget over BatchDeleteResult.
// No app file calls these members or builds type 10 (app callers build types 0, 3, 4 and 5).
// Header before the move:
//   class ActionDispatcher2(val type: Int) : ResultListener, DialogChoiceCallback, ResultCallback,
//       UserInfoCallback, CloseCallback {
// Imports removed with the moved code:
//   import app.auth2.AppConfig2
//   import app.component.ComponentContainer
//   import app.config.TaskConfig
//   import app.functions.Callback
//   import app.inject.ResultListener
//   import app.model2.RegisterView
//   import app.model2.TaskBundle
//   import app.params.Options
//   import app.task.ConnectTask
//   import app.task.ViewBinder
package app.callback4

// --- from line 85 ---
    /**
     * Always uses type 10, and both callbacks must be kotlin.jvm.internal.k instances or the casts
     * throw.
     */
    constructor(payload: Any?, first: Callback, second: Callback, options: Options) : this(10) {
        // payload is stored as given, with no type check; only the two callbacks are cast.
        this.payload = payload
        this.owner = first as kotlin.jvm.internal.k
        this.extra = second as kotlin.jvm.internal.k
    }
// --- from line 257 ---
    fun clearReferences() {
        // A field is cleared only if it holds a BatchDeleteResult. Null passes the cast untouched;
        // any other non-null type throws ClassCastException.
        if ((payload as BatchDeleteResult?) != null) {
            payload = null
        }
        // Each field is checked on its own, but a ClassCastException on an earlier field stops the
        // later ones from being cleared.
        if ((owner as BatchDeleteResult?) != null) {
            owner = null
        }
        if ((extra as BatchDeleteResult?) != null) {
            extra = null
        }
    }
// --- from line 271 ---
    override fun get(): Any {
        // Every call builds new AppConfig2 and ActionDispatcher objects, so nothing is shared
        // between returned bundles.
        val appConfig = AppConfig2(22)
        val dispatcher = ActionDispatcher(22)
        // Each provider's get runs once per call. A payload, owner or extra of another type throws
        // ClassCastException before any bundle is built.
        val taskConfig = (payload as RegisterView).get() as TaskConfig
        val connectTask = (owner as ComponentContainer).get() as ConnectTask
        val viewBinder = (extra as EditVoiceAction).get() as ViewBinder
        return TaskBundle(
            appConfig,
            dispatcher,
            taskConfig,
            connectTask,
            viewBinder
        )
    }
// --- from line 514 ---
    /**
     * Prefers extra when it holds a BatchDeleteResult and otherwise falls back to payload. A null
     * payload then throws NullPointerException.
     */
    fun getTarget(): BatchDeleteResult {
        val target = extra as BatchDeleteResult?
        if (target != null) {
            return target
        }
        // A non-null payload that is not a BatchDeleteResult throws ClassCastException here.
        return payload as BatchDeleteResult
    }
