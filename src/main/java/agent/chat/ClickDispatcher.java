package agent.chat;

import android.view.View;

/**
 * One listener type for several buttons; kind picks the action. Case 1 and any unknown value both
 * hide the sidebar.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final HistorySidebarController controller;

    public ClickDispatcher(HistorySidebarController historySidebarController, int i) {
        this.kind = i;
        this.controller = historySidebarController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.controller.sidebarHolder.invoke();
                return;
            case 1:
                this.controller.hideHistorySidebar();
                return;
            default:
                this.controller.hideHistorySidebar();
                return;
        }
    }
}
