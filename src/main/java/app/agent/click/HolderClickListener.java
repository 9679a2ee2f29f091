/*
 * Sends a click on a character row to one of two callbacks, each given the row's current
 * binding-adapter position.
 */
package app.agent.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class HolderClickListener implements View.OnClickListener {
    public final CharacterViewHolder holder;
    public final boolean enabledSingle;
    public final boolean enabledMulti;
    public final Function1 singleCallback;
    public final boolean enabledAlt;
    public final boolean altEnabled;
    public final Function1 altCallback;

    public HolderClickListener(CharacterViewHolder holder, boolean enabledSingle, boolean enabledMulti, Function1 singleCallback, boolean enabledAlt, boolean altEnabled, Function1 altCallback) {
        this.holder = holder;
        this.enabledSingle = enabledSingle;
        this.enabledMulti = enabledMulti;
        this.singleCallback = singleCallback;
        this.enabledAlt = enabledAlt;
        this.altEnabled = altEnabled;
        this.altCallback = altCallback;
    }

    @Override
    public final void onClick(View v) {
        int pos = holder.getBindingAdapterPosition();
        // NO_POSITION is checked before any flag, so neither callback ever receives an invalid
        // index.
        if (pos == RecyclerView.NO_POSITION) return;
        // singleCallback runs only when enabledSingle and enabledMulti are both true. Otherwise
        // altCallback runs only if enabledAlt and altEnabled are both true, and the click does
        // nothing if neither pair is fully set. Example: single true, multi false and both alt
        // flags true calls altCallback(pos).
        if (!enabledSingle || !enabledMulti) {
            if (enabledAlt && altEnabled) altCallback.invoke(pos);
            return;
        }
        singleCallback.invoke(pos);
    }
}
