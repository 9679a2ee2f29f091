/*
 * Forwards a click on a history record row to one of the owner's callbacks, passing the record.
 * Kind 0 uses the click callback, kind 1 the edit callback, and any other kind the delete
 * callback.
 */
package app.agent.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final StoryboardCallbacks owner;
    public final HistoryRecordItem item;

    public ItemClickListener(
            StoryboardCallbacks storyboardCallbacks, HistoryRecordItem historyItem, int kind) {
        this.kind = kind;
        this.owner = storyboardCallbacks;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                owner.getOnClick().invoke(item);
            }
            case 1 -> {
                owner.getOnEdit().invoke(item);
            }
            // Every kind other than 0 and 1 deletes, so an unexpected kind triggers deletion
            // instead of being ignored.
            default -> {
                owner.getOnDelete().invoke(item);
            }
        }
    }
}
