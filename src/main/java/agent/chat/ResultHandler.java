/*
 * Callback that routes an image result list for one character position of a
 * CharacterRedrawController. Modes 0 and 1 schedule a CharacterImageUpdater through launchOnMain
 * to merge the first result into that position. Any other mode asks the controller to redraw the
 * position with the results instead.
 */
package agent.chat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ResultHandler implements Function1 {
    public final int mode;
    public final CharacterRedrawController owner;
    public final int position;

    public ResultHandler(CharacterRedrawController characterRedrawController, int position, int mode) {
        this.mode = mode;
        this.owner = characterRedrawController;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        List results = (List) obj;
        CharacterRedrawController characterRedrawController = this.owner;
        switch (this.mode) {
            case 0:
                // The updater receives this handler's mode, but both updater modes do the same
                // work.
                characterRedrawController.launchOnMain(new CharacterImageUpdater(results, characterRedrawController, this.position, 0));
                return Unit.INSTANCE;
            case 1:
                characterRedrawController.launchOnMain(new CharacterImageUpdater(results, characterRedrawController, this.position, 1));
                return Unit.INSTANCE;
            default:
                // Wraps the single position in a list because requestRedraw takes a list of
                // positions.
                List positions = CollectionsKt.listOf(this.position);
                // The third argument is null.
                characterRedrawController.requestRedraw(results, positions, null);
                return Unit.INSTANCE;
        }
    }
}
