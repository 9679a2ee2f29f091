// The default kind (3 and up) of agent.chat.LayoutChangeDispatcher.onLayoutChange(), moved here
// verbatim: no file of the app constructs LayoutChangeDispatcher with such a kind (only
// SttTemplatePreviewFragment builds it, with kind 1), and widget.AnchorHolder is nowhere in the
// tree. The imports are those of the original file. This file is not compiled and stays out of the
// build.
package agent.chat;

import android.view.View;

import widget.AnchorHolder;

final class LayoutChangeDispatcherUnusedKinds {
    /**
     * The default branch throws ClassCastException unless self.target is an AnchorHolder, and it
     * writes both of the holder's fields from v on every call.
     */
    static void onLayoutChange(LayoutChangeDispatcher self, View v) {
        switch (self.kind) {
            default:
                // The default case stays registered and refreshes the anchor's x position and
                // visible frame on every layout change.
                AnchorHolder anchorHolder = (AnchorHolder) self.target;
                // Throws NullPointerException when target is null, before the view is read, so a
                // null target never gets a half-updated holder.
                anchorHolder.getClass();
                int[] location = new int[2];
                // getLocationOnScreen fills the array with x then y in screen pixels; only x is
                // kept, so a purely vertical move leaves anchorX unchanged.
                v.getLocationOnScreen(location);
                anchorHolder.anchorX = location[0];
                // The frame is written into the holder's existing Rect rather than replacing it.
                v.getWindowVisibleDisplayFrame(anchorHolder.visibleFrame);
                return;
        }
    }
}
