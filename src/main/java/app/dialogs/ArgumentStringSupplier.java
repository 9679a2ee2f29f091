/*
 * Reads a string argument of ConversationDialogFragment on demand: index 0 returns task_id and any
 * other index conversation_id. A missing arguments bundle and a missing key both give an empty
 * string, so callers never receive null.
 */
package app.dialogs;

import android.os.BaseBundle;

public final class ArgumentStringSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final ConversationDialogFragment owner;

    public ArgumentStringSupplier(ConversationDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ConversationDialogFragment conversationDialogFragment = this.owner;
        // This is the shared fallback for both branches when the bundle or the key is absent.
        String string = "";
        switch (this.index) {
            case 0:
                BaseBundle bundle = conversationDialogFragment.getArguments();
                if (bundle != null) {
                    String taskId = bundle.getString("task_id");
                    if (taskId != null) {
                        return taskId;
                    }
                }
                return string;
            default:
                BaseBundle bundle2 = conversationDialogFragment.getArguments();
                if (bundle2 != null) {
                    String conversationId = bundle2.getString("conversation_id");
                    if (conversationId != null) {
                        return conversationId;
                    }
                }
                return string;
        }
    }
}
