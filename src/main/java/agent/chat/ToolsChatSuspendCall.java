/*
 * Suspended state for ToolsChatDemoActivity.prepareSelectedMaterial, keeping reference, request,
 * result and label across the pause. Resuming stores the result, sets label's top bit and calls
 * that method with the activity, two nulls and itself.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import app.agent.MaterialItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToolsChatSuspendCall extends ContinuationImpl {
    public String reference;
    public MaterialItem request;
    public Object result;
    public int label;
    public final ToolsChatDemoActivity activity;

    public ToolsChatSuspendCall(ToolsChatDemoActivity toolsChatDemoActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = toolsChatDemoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ToolsChatDemoActivity.prepareSelectedMaterial(this.activity, null, null, this);
    }
}
