/*
 * Forwards a character row's current binding-adapter position to a callback on click, with no
 * enabled check. All three kind branches run identical steps.
 */
package app.agent.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final CharacterViewHolder holder;
    public final Function1 callback;

    public PositionClickListener(CharacterViewHolder characterViewHolder, Function1 callback, int kind) {
        this.kind = kind;
        this.holder = characterViewHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The position is read at click time so it reflects inserts and moves since
                // binding. NO_POSITION means the holder has no valid position, and the click is
                // dropped.
                int adapterPosition = holder.getBindingAdapterPosition();

                if (adapterPosition != RecyclerView.NO_POSITION) {
                    callback.invoke(adapterPosition);
                }
                return;
            }

            case 1: {
                int copyPos = holder.getBindingAdapterPosition();

                if (copyPos != RecyclerView.NO_POSITION) {
                    callback.invoke(copyPos);
                }
                return;
            }

            default: {
                int pos = holder.getBindingAdapterPosition();

                if (pos != RecyclerView.NO_POSITION) {
                    callback.invoke(pos);
                }
            }
        }
    }
}
