/*
 * A suspend lambda that passes a boolean to a ToolsChatDemoActivity and then refreshes its send
 * button. invoke unboxes the argument, builds a new instance through create, and runs its body
 * straight away. The body never suspends.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * active carries the boolean that create received, so invokeSuspend can read it after the lambda is
 * rebuilt.
 */
public final class ToolsChatStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean active;
    public final ToolsChatDemoActivity activity;

    public ToolsChatStateCoroutine(ToolsChatDemoActivity toolsChatDemoActivity, Continuation completion) {
        super(2, completion);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ToolsChatStateCoroutine toolsChatStateCoroutine = new ToolsChatStateCoroutine(this.activity, completion);
        // Unboxing here means a null argument throws NullPointerException and a non-Boolean one
        // throws ClassCastException.
        toolsChatStateCoroutine.active = ((Boolean) obj).booleanValue();
        return toolsChatStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // Each call gets its own instance and completion, so separate calls never share the active
        // field.
        return ((ToolsChatStateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean active = this.active;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ToolsChatDemoActivity toolsChatDemoActivity = this.activity;
        toolsChatDemoActivity.setChatActive(active);
        // The refresh comes after setChatActive, so it runs once the new value has been handed
        // over; for example, true is passed first and the button is updated next.
        toolsChatDemoActivity.refreshSendButton();
        return Unit.INSTANCE;
    }
}
