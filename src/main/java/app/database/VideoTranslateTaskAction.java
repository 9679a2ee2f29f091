package app.database;

import androidx.sqlite.SQLiteConnection;

import com.melvovan.reccloud.bean.VideoTranslateTask;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Wraps one VideoTranslateTask write. Kind 0 inserts through insertAdapter, and any other value
 * goes to deleteAdapter for delete or update.
 */
public final class VideoTranslateTaskAction implements Function1 {
    public final TranItemCheckCallback owner;
    public final VideoTranslateTask task;
    public final int kind;

    public VideoTranslateTaskAction(TranItemCheckCallback tranItemCheckCallback, VideoTranslateTask videoTranslateTask, int kind) {
        this.kind = kind;
        this.owner = tranItemCheckCallback;
        this.task = videoTranslateTask;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        TranItemCheckCallback tranItemCheckCallback = this.owner;
        VideoTranslateTask videoTranslateTask = this.task;
        // Kind 0 inserts and returns the new row id; any other kind runs the delete/update adapter
        switch (kind) {
            case 0:
                // Returns the new row id. The argument must be a SQLiteConnection or the cast
                // throws.
                return ((MultiEntityInsertAdapter) tranItemCheckCallback.insertAdapter).insertAndReturnId((SQLiteConnection) obj, videoTranslateTask);
            default:
                ((EntityDeleteUpdateAdapter) tranItemCheckCallback.deleteAdapter).handle((SQLiteConnection) obj, videoTranslateTask);
                return Unit.INSTANCE;
        }
    }
}
