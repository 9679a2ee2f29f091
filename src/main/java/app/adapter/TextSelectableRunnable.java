/*
 * Deferred task that turns on text selection for an AI message row's message text when run.
 */
package app.adapter;

public final class TextSelectableRunnable implements Runnable {
    public final int caseId;
    public final AiMessageViewHolder holder;

    public TextSelectableRunnable(AiMessageViewHolder aiMessageViewHolder, int caseId) {
        this.caseId = caseId;
        this.holder = aiMessageViewHolder;
    }

    @Override
    public final void run() {
        // Every caseId, including 0, takes the same branch, so the stored id never changes the
        // result.
        switch (this.caseId) {
            case 0:
            default:
                this.holder.binding.tvMessage.setTextIsSelectable(true);
                return;
        }
    }
}
