/*
 * Coroutine body that reports an API failure to the history view model. It sets errorState to an
 * error built from the exception's code, status and message. It then assembles a status, code and
 * message log line for the "getTVList" tag. The work runs inline, without suspending, when the
 * lambda is invoked.
 */
package youtube.summary;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.model.State;

import api.http.ApiException;
import app.common.RecCloudUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiException $error;
    public final YoutubeHistoryViewModel viewModel;

    /**
     * Keeps the view model and the exception so that create can rebuild the lambda for each new
     * continuation.
     */
    public ErrorCoroutine(YoutubeHistoryViewModel youtubeHistoryViewModel, ApiException apiException, Continuation continuation) {
        super(2, continuation);
        this.viewModel = youtubeHistoryViewModel;
        this.$error = apiException;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorCoroutine(this.viewModel, this.$error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh copy bound to the given continuation, and that copy runs at once,
        // so this instance is never reused.
        ErrorCoroutine errorCoroutine = (ErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        MutableLiveData mutableLiveData = this.viewModel.errorState;
        ApiException apiException = this.$error;
        int code = apiException.code;
        int status = apiException.status;
        // LiveData.setValue must run on the main thread, so this coroutine has to be dispatched
        // there. The UI state uses getMessage, while the log line below uses the separate
        // errorMessage field.
        mutableLiveData.setValue(State.error(code, status, apiException.getMessage()));
        StringBuilder sb = new StringBuilder("status: ");
        sb.append(apiException.status);
        sb.append(", code: ");
        sb.append(apiException.code);
        sb.append(", message: ");
        String errorMessage = apiException.errorMessage;
        // The builder, which ends with "message: ", the errorMessage and the tag are handed to
        // appendAndLog to finish and emit the line.
        RecCloudUtils.appendAndLog(sb, errorMessage, "getTVList");
        return Unit.INSTANCE;
    }
}
