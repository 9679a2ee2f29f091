/*
 * Reports a character row's current binding-adapter position to a callback on click, but only
 * while enabled is true. Both kind branches run identical steps.
 */
package app.agent.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ConditionalPositionClickListener implements View.OnClickListener {
    public final int kind;
    public final boolean enabled;
    public final CharacterViewHolder holder;
    public final Function1 callback;

    public ConditionalPositionClickListener(boolean enabled, CharacterViewHolder holder, Function1 callback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (!enabled) return;

                // The position is read at click time rather than at bind time, so it still holds
                // after items move. NO_POSITION, as for a row being removed or before layout,
                // skips the callback.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    callback.invoke(pos);
                }
                return;

            default:
                if (!enabled) return;

                int pos2 = holder.getBindingAdapterPosition();
                if (pos2 != RecyclerView.NO_POSITION) {
                    callback.invoke(pos2);
                }
        }
    }
}
