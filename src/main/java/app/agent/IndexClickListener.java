/*
 * Click listener for a CharacterViewHolder row that passes its position to the holder's retry
 * callback for kind 0, and to its select-missing callback for any other kind.
 */
package app.agent;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int kind;
    public final CharacterViewHolder owner;
    public final int position;

    public IndexClickListener(CharacterViewHolder owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        // The position is fixed when the listener is built and is not read again at click time.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.getRetryClick().invoke(position);
                return;
            case 1:
                owner.getSelectMissingClick().invoke(position);
                return;
            default:
                owner.getSelectMissingClick().invoke(position);
                return;
        }
    }
}
