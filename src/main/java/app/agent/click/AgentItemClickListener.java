/*
 * A single click handler that the chat adapter reuses for four kinds of AI message rows, with the
 * kind field fixed at construction choosing the branch. Kinds 0 and 2 confirm a character or
 * storyboard message when flag is true, refresh that row and the list, then pass the message's
 * data to an adapter callback. Kind 1 flips a script message's expanded state, and any other kind
 * hands the video list and a starting index to the adapter's video action. Each branch casts item
 * and holder to the types its kind expects, so the kind must match the objects passed in.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.http.data.agent.VideoTaskResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.AiCharacterViewHolder;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;
import com.melvovan.reccloud.ui.page.agent.adapters.QuoteConfirmViewHolder;
import com.melvovan.reccloud.ui.page.agent.adapters.StoryboardViewHolder;
import com.melvovan.reccloud.ui.page.agent.adapters.StoryboardViewHolder2;

import java.util.Iterator;

public final class AgentItemClickListener implements View.OnClickListener {
    /**
     * 0 is character confirm, 1 is script toggle, 2 is storyboard confirm, and any other value is
     * video playback; the constructors at 31 and 39 fix it to 1 and 3.
     */
    public final int kind;
    public final ChatMessageItem.AI item;
    /**
     * The meaning depends on kind: a gate for confirming in kinds 0 and 2, the current expanded
     * state in kind 1, and passed through as the last argument of the video action otherwise.
     */
    public final boolean flag;
    public final AgentChatAdapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;

    /**
     * The caller's kind must agree with the item subtype and holder class that onClick casts to; a
     * mismatch throws ClassCastException on the first click.
     */
    public AgentItemClickListener(boolean flag, ChatMessageItem.AI item, AgentChatAdapter adapter, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    public AgentItemClickListener(ChatMessageItem.AI.Script item, boolean flag, AgentChatAdapter adapter, QuoteConfirmViewHolder holder) {
        this.kind = 1;
        this.item = item;
        this.flag = flag;
        this.adapter = adapter;
        this.holder = holder;
    }

    public AgentItemClickListener(ChatMessageItem.AI.Video item, AgentChatAdapter adapter, boolean flag, StoryboardViewHolder2 holder) {
        this.kind = 3;
        this.item = item;
        this.adapter = adapter;
        this.flag = flag;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                if (this.flag) {
                    ChatMessageItem.AI.Character item2 = (ChatMessageItem.AI.Character) this.item;
                    item2.setConfirmed(true);
                    AgentChatAdapter adapter = this.adapter;
                    // The item is marked confirmed before the row refresh so the rebound row shows
                    // it, and the characters callback runs only after both refreshes are
                    // requested.
                    adapter.notifyItemChanged(((AiCharacterViewHolder) this.holder).getAdapterPosition());
                    adapter.notifyListChanged();
                    adapter.onCharacterConfirmAction.invoke(item2.getCharacters());
                }
                return;
            }

            case 1: {
                ChatMessageItem.AI.Script item = (ChatMessageItem.AI.Script) this.item;
                // Example: flag true, meaning the script is now expanded, stores false and
                // collapses it.
                boolean expanded = !this.flag;
                item.setExpanded(expanded);
                AgentChatAdapter adapter2 = this.adapter;
                adapter2.notifyItemChanged(((QuoteConfirmViewHolder) this.holder).getAdapterPosition());
                adapter2.notifyListChanged();
                return;
            }

            case 2: {
                if (this.flag) {
                    ChatMessageItem.AI.Storyboard item3 = (ChatMessageItem.AI.Storyboard) this.item;
                    item3.setConfirmed(true);
                    AgentChatAdapter adapter3 = this.adapter;
                    adapter3.notifyItemChanged(((StoryboardViewHolder) this.holder).getAdapterPosition());
                    adapter3.notifyListChanged();
                    adapter3.getOnCharacterEditAction().invoke(item3.getStoryboards());
                }
                return;
            }

            default: {
                ChatMessageItem.AI.Video item4 = (ChatMessageItem.AI.Video) this.item;
                // Start at the first ready video, or at the first one if none is ready
                Iterator<VideoTaskResult> it = item4.getVideos().iterator();
                int index = 0;
                while (true) {
                    if (it.hasNext()) {
                        VideoTaskResult video = it.next();
                        if (VideoTaskViewHolder.isVideoReady(video)) {
                            break;
                        }
                        index++;
                    } else {
                        index = -1;
                        break;
                    }
                }
                // Example: videos [not ready, ready, ready] stop the loop at index 1. With none
                // ready, or an empty list, the -1 sentinel becomes 0.
                this.adapter.getOnVideoAction().invoke(item4.getVideos(), Integer.valueOf(index >= 0 ? index : 0), item4.getRatio(), Boolean.valueOf(this.flag));
                return;
            }
        }
    }
}
