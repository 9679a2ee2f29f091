package agent.chat;

import kotlin.Unit;
import functions.Callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 updates items on the IO launcher; other modes apply the results directly for all listed
 * positions.
 */
public final class ListResultHandler implements Callback2 {
    public final int mode;
    public final CharacterRedrawController owner;
    public final ArrayList list;

    public ListResultHandler(CharacterRedrawController characterRedrawController, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.owner = characterRedrawController;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        List results = (List) obj;
        CharacterRedrawController characterRedrawController = this.owner;
        switch (this.mode) {
            case 0:
                // Index 1 and the results are passed to the room task in that order.
                characterRedrawController.launchOnIo(new androidx.room.b_2(characterRedrawController, this.list, 1, results));
                return Unit.INSTANCE;
            default:
                CharacterRedrawController.applyResults(characterRedrawController, results, this.list, null, 28);
                return Unit.INSTANCE;
        }
    }
}
