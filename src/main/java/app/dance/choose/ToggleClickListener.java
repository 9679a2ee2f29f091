/*
 * Forwards clicks to the crop fragment's ratio tab update, passing true for type 0 and false for
 * every other type.
 */
package app.dance.choose;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final CropFragment fragment;

    public ToggleClickListener(CropFragment cropFragment, int type) {
        this.type = type;
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The third argument is always 2, so only the boolean differs between the two
                // branches.
                CropFragment.updateRatioTabs(this.fragment, true, 2);
                break;
            default:
                CropFragment.updateRatioTabs(this.fragment, false, 2);
                break;
        }
    }
}
