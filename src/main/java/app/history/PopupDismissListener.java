/*
 * Dismiss handler for a history item's popup that resets the owning fragment's adapter. It clears
 * the more-button highlight, sets the selected position to the stored one and redraws every row.
 * The mode picks the type the BaseLazyFragment is cast to: 0 for RealtimeSttFragment, 1 for
 * SpeechTextHistoryFragment, and anything else for TextSpeechHistoryListFragment.
 */
package app.history;

import android.widget.PopupWindow;

import app.adapter.SpeechTextHistoryAdapter;
import app.adapter.SttHistoryAdapter;
import app.adapter.TextSpeechHistoryAdapter;

import com.melvovan.reccloud.base.BaseLazyFragment;
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;
    public final BaseLazyFragment fragment;
    public final int position;

    public PopupDismissListener(BaseLazyFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onDismiss() {
        // The mode must match the fragment's real class; otherwise the cast throws
        // ClassCastException when the popup is dismissed.
        switch (this.mode) {
            case 0: {
                SttHistoryAdapter adapter = ((RealtimeSttFragment) this.fragment).getAdapter();
                // Nothing happens if the fragment has no adapter yet.
                if (adapter != null) {
                    adapter.setMoreSelected(false);
                    adapter.setSelectedPosition(this.position);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                SpeechTextHistoryAdapter adapter = ((SpeechTextHistoryFragment) this.fragment).getAdapter();
                if (adapter != null) {
                    adapter.setMoreSelected(false);
                    adapter.setSelectedPosition(this.position);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                TextSpeechHistoryAdapter adapter = ((TextSpeechHistoryListFragment) this.fragment).getAdapter();
                if (adapter != null) {
                    adapter.setShowMoreHighlight(false);
                    adapter.setExpandedPosition(this.position);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
