/*
 * Routes a click on a character message to one of four adapter actions chosen by kind. Play, style
 * and edit receive the whole image list. The resolution action also receives a start index, which
 * onClick finds by scanning the list with StoryboardImageUtils. Both the message and the adapter
 * are fixed at construction.
 */
package app.agent.click;

import android.view.View;

import com.melvovan.reccloud.http.data.agent.CharacterImageResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;

import java.util.Iterator;

public final class CharacterClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatMessageItem.AI.Character character;
    public final AgentChatAdapter adapter;

    // 构造函数
    public CharacterClickListener(
            ChatMessageItem.AI.Character character, AgentChatAdapter adapter) {

        // This constructor always builds kind 1, the resolution branch. Other kinds need the
        // three-argument constructor, where any kind above 2 reaches edit.
        this.kind = 1;
        this.character = character;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0 -> {
                adapter.getOnPlayAction().invoke(character.getCharacters());
            }

            case 1 -> {
                ChatMessageItem.AI.Character character = this.character;

                // Each scan starts at index 0 and stops at the first match. Without a match the
                // loop leaves -1, which the selection below reads as absent.
                Iterator<CharacterImageResult> iterator = character.getCharacters().iterator();

                int index = 0;

                int found;
                while (true) {
                    if (iterator.hasNext()) {
                        if (!StoryboardImageUtils.isPreferredTarget(iterator.next())) {
                            ++index;
                            continue;
                        }

                        found = index;
                        break;
                    }

                    found = -1;
                    break;
                }

                int preferredIndex = found;
                index = 0;

                // The fallback scan runs even when a preferred item was found, and it overwrites
                // found. Example: items [plain, fallback, preferred] give preferredIndex 2 and
                // found 1, so the target is 2.
                Iterator<CharacterImageResult> fallbackIterator = character.getCharacters().iterator();


                while (true) {
                    if (fallbackIterator.hasNext()) {
                        if (!StoryboardImageUtils.isFallbackTarget(fallbackIterator.next())) {
                            ++index;

                            continue;
                        }

                        found = index;
                        break;
                    }

                    found = -1;
                    break;
                }

                // Prefer the first preferred item, then the first fallback item, else the first item
                int target;
                if (preferredIndex >= 0) {
                    target = preferredIndex;
                } else if (found >= 0) {
                    target = found;
                } else {
                    // An empty list also lands here, so the resolution action receives index 0
                    // together with an empty list.
                    target = 0;
                }

                adapter.getOnResolutionAction().invoke(character.getCharacters(), target);
            }

            case 2 -> {
                adapter.getOnStyleAction().invoke(character.getCharacters());
            }
            default -> {
                adapter.getOnEditAction().invoke(character.getCharacters());
            }
        }
    }

    public CharacterClickListener(
            AgentChatAdapter adapter, ChatMessageItem.AI.Character character, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.character = character;
    }
}
