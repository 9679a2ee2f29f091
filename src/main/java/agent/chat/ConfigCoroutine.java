/*
 * Resume state for ChatViewModel.loadMaterialLibrary, holding one a_2 value, one int, the latest
 * result and the label. invokeSuspend saves the result, flags the label and re-enters the static
 * loadMaterialLibrary with this object.
 */
package agent.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wl.a_2;

public final class ConfigCoroutine extends ContinuationImpl {
    public a_2 L$0;
    public int I$0;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public ConfigCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.loadMaterialLibrary(this.viewModel, this);
    }
}
