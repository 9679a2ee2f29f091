/*
 * Runnable that hands its list to ToolsChatDemoActivity.refreshList for its activity. Every case,
 * 0 through 5 and the default, makes the same call, so the mode does not change what runs.
 * ChatListUpdater posts it through runOnUiThread, so in that use refreshList runs on the UI
 * thread.
 */
package agent.chat;

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity;

import java.util.ArrayList;

public final class ListRefreshRunnable implements Runnable {
    public final int mode;
    public final ToolsChatDemoActivity activity;
    /**
     * Held by reference, not copied, so changes made to the list before run reach refreshList.
     */
    public final ArrayList list;

    public ListRefreshRunnable(ToolsChatDemoActivity toolsChatDemoActivity, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.activity = toolsChatDemoActivity;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            case 1:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            case 2:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            case 3:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            case 4:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            case 5:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
            default:
                ToolsChatDemoActivity.refreshList(this.activity, this.list);
                return;
        }
    }
}
