/*
 * Click handler for AI video message items that forwards the tapped item's identifiers to one of
 * the message adapter's callbacks. The kind given at construction chooses the route. For kind 1,
 * the item's state at click time chooses the callback, so the same listener acts differently once
 * the state changes.
 */
package ralmevex;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AiVideoMessageAdapter adapter;
    public final GenerationItem item;

    public ActionClickListener(AiVideoMessageAdapter aiVideoMessageAdapter, GenerationItem generationItem, int i) {
        this.kind = i;
        this.adapter = aiVideoMessageAdapter;
        this.item = generationItem;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                GenerationItem item = this.item;
                this.adapter.onReferencePreview.invoke(item.taskId, item.conversationId);
                return;
            case 1:
                GenerationItem item2 = this.item;
                MessageState messageState = item2.state;
                // Routing uses enum ordinals: 4 goes to onUserAction, 7 to onRegenerate, 8 to
                // onGenerationAction and 9 to onVideoPlay, and any other state ignores the click.
                // Reordering the MessageState constants silently changes this mapping.
                int ordinal = messageState.ordinal();
                String str = item2.messageId;
                if (ordinal != 4) {
                    if (ordinal != 7) {
                        if (ordinal != 8) {
                            if (ordinal == 9) {
                                this.adapter.onVideoPlay.invoke(str);
                                return;
                            }
                            return;
                        }
                        this.adapter.onGenerationAction.invoke(str);
                        return;
                    }
                    this.adapter.onRegenerate.invoke(str);
                    return;
                }
                this.adapter.onUserAction.invoke(str);
                return;
            // Any kind other than 0 or 1 regenerates the item by its message id.
            default:
                GenerationItem item3 = this.item;
                this.adapter.onRegenerate.invoke(item3.messageId);
                return;
        }
    }

    /**
     * Shortcut constructor that always builds the state-dependent kind 1 listener.
     */
    public ActionClickListener(GenerationItem generationItem, AiVideoMessageAdapter aiVideoMessageAdapter) {
        this.kind = 1;
        this.item = generationItem;
        this.adapter = aiVideoMessageAdapter;
    }
}
