/*
 * A suspend lambda that reports a finished pending task to a ToolsChatDemoActivity. invoke builds
 * a fresh instance through create and runs it at once. The body never suspends, so it returns Unit
 * directly.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToolsChatInitCoroutine extends SuspendLambda implements Function2 {
    public final ToolsChatDemoActivity activity;

    public ToolsChatInitCoroutine(ToolsChatDemoActivity toolsChatDemoActivity, Continuation completion) {
        // Arity 2 matches Function2: a CoroutineScope receiver plus the completion.
        super(2, completion);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ToolsChatInitCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so anything else throws
        // ClassCastException; create itself ignores it.
        return ((ToolsChatInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the activity is touched.
        ResultKt.throwOnFailure(obj);
        ToolsChatDemoActivity.onPendingTaskFinished(this.activity);
        return Unit.INSTANCE;
    }
}
