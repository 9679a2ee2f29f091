package agent.chat;

import android.view.View;

/**
 * One listener type for several buttons; arg$0 picks the action. Case 1 and any unknown value both
 * hide the sidebar.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int arg$0;
    public final HistorySidebarController arg$1;

    public ClickDispatcher(HistorySidebarController historySidebarController, int i) {
        this.arg$0 = i;
        this.arg$1 = historySidebarController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.arg$0) {
            case 0:
                this.arg$1.sidebarHolder.invoke();
                return;
            case 1:
                this.arg$1.hideHistorySidebar();
                return;
            default:
                this.arg$1.hideHistorySidebar();
                return;
        }
    }
}
