/*
 * Kotlin suspend lambda that takes an error message string, logs it at error level under the
 * SessionConfigFetcher tag, and finishes with Unit without ever suspending. invoke builds a fresh
 * copy bound to the message through create, then runs its body at once.
 */
package app.session;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConfigFetchErrorLogger extends SuspendLambda implements Function2 {
    public Object message;

    public ConfigFetchErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so the message held in the field never carries over
        // between invocations.
        ConfigFetchErrorLogger configFetchErrorLogger = new ConfigFetchErrorLogger(2, continuation);
        configFetchErrorLogger.message = obj;
        return configFetchErrorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigFetchErrorLogger configFetchErrorLogger = (ConfigFetchErrorLogger) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        configFetchErrorLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, before anything is logged.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.message;
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + str);
        return Unit.INSTANCE;
    }
}
