/*
 * Supplies the two fragments of the detail pager: position 0 gets a new RealtimeSourceFragment,
 * and every other position gets a RealtimeKeypointsFragment.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class DetailPagerAdapter extends FragmentStateAdapter {
    public DetailPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        return position == 0 ? new RealtimeSourceFragment() : new RealtimeKeypointsFragment();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        // Fixed at two, so positions are only 0 and 1, matching the transcript and summary tabs.
        return 2;
    }
}
