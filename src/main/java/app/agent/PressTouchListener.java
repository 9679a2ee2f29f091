/*
 * Touch listener for ItemClickHandler views: on ACTION_DOWN (masked action 0) it returns the
 * Boolean from the handler's host function, and otherwise it returns false, for both kinds.
 */
package app.agent;

import android.view.MotionEvent;
import android.view.View;

public final class PressTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ItemClickHandler owner;

    public PressTouchListener(ItemClickHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                // Returning true on the down event claims the rest of the gesture for this view.
                return event.getActionMasked() == 0 ? ((Boolean) owner.getHost().invoke()).booleanValue() : false;
            default:
                return event.getActionMasked() == 0 ? ((Boolean) owner.getHost().invoke()).booleanValue() : false;
        }
    }
}
