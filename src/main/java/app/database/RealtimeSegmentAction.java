/*
 * Defers one insert, delete or update of a RealtimeUnSavedSegments value until invoke gets a
 * SQLiteConnection. The adapter is then taken from the owner according to kind.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import com.melvovan.reccloud.bean.RealtimeUnSavedSegments;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RealtimeSegmentAction implements Function1 {
    public final RealtimeUnSavedSegments segments;
    public final CallbackDispatcher2 owner;
    public final int kind;

    public RealtimeSegmentAction(CallbackDispatcher2 callbackDispatcher2, RealtimeUnSavedSegments realtimeUnSavedSegments, int kind) {
        this.kind = kind;
        this.owner = callbackDispatcher2;
        this.segments = realtimeUnSavedSegments;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        CallbackDispatcher2 callbackDispatcher2 = this.owner;
        RealtimeUnSavedSegments realtimeUnSavedSegments = this.segments;
        // Kind 0 inserts and returns the new row id; any other kind runs the delete/update adapter
        switch (kind) {
            case 0:
                // getContext must return a MultiEntityInsertAdapter and getExtra an
                // EntityDeleteUpdateAdapter. Any other object makes the cast throw
                // ClassCastException.
                return ((MultiEntityInsertAdapter) callbackDispatcher2.getContext()).insertAndReturnId((SQLiteConnection) connection, realtimeUnSavedSegments);
            default:
                ((EntityDeleteUpdateAdapter) callbackDispatcher2.getExtra()).handle((SQLiteConnection) connection, realtimeUnSavedSegments);
                // Unit fills the Object return of Function1 when the delete/update adapter yields
                // nothing.
                return Unit.INSTANCE;
        }
    }
}
