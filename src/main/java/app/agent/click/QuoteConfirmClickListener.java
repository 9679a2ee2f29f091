/*
 * Handles the two choice buttons of a quote-confirmation message: mode 0 picks
 * MatchMode.MATCH_LIBRARY and any other mode picks MatchMode.AI_GENERATE. Both branches then work
 * in the same order. They mark the confirmation confirmed, mark the linked script confirmed if
 * there is one, and refresh the row and the list. Last, they pass the confirmation and the chosen
 * mode to the adapter's character action.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;
import com.melvovan.reccloud.ui.page.agent.adapters.QuoteConfirmViewHolder;

public final class QuoteConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatMessageItem.AI.QuoteConfirm confirm;
    /**
     * May be null; in that case only the quote confirmation is marked confirmed.
     */
    public final ChatMessageItem.AI.Script script;
    public final AgentChatAdapter adapter;
    public final QuoteConfirmViewHolder holder;

    public QuoteConfirmClickListener(ChatMessageItem.AI.QuoteConfirm confirm, ChatMessageItem.AI.Script script, AgentChatAdapter adapter, QuoteConfirmViewHolder holder, int mode) {
        this.mode = mode;
        this.confirm = confirm;
        this.script = script;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MatchMode matchMode = MatchMode.MATCH_LIBRARY;
                ChatMessageItem.AI.QuoteConfirm confirm = this.confirm;
                AgentChatAdapter adapter = this.adapter;
                confirm.setConfirmed(true);
                ChatMessageItem.AI.Script script = this.script;
                if (script != null) {
                    script.setConfirmed(true);
                }

                // The flags are set before notifying so the rebound row draws the confirmed state,
                // and the character action runs only after the refresh is requested.
                adapter.notifyItemChanged(this.holder.getAdapterPosition());
                adapter.notifyListChanged();
                adapter.getOnCharacterAction().invoke(confirm, matchMode);
                return;
            }

            default: {
                MatchMode matchMode = MatchMode.AI_GENERATE;
                ChatMessageItem.AI.QuoteConfirm confirm = this.confirm;
                AgentChatAdapter adapter = this.adapter;
                confirm.setConfirmed(true);
                ChatMessageItem.AI.Script script = this.script;
                if (script != null) {
                    script.setConfirmed(true);
                }

                adapter.notifyItemChanged(this.holder.getAdapterPosition());
                adapter.notifyListChanged();
                adapter.getOnCharacterAction().invoke(confirm, matchMode);
                return;
            }
        }
    }
}
