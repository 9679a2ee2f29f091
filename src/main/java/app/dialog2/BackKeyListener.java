package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key code 4 is the back key and action 1 is its release, so only a back-key release is consumed.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the release of the back key
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Every other key or action returns false and falls through to default handling.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        return true;
    }
}
