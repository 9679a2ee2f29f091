/*
 * Runs one insert, delete or update of a LocalFileBean on a connection supplied later, as a
 * Function1. invoke uses kind to choose which adapter the owner holds, then hands that adapter the
 * connection and the bean.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import com.melvovan.reccloud.bean.LocalFileBean;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LocalFileAction implements Function1 {
    public final LocalFileBean localFile;
    public final DispatchCallback owner;
    public final int kind;

    public LocalFileAction(DispatchCallback dispatchCallback, LocalFileBean localFileBean, int kind) {
        this.kind = kind;
        this.owner = dispatchCallback;
        this.localFile = localFileBean;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        DispatchCallback dispatchCallback = this.owner;
        LocalFileBean localFileBean = this.localFile;
        // Kind 0 inserts and returns the new row id; any other kind runs the delete/update adapter
        switch (kind) {
            case 0:
                // The owner's getArg value must be a MultiEntityInsertAdapter and the argument a
                // SQLiteConnection, otherwise the cast throws ClassCastException.
                return ((MultiEntityInsertAdapter) dispatchCallback.getArg()).insertAndReturnId((SQLiteConnection) connection, localFileBean);
            default:
                ((EntityDeleteUpdateAdapter) dispatchCallback.getPayload()).handle((SQLiteConnection) connection, localFileBean);
                // Unit is returned because a Function1 must yield an object even when the adapter
                // produces no result.
                return Unit.INSTANCE;
        }
    }
}
