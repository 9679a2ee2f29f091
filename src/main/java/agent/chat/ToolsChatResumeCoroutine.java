/*
 * Coroutine body that calls ToolsChatDemoActivity.resumePendingTasks on its activity once and
 * finishes with Unit. create ignores its first argument and binds the same activity to the new
 * continuation, so each launch builds a fresh instance.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ToolsChatResumeCoroutine extends SuspendLambda implements Function2 {
    public final ToolsChatDemoActivity activity;

    public ToolsChatResumeCoroutine(ToolsChatDemoActivity toolsChatDemoActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToolsChatResumeCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ToolsChatResumeCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown first, so resumePendingTasks runs only when the start
        // succeeded.
        ResultKt.throwOnFailure(obj);
        ToolsChatDemoActivity.resumePendingTasks(this.activity);
        return Unit.INSTANCE;
    }
}
