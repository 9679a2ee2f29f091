/*
 * Touch handlers that move the compare divider of the preview dialog to the finger's raw screen x
 * position.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ComparePreviewDialog dialog;

    public PreviewTouchListener(ComparePreviewDialog comparePreviewDialog, int kind) {
        this.kind = kind;
        this.dialog = comparePreviewDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Down (0) and move (2) move the handle and consume the event; up (1) and cancel
                // (3) are consumed without moving; any other action returns false.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked == 1) {
                        return true;
                    }
                    if (actionMasked != 2) {
                        return actionMasked == 3;
                    }
                }
                this.dialog.moveCompareHandle(motionEvent.getRawX());
                return true;
            default:
                // Other kinds move the handle only on down and move, and return false for up,
                // cancel and the rest, leaving those events unconsumed.
                if (motionEvent.getActionMasked() != 0 && motionEvent.getActionMasked() != 2) {
                    return false;
                }
                this.dialog.moveCompareHandle(motionEvent.getRawX());
                return true;
        }
    }
}
