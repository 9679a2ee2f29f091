/*
 * Coroutine body that runs one Function0 action and completes with Unit. create ignores its first
 * argument and wraps the same action with the new continuation. invoke builds that instance and
 * returns whatever its body returns.
 */
package agent.chat;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class InvokeActionCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public InvokeActionCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeActionCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvokeActionCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown, so the action does not run.
        ResultKt.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
