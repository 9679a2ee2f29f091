/*
 * Coroutine body that copies a named file into a new MP4 entry in the shared video collection and
 * returns its Uri, or null on failure. It opens the file through
 * AgentMaterialViewModel.openInputStream, inserts a MediaStore row first and streams the bytes
 * into it. On API 29 and above it then clears the pending flag so the video becomes visible. If
 * any step after the insert throws, the row is deleted.
 */
package agent.chat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import ranges.DialogHelper;

import java.io.InputStream;
import java.io.OutputStream;

public final class SaveVideoToMediaStore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $fileName;
    public final AgentMaterialViewModel viewModel;
    public Object scope;

    public SaveVideoToMediaStore(Context context, AgentMaterialViewModel agentMaterialViewModel, String fileName, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.viewModel = agentMaterialViewModel;
        this.$fileName = fileName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AgentMaterialViewModel agentMaterialViewModel = this.viewModel;
        String fileName = this.$fileName;
        SaveVideoToMediaStore saveVideoToMediaStore = new SaveVideoToMediaStore(this.$context, agentMaterialViewModel, fileName, continuation);
        saveVideoToMediaStore.scope = obj;
        return saveVideoToMediaStore;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveVideoToMediaStore) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = this.$context.getApplicationContext().getContentResolver();
        // The display name comes from the current time, as agent_video_<millis>.mp4, not from
        // $fileName; $fileName only selects the source.
        String displayName = "agent_video_" + System.currentTimeMillis() + ".mp4";
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", "video/mp4");
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 29 the row gets a relative path in a folder under Movies and is_pending 1,
        // which hides it from other apps until the copy ends. Older versions take an absolute file
        // path in _data instead.
        if (sdkInt >= 29) {
            contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + "/RecCloud");
            contentValues.put("is_pending", new Integer(1));
        } else {
            contentValues.put("_data", Environment.getExternalStorageDirectory().getPath() + '/' + Environment.DIRECTORY_MOVIES + "/RecCloud/" + displayName);
        }
        final Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A null Uri means the insert failed. No row exists, so null is returned without cleanup.
        if (insert == null) {
            return null;
        }
        AgentMaterialViewModel agentMaterialViewModel = this.viewModel;
        String fileName = this.$fileName;
        Object result;
        try {
            // Opened only after the insert, so a missing source still leaves a row, which the
            // failure path below removes.
            InputStream inputStream = AgentMaterialViewModel.openInputStream(agentMaterialViewModel, fileName, contentResolver);
            if (inputStream == null) {
                throw new IllegalStateException("openInputStream failed");
            }
            try {
                OutputStream outputStream = contentResolver.openOutputStream(insert);
                if (outputStream == null) {
                    throw new IllegalStateException("openOutputStream failed");
                }
                try {
                    // If the copy throws, the output stream is closed with that error attached and
                    // the error is rethrown to the enclosing handlers.
                    DialogHelper.copyTo(inputStream, outputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th2;
                    }
                }
                // On success the streams are closed here, output before input. On failure the
                // nested catches close them in the same order.
                outputStream.close();
            } catch (Throwable th3) {
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(inputStream, th3);
                    throw th4;
                }
            }
            inputStream.close();
            // is_pending is cleared only after both streams are closed. A failure before this
            // point leaves the row pending until it is deleted below.
            if (sdkInt >= 29) {
                ContentValues pendingValues = new ContentValues();
                pendingValues.put("is_pending", new Integer(0));
                contentResolver.update(insert, pendingValues, null, null);
            }
            result = insert;
        } catch (Throwable th5) {
            // Any throwable, including the IllegalStateExceptions above, becomes a failure value,
            // which sends control to the delete.
            result = kotlin.ResultKt.createFailure(th5);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            return result;
        }
        // Copy failed: remove the incomplete media entry and report no uri.
        try {
            // If the delete itself throws, that error is discarded and null is still returned.
            contentResolver.delete(insert, null, null);
        } catch (Throwable th6) {
            kotlin.ResultKt.createFailure(th6);
        }
        return null;
    }
}
