/*
 * Resume state for ChatViewModel.checkCharacterOssExists, keeping a boxed Long in L$0 and a
 * primitive long in J$0. invokeSuspend stores the result, flags the label and calls the method
 * back with this object.
 */
package agent.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorCoroutine extends ContinuationImpl {
    public Long L$0;
    public long J$0;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public CursorCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkCharacterOssExists(null, null, 0L, this);
    }
}
