/*
 * A one-argument callback that receives an image index and acts on a storyboard message through
 * the adapter. Kinds 0 and 2 look up the image at that index and pass it to the copy action. Kind
 * 1 and any other value pass the full list, the index and the ratio to the quote action. The two
 * constructors differ only in parameter order, and both take kind explicitly.
 */
package app.agent.click;

import app.function.Callback2;
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StoryboardImageCallback implements Callback2 {
    public final int kind;
    public final ChatMessageItem.AI.Storyboard storyboard;
    public final AgentChatAdapter adapter;

    public StoryboardImageCallback(ChatMessageItem.AI.Storyboard storyboard, AgentChatAdapter adapter, int kind) {
        this.kind = kind;
        this.storyboard = storyboard;
        this.adapter = adapter;
    }

    public StoryboardImageCallback(AgentChatAdapter adapter, ChatMessageItem.AI.Storyboard storyboard, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.storyboard = storyboard;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The argument must be an Integer; any other type throws ClassCastException here.
        Integer index = (Integer) value;
        switch (kind) {
            case 0: {
                // getOrNull yields null for an index outside the list, such as 5 on a three-image
                // list or -1, so the copy action is skipped instead of throwing.
                StoryboardImageResult image = CollectionsKt.getOrNull(this.storyboard.getStoryboards(), index);
                if (image != null) {
                    this.adapter.getOnCopyAction().invoke(image);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                AgentChatAdapter adapter = this.adapter;
                ChatMessageItem.AI.Storyboard storyboard = this.storyboard;
                // The index is forwarded here without any range check, unlike the copy branches.
                adapter.getOnQuoteAction().invoke(storyboard.getStoryboards(), index, storyboard.getRatio());
                return Unit.INSTANCE;
            }

            case 2: {
                StoryboardImageResult image2 = CollectionsKt.getOrNull(this.storyboard.getStoryboards(), index);
                if (image2 != null) {
                    this.adapter.getOnCopyAction().invoke(image2);
                }
                return Unit.INSTANCE;
            }

            default: {
                AgentChatAdapter adapter2 = this.adapter;
                ChatMessageItem.AI.Storyboard storyboard2 = this.storyboard;
                adapter2.getOnQuoteAction().invoke(storyboard2.getStoryboards(), index, storyboard2.getRatio());
                return Unit.INSTANCE;
            }
        }
    }
}
