/*
 * Returning true for back-key events stops the system from dismissing a dialog on back; every
 * other key is left unhandled.
 */
package app.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    // Consumes the back key (key code 4)
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4;
    }
}
