/*
 * Passes the list captured at construction to the adapter's onConfirmVideos when the view is
 * clicked.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;

import java.util.ArrayList;

/**
 * Skip-failed button of a video row: confirms the captured successful clips through the
 * adapter's onConfirmVideos; both kinds behave the same.
 */
public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final AgentChatAdapter adapter;
    /**
     * Only the reference is stored, so whatever the list holds at click time is what the adapter
     * receives.
     */
    public final ArrayList list;

    /**
     * kind is stored, but both onClick branches run the same call, so it has no effect on the
     * result.
     */
    public ListClickListener(AgentChatAdapter adapter, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.list = arrayList;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AgentChatAdapter adapter = this.adapter;
                ArrayList list2 = this.list;
                adapter.onConfirmVideos(list2);
                return;
            }

            default: {
                AgentChatAdapter adapter2 = this.adapter;
                ArrayList list3 = this.list;
                adapter2.onConfirmVideos(list3);
                return;
            }
        }
    }
}
