/*
 * Coroutine body that closes the captured RealTimeSTTActivity, written in the two-argument suspend
 * lambda form that takes a scope and a continuation. Each launch goes through create, which wraps
 * the same activity in a new instance, and invoke then runs that instance straight away with Unit.
 */
package app.observers;

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class FinishActivityCoroutine extends SuspendLambda implements Function2 {

    public final RealTimeSTTActivity activity;

    public FinishActivityCoroutine(RealTimeSTTActivity realTimeSTTActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = realTimeSTTActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FinishActivityCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here; otherwise the activity is finished and Unit
        // returned, with no suspension point in between.
        ResultKt.throwOnFailure(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
