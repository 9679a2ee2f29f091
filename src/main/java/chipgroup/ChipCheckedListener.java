/*
 * Keeps a chip group's checked-state tracker in step when a chip toggles, then forwards the event
 * to the chip's own listener. The tracker is reached through the chip's internal listener field,
 * which must be a ListenerAdapter wrapping it.
 */
package chipgroup;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.i_2;

import app.listeners.ListenerAdapter;

/**
 * 为了将选中状态维持同步到 ChipGroup.h 中
 *
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip localchip = chip;
        i_2 comMAJORUtil = localchip.f_2;
        if (comMAJORUtil != null) {
            // The cast requires the adapter's target to be the tracker; any other target type
            // throws ClassCastException.
            com.google.android.material.internal.a_2 checkedStateTracker = (com.google.android.material.internal.a_2) ((ListenerAdapter) comMAJORUtil).target;
            // The tracker's d method runs only when the call chosen by isChecked, a on check or e
            // on uncheck, returns true.
            if (isChecked ? checkedStateTracker.a(localchip) : checkedStateTracker.e(localchip, checkedStateTracker.e)) {
                checkedStateTracker.d();
            }
        }
        // The chip's own listener is called after the tracker step, and is called even when no
        // internal listener is set.
        CompoundButton.OnCheckedChangeListener localOnCheckedChangeListener = localchip.e;
        if (localOnCheckedChangeListener != null) {
            localOnCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
