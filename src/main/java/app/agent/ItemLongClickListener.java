/*
 * Long-click listener for script block rows that hands the holder to the ItemClickHandler's focus
 * listener. Kind 0 expects an AdvanceScriptBlockHolder and any other kind expects a
 * ScriptBlockHolder, and the cast fails for the wrong type.
 */
package app.agent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final ItemClickHandler owner;

    public ItemLongClickListener(RecyclerView.ViewHolder holder, ItemClickHandler owner, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                {
                    RecyclerView.ViewHolder viewHolder = (AdvanceScriptBlockHolder) this.holder;
                    boolean handled;
                    // -1 is RecyclerView.NO_POSITION: a holder that is no longer bound to an
                    // adapter position leaves the long click unconsumed, and the focus listener is
                    // not called.
                    if (viewHolder.getBindingAdapterPosition() == -1) {
                        handled = false;
                    } else {
                        owner.getFocusListener().invoke(viewHolder);
                        handled = true;
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return handled;
                }
            default:
                {
                    RecyclerView.ViewHolder viewHolder = (ScriptBlockHolder) this.holder;
                    boolean handled;
                    if (viewHolder.getBindingAdapterPosition() == -1) {
                        handled = false;
                    } else {
                        owner.getFocusListener().invoke(viewHolder);
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
