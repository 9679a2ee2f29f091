package agent.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 merges the finished characters into the listed positions on the main thread (the
 * progress of RetryFailedCharacters); other modes are built by no file.
 */
public final class ListResultHandler implements Function1 {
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
                // Index 1 and the results are passed to the room task in that order. The task
                // writes the characters' state and rows, so it runs on the main thread.
                characterRedrawController.launchOnMain((Function0) new androidx.room.b_2(characterRedrawController, this.list, 1, results));
                return Unit.INSTANCE;
            default:
                // Other modes: constructed by no file; the original branch is in ListResultHandlerUnusedKinds.java.
                return Unit.INSTANCE;
        }
    }
}
