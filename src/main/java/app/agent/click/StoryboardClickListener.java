/*
 * Two click actions on a storyboard message, chosen by constructor argument order. The
 * (storyboard, adapter) order sets kind 0, which opens the quote action at the first image the
 * adapter reports having. The (adapter, storyboard) order sets kind 1, which passes the whole
 * storyboard list to the scene action.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;

import java.util.Iterator;

public final class StoryboardClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatMessageItem.AI.Storyboard storyboard;
    public final AgentChatAdapter adapter;

    public StoryboardClickListener(ChatMessageItem.AI.Storyboard storyboard, AgentChatAdapter adapter) {
        this.kind = 0;
        this.storyboard = storyboard;
        this.adapter = adapter;
    }

    public StoryboardClickListener(AgentChatAdapter adapter, ChatMessageItem.AI.Storyboard storyboard) {
        this.kind = 1;
        this.adapter = adapter;
        this.storyboard = storyboard;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ChatMessageItem.AI.Storyboard storyboardItem = this.storyboard;

                // Open the first storyboard the adapter accepts, if any
                Iterator<StoryboardImageResult> it = storyboardItem.getStoryboards().iterator();
                // Example: images [a, b, c] where only b and c pass hasStoryboardImage give index
                // 1. If none pass, index becomes -1.
                int index = 0;

                while (true) {
                    if (it.hasNext()) {
                        StoryboardImageResult image = it.next();
                        if (this.adapter.hasStoryboardImage(image)) {
                            break;
                        }
                        index++;
                    } else {
                        index = -1;
                        break;
                    }
                }

                // There is no fallback to the first image. With no accepted image, including an
                // empty list, the click does nothing.
                if (index >= 0) {
                    AgentChatAdapter adapterObj = this.adapter;
                    adapterObj.getOnQuoteAction().invoke(storyboardItem.getStoryboards(), index, storyboardItem.getRatio());
                }
                return;
            }
            default:
                AgentChatAdapter adapterObj2 = this.adapter;
                adapterObj2.getOnSceneAction().invoke(storyboard.getStoryboards());
                return;
        }
    }
}
