/*
 * Continuation that, when resumed, stores the incoming result, sets the top bit of state and calls
 * SensitiveWordsParser.invokeWithContext again with a null first argument and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;

public final class VideoApiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public VideoApiContinuation(SensitiveWordsParser info, Continuation continuation) {
        super(continuation);
        this.client = info;
    }

    public Object result;
    public int state;
    public final SensitiveWordsParser client;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.client.invokeWithContext(null, (kotlin.coroutines.Continuation) this);
    }
}
