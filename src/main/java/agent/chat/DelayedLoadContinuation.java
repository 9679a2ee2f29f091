/*
 * Saved state of a suspended ToolsChatDemoActivity.persistCurrentSessionNow call. Resuming stores
 * the result, sets label's top bit and re-enters that method with 0L and this continuation.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedLoadContinuation extends ContinuationImpl {
    public Object result;
    public final ToolsChatDemoActivity activity;
    public int label;

    public DelayedLoadContinuation(ToolsChatDemoActivity toolsChatDemoActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so the step number in the lower bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        ToolsChatDemoActivity toolsChatDemoActivity = this.activity;
        int companionIndex = ToolsChatDemoActivity.companionIndex;
        return toolsChatDemoActivity.persistCurrentSessionNow(0L, this);
    }
}
