/*
 * A Runnable that finishes hiding the history panel. Each instance clears either the sidebar or
 * the mask, fixed by the kind it was built with.
 */
package agent.chat;

import android.view.View;

/**
 * kind selects which view to hide: 0 hides the sidebar, any other value hides the mask.
 */
public final class HistorySidebarHider implements Runnable {
    public final int kind;
    public final HistorySidebarController owner;

    public HistorySidebarHider(HistorySidebarController historySidebarController, int kind) {
        this.kind = kind;
        this.owner = historySidebarController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HistorySidebarController historySidebarController = this.owner;
                historySidebarController.getBinding().layoutHistorySidebar.setVisibility(View.GONE);
                // Resetting the offset to 0 means the sidebar is not left shifted sideways when it
                // is made visible again.
                historySidebarController.getBinding().layoutHistorySidebar.setTranslationX(0.0f);
                return;
            default:
                this.owner.getBinding().viewHistoryMask.setVisibility(View.GONE);
                return;
        }
    }
}
