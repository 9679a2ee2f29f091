/*
 * Registers chips with their ChipGroup's checked-state tracker as they join the group and
 * unregisters them when they leave. An added chip gets an id if it has none, is stored in the
 * tracker's map under that id, is recorded if already checked, and gets an internal checked
 * listener bound to the tracker. Removal clears that listener and drops the id from both tracker
 * collections. Non-chip children, or events whose parent is not this group, only reach the second
 * listener.
 */
package chipgroup;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.internal.j_2;

import app.listeners.ListenerAdapter;

/**
 * 为了将选中状态维持同步到 ChipGroup.h 中
 *
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Optional second listener; every add and remove event reaches it after the tracker step,
     * whether or not the child is a chip.
     */
    public ViewGroup.OnHierarchyChangeListener originalListener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View child) {
        ChipGroup localchipGroup = chipGroup;
        if (view == localchipGroup && (child instanceof Chip)) {
            int id = child.getId();
            // Chip 的 id 为-1，需要生成一个id设置进去
            if (id == View.NO_ID) {
                // The tracker map is keyed by id, so without this every new chip would share NO_ID
                // and overwrite the others.
                child.setId(View.generateViewId());
            }
            Chip localchip = (Chip) child;
            // 初始化状态
            com.google.android.material.internal.a_2 tracker = localchipGroup.h;
            // 将每个加入的chip放入map中
            tracker.a.put(localchip.getId(), localchip);
            if (localchip.isChecked()) {
                // chip作为选中状态，加入Set
                tracker.a(localchip);
            }
            // The adapter holds the tracker, so later checked changes on this chip can reach it.
            localchip.setInternalOnCheckedChangeListener(new ListenerAdapter(tracker, 8));
        }
        ViewGroup.OnHierarchyChangeListener localonHierarchyChangeListener = originalListener;
        if (localonHierarchyChangeListener != null) {
            localonHierarchyChangeListener.onChildViewAdded(view, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View child) {
        ChipGroup localchipGroup = this.chipGroup;
        if (view == localchipGroup && (child instanceof Chip)) {
            j_2 localchip = (Chip) child;
            com.google.android.material.internal.a_2 tracker = localchipGroup.h;
            tracker.getClass();
            // The internal listener is cleared first, so the chip stops reporting to the tracker
            // once it has left the group.
            localchip.setInternalOnCheckedChangeListener(null);
            tracker.a.remove(Integer.valueOf(localchip.getId()));
            // The id is dropped from both tracker collections, so a chip that is later re-added
            // starts from its own current state.
            tracker.b.remove(localchip.getId());
        }
        ViewGroup.OnHierarchyChangeListener localonHierarchyChangeListener = originalListener;
        if (localonHierarchyChangeListener != null) {
            localonHierarchyChangeListener.onChildViewRemoved(view, child);
        }
    }
}
