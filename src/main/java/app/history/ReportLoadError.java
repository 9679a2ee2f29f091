/*
 * Turns an exception into a failed ShareDetailOutcome on SpeechTextViewModel.stateLive inside a
 * coroutine body. The static buildErrorResult maps the view model and exception to a pair of ints,
 * and those two numbers and the exception message are set together as one outcome.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReportLoadError extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextViewModel viewModel;
    public final Exception error;

    public ReportLoadError(SpeechTextViewModel speechTextViewModel, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.viewModel = speechTextViewModel;
        this.error = exception;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportLoadError(this.viewModel, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportLoadError) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeechTextViewModel speechTextViewModel = this.viewModel;
        Exception exception = this.error;
        // The pair holds boxed numbers; each side is read through Number.intValue, so any Number
        // subtype works.
        Pair code_and_desc = SpeechTextViewModel.buildErrorResult(speechTextViewModel, exception);
        int component1 = ((Number) code_and_desc.getFirst()).intValue();
        int component2 = ((Number) code_and_desc.getSecond()).intValue();
        // false marks failure and null leaves the outcome without a payload; a null exception
        // message is passed through as null.
        speechTextViewModel.stateLive.setValue(new ShareDetailOutcome(false, null, component1, component2, exception.getMessage()));
        return Unit.INSTANCE;
    }
}
