package agent.chat;

import kotlin.Unit;
import functions.Callback2;
import lists.CollectionUtils;

import java.util.List;

/**
 * Routes redraw results for one position; modes 0 and 1 merge on the IO launcher, other modes
 * apply directly.
 */
public final class ResultHandler implements Callback2 {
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
                characterRedrawController.launchOnIo(new CharacterImageUpdater(results, characterRedrawController, this.position, 0));
                return Unit.INSTANCE;
            case 1:
                characterRedrawController.launchOnIo(new CharacterImageUpdater(results, characterRedrawController, this.position, 1));
                return Unit.INSTANCE;
            default:
                // Wraps the single position in a list because applyResults takes a list of
                // positions.
                List positions = CollectionUtils.listOf(this.position);
                // 28 is passed unchanged as the final argument.
                CharacterRedrawController.applyResults(characterRedrawController, results, positions, null, 28);
                return Unit.INSTANCE;
        }
    }
}
