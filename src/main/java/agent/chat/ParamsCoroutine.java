/*
 * Resume state for ChatViewModel.imageFlag, keeping one LinkedHashMap across suspensions along
 * with the result and label. invokeSuspend stores the result, flags the label and calls imageFlag
 * back with this object.
 */
package agent.chat;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsCoroutine extends ContinuationImpl {
    public LinkedHashMap L$0;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public ParamsCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.imageFlag(null, this);
    }
}
