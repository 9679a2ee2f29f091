/*
 * Saves the state of a suspended ChatViewModel.keyword call, which is a String, a List, two ints,
 * the latest result and the label. On resume it passes itself back to keyword through the static
 * entry point.
 */
package agent.chat;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentQueryCoroutine extends ContinuationImpl {
    public String L$0;
    public List L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public AgentQueryCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.keyword(this.viewModel, null, null, this);
    }
}
