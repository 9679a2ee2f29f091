/*
 * Keeps the suspended state of PpioAgent.getAudioCategories. On resume it stores the incoming
 * result, sets the top bit of label and calls that method again, passing itself as the
 * continuation.
 */
package agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Object result;
    public final PpioAgent ppioAgent;
    public int label;

    public ResumableCall(PpioAgent ppioAgent, ContinuationImpl continuation) {
        super(continuation);
        this.ppioAgent = ppioAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.ppioAgent.getAudioCategories(this);
    }
}
