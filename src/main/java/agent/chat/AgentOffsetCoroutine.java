/*
 * Keeps the state of a suspended ChatViewModel.checkDuplicateName call: a String, two ints, the
 * latest result and the label. invokeSuspend stores the result and re-enters that method with this
 * object.
 */
package agent.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentOffsetCoroutine extends ContinuationImpl {
    public String L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public AgentOffsetCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkDuplicateName(null, this);
    }
}
