/*
 * Runs the click handler of one ProtocolItem held by a login activity, finishing the activity
 * first when the item asks for it. Mode 0 reads the item at position from CmccLoginActivity.Y and
 * passes P to the handler. Any other mode reads from ShanYanOneKeyActivity.q and passes h.
 */
package ui;

import android.app.Activity;
import android.view.View;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import protocol.ProtocolClickHandler;

public final class ItemClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final int position;

    /**
     * The second argument is the position and the third is the mode.
     */
    public ItemClickListener(Activity activity, int i, int i2) {
        this.mode = i2;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                CmccLoginActivity cmccLoginActivity = (CmccLoginActivity) this.activity;
                // finish() only requests closing, so clickHandler still runs afterwards; it must
                // be non-null or a NullPointerException escapes.
                if (((ProtocolItem) cmccLoginActivity.Y.get(this.position)).finishOnClick) {
                    cmccLoginActivity.finish();
                }
                ProtocolClickHandler protocolClickHandler = ((ProtocolItem) cmccLoginActivity.Y.get(this.position)).clickHandler;
                ((ProtocolItem) cmccLoginActivity.Y.get(this.position)).clickHandler.onItemClick(cmccLoginActivity.P, view);
                return;
            default:
                ShanYanOneKeyActivity shanYanOneKeyActivity = (ShanYanOneKeyActivity) this.activity;
                // Any mode other than 0 needs a ShanYanOneKeyActivity, or the cast throws
                // ClassCastException.
                if (((ProtocolItem) shanYanOneKeyActivity.q.get(this.position)).finishOnClick) {
                    shanYanOneKeyActivity.finish();
                }
                ProtocolClickHandler protocolClickHandler2 = ((ProtocolItem) shanYanOneKeyActivity.q.get(this.position)).clickHandler;
                ((ProtocolItem) shanYanOneKeyActivity.q.get(this.position)).clickHandler.onItemClick(shanYanOneKeyActivity.h, view);
                return;
        }
    }
}
