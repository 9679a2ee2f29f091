/*
 * Coroutine body that hands a map to ToolsChatDemoActivity.syncExportTasks. create builds a fresh
 * instance for the same activity and stores its first argument as the map. invoke builds that
 * instance and runs its body once, then returns Unit whatever the body returned.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import java.util.Map;

public final class ApplyResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object map;
    public final ToolsChatDemoActivity activity;

    public ApplyResultSuspend(ToolsChatDemoActivity toolsChatDemoActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyResultSuspend applyResultSuspend = new ApplyResultSuspend(this.activity, continuation);
        applyResultSuspend.map = obj;
        return applyResultSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((ApplyResultSuspend) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map map = (Map) this.map;
        // A failure passed in as the resume value is rethrown here, so syncExportTasks never sees
        // the map in that case.
        ResultKt.throwOnFailure(obj);
        this.activity.syncExportTasks(map);
        return Unit.INSTANCE;
    }
}
