/*
 * Continuation that, when resumed, stores the incoming result, sets the top bit of state and calls
 * AgentService.createImageBatch again with a null first argument and itself.
 */
package app.api;


public final class ImageBatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ImageBatchContinuation(AgentService info, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client2 = info;
    }

    public Object result;
    public final AgentService client2;
    public AgentService client;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.client2.createImageBatch(null, (kotlin.coroutines.Continuation) this);
    }
}
