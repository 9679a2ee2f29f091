/*
 * Suspended state for ToolsChatDemoActivity.refreshHistoryRecords. Resuming records the result,
 * sets label's top bit and re-enters that static method with the activity, null and this
 * continuation.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToolsChatResumeCall extends ContinuationImpl {
    public String reference;
    public Object result;
    public int label;
    public final ToolsChatDemoActivity activity;

    public ToolsChatResumeCall(ToolsChatDemoActivity toolsChatDemoActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the top bit leaves the step number in the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return ToolsChatDemoActivity.refreshHistoryRecords(this.activity, null, this);
    }
}
