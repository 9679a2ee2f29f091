/*
 * Suspended state for AgentMaterialViewModel.createCharacterAsset. On resume it saves the result,
 * sets label's top bit and calls that method again with four null arguments and this continuation.
 */
package agent.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StyleLoadContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final AgentMaterialViewModel viewModel;

    public StyleLoadContinuation(AgentMaterialViewModel agentMaterialViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = agentMaterialViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.createCharacterAsset(null, null, null, null, this);
    }
}
