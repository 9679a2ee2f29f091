/*
 * Wraps one RealTimeSttTask write as a Function1 that runs once invoke receives a
 * SQLiteConnection. The write goes through an adapter held in the owner's fields.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;
import common.MultiCallback;

import com.melvovan.reccloud.bean.RealTimeSttTask;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RealTimeSttTaskAction implements Function1 {
    public final MultiCallback owner;
    public final RealTimeSttTask task;
    public final int kind;

    public RealTimeSttTaskAction(MultiCallback multiCallback, RealTimeSttTask realTimeSttTask, int kind) {
        this.kind = kind;
        this.owner = multiCallback;
        this.task = realTimeSttTask;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        MultiCallback multiCallback = this.owner;
        RealTimeSttTask realTimeSttTask = this.task;
        // Kind 0 runs the delete/update adapter; any other kind inserts and returns the new row id
        switch (kind) {
            // Here kind 0 means delete or update, the reverse of the other action classes in this
            // package, so callers must choose kind by this class's own mapping.
            case 0:
                ((EntityDeleteUpdateAdapter) multiCallback.extra).handle((SQLiteConnection) connection, realTimeSttTask);
                return Unit.INSTANCE;
            default:
                // secondary must hold a MultiEntityInsertAdapter, or the cast throws
                // ClassCastException.
                return ((MultiEntityInsertAdapter) multiCallback.secondary).insertAndReturnId((SQLiteConnection) connection, realTimeSttTask);
        }
    }
}
