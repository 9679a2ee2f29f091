/*
 * Defers one SubtitleRemoveTask write until invoke receives a SQLiteConnection. It then passes the
 * task to the insert or delete/update adapter the owner holds, depending on kind.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import com.melvovan.reccloud.bean.SubtitleRemoveTask;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SubtitleRemoveTaskAction implements Function1 {
    public final QuaveNiaCallback owner;
    public final SubtitleRemoveTask task;
    /**
     * Only 0 is singled out, and every other value, negative ones included, takes the
     * delete/update path.
     */
    public final int kind;

    public SubtitleRemoveTaskAction(QuaveNiaCallback quaveNiaCallback, SubtitleRemoveTask subtitleRemoveTask, int kind) {
        this.kind = kind;
        this.owner = quaveNiaCallback;
        this.task = subtitleRemoveTask;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        QuaveNiaCallback quaveNiaCallback = this.owner;
        SubtitleRemoveTask subtitleRemoveTask = this.task;
        // Kind 0 inserts and returns the new row id; any other kind runs the delete/update adapter
        switch (kind) {
            case 0:
                // The owner's extra field must hold a MultiEntityInsertAdapter and holder an
                // EntityDeleteUpdateAdapter, or the casts throw ClassCastException.
                return ((MultiEntityInsertAdapter) quaveNiaCallback.extra).insertAndReturnId((SQLiteConnection) connection, subtitleRemoveTask);
            default:
                ((EntityDeleteUpdateAdapter) quaveNiaCallback.holder).handle((SQLiteConnection) connection, subtitleRemoveTask);
                return Unit.INSTANCE;
        }
    }
}
