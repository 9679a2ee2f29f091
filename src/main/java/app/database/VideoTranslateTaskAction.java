package app.database;

import androidx.sqlite.SQLiteConnection;
import cf.ResponseParserHandler;

import com.melvovan.reccloud.bean.VideoTranslateTask;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Wraps one VideoTranslateTask write. Kind 0 inserts through the insert adapter in second, and any
 * other value goes to the adapter in third for delete or update.
 */
public final class VideoTranslateTaskAction implements Function1 {
    public final ResponseParserHandler owner;
    public final VideoTranslateTask task;
    public final int kind;

    public VideoTranslateTaskAction(ResponseParserHandler tranItemCheckCallback, VideoTranslateTask videoTranslateTask, int kind) {
        this.kind = kind;
        this.owner = tranItemCheckCallback;
        this.task = videoTranslateTask;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        ResponseParserHandler tranItemCheckCallback = this.owner;
        VideoTranslateTask videoTranslateTask = this.task;
        // Kind 0 inserts and returns the new row id; any other kind runs the delete/update adapter
        switch (kind) {
            case 0:
                // Returns the new row id. The argument must be a SQLiteConnection or the cast
                // throws.
                return ((MultiEntityInsertAdapter) tranItemCheckCallback.second).insertAndReturnId((SQLiteConnection) connection, videoTranslateTask);
            default:
                ((EntityDeleteUpdateAdapter) tranItemCheckCallback.third).handle((SQLiteConnection) connection, videoTranslateTask);
                return Unit.INSTANCE;
        }
    }
}
