/*
 * Turns a position callback from a character message's image list into one of five
 * AgentChatAdapter actions. The caller passes a position as an Integer, and invoke picks the
 * action from kind. The retry action gets the single CharacterImageResult at that position. The
 * other actions get the whole character list plus the position. The adapter and message are final
 * fields, so a callback always acts on the message it was built with.
 */
package app.agent.click;

import kotlin.collections.CollectionsKt;
import com.melvovan.reccloud.http.data.agent.CharacterImageResult;
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter;
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Position callback that routes to an adapter action chosen by kind. AiCharacterViewHolder builds
 * the inner list's five callbacks with kinds 0, 7, 8, 9, 1 on the first bind and 2, 3, 4, 5, 6 on
 * later binds, so each pair (retry, ratio, resolution, download, export) maps to the same action.
 */
public final class CharacterCallback implements Function1 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 8 falls to the default download branch,
     * so kind 9 and unknown kinds both download.
     */
    public final int kind;
    public final ChatMessageItem.AI.Character character;
    public final AgentChatAdapter adapter;

    public CharacterCallback(
            ChatMessageItem.AI.Character character,
            AgentChatAdapter agentChatAdapter,
            int kind) {
        this.kind = kind;
        this.character = character;
        this.adapter = agentChatAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer, or the cast throws ClassCastException. A null fails in
        // every branch, because unboxing it throws NullPointerException.
        Integer p = (Integer) obj;
        switch (this.kind) {
            case 0: {
                // Retry needs one concrete image, so getOrNull turns an out-of-range position into
                // null and the click is dropped instead of throwing. For example, position 3 in a
                // two-image list does nothing.
                CharacterImageResult result =
                        CollectionsKt.getOrNull(character.getCharacters(), p);
                if (result != null) {
                    adapter.getOnRetryAction().invoke(result);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // The list-plus-position actions pass the raw position with no bounds check, so
                // range handling is left to the adapter's action.
                int position = p.intValue();
                adapter.getOnExportAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 2: {
                CharacterImageResult result =
                        CollectionsKt.getOrNull(character.getCharacters(), p);
                if (result != null) {
                    adapter.getOnRetryAction().invoke(result);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int position = p.intValue();
                adapter.getOnRatioAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 4: {
                int position = p.intValue();
                adapter.getOnResolutionAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 5: {
                int position = p.intValue();
                adapter.getOnDownloadAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 6: {
                int position = p.intValue();
                adapter.getOnExportAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 7: {
                int position = p.intValue();
                adapter.getOnRatioAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
            case 8: {
                int position = p.intValue();
                adapter.getOnResolutionAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }

            // Reached by kind 9 and by any kind without its own case.
            default: {
                int position = p.intValue();
                adapter.getOnDownloadAction().invoke(character.getCharacters(), position);
                return Unit.INSTANCE;
            }
        }
    }

    public CharacterCallback(
            AgentChatAdapter agentChatAdapter,
            ChatMessageItem.AI.Character character,
            int kind) {
        this.kind = kind;
        this.adapter = agentChatAdapter;
        this.character = character;
    }
}
