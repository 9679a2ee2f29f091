/*
 * Task that merges the first image result into one character of a CharacterRedrawController's
 * list. It copies the current characters and replaces the item at index with mergeCharacterResult
 * of the old item and the result. It then pushes the new list to the controller's state and to its
 * adapter. Both mode branches run identical steps.
 */
package agent.chat;

import com.melvovan.reccloud.http.data.agent.CharacterImageResult;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.List;

public final class CharacterImageUpdater implements Function0 {
    public final int mode;
    public final List results;
    public final CharacterRedrawController owner;
    public final int index;

    public CharacterImageUpdater(List list, CharacterRedrawController characterRedrawController, int index, int mode) {
        this.mode = mode;
        this.results = list;
        this.owner = characterRedrawController;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // An empty results list gives null here, so nothing changes and Unit is returned.
                CharacterImageResult characterImageResult = (CharacterImageResult) CollectionsKt.firstOrNull(this.results);
                if (characterImageResult != null) {
                    CharacterRedrawController characterRedrawController = this.owner;
                    // Works on a copy of the items, so the state only changes through updateCharacters.
                    List items = CollectionsKt.toMutableList((Collection) characterRedrawController.getState().getCharacters());
                    int index = this.index;
                    // An index outside the copied list, such as -1 or a position the list no
                    // longer reaches, skips the update instead of throwing.
                    if (index >= 0 && index < items.size()) {
                        items.set(index, characterRedrawController.mergeCharacterResult((CharacterImageResult) items.get(index), characterImageResult));
                        // State is set before the adapter, and both get the same new list; the
                        // adapter's second argument is null.
                        characterRedrawController.updateCharacters(items);
                        characterRedrawController.getAdapter().updateCharacters(items, null);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CharacterImageResult characterImageResult = (CharacterImageResult) CollectionsKt.firstOrNull(this.results);
                if (characterImageResult != null) {
                    CharacterRedrawController characterRedrawController = this.owner;
                    List items = CollectionsKt.toMutableList((Collection) characterRedrawController.getState().getCharacters());
                    int index = this.index;
                    if (index >= 0 && index < items.size()) {
                        items.set(index, characterRedrawController.mergeCharacterResult((CharacterImageResult) items.get(index), characterImageResult));
                        characterRedrawController.updateCharacters(items);
                        characterRedrawController.getAdapter().updateCharacters(items, null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
