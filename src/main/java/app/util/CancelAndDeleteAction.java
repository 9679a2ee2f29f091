/*
 * Kotlin callback that, when invoked with a Throwable, cancels an OkHttp call, then deletes the
 * content at a Uri through a ContentResolver, and returns Unit.
 */
package app.util;

import android.content.ContentResolver;
import android.net.Uri;

import okhttp3.Call;

import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CancelAndDeleteAction implements Function1 {
    public final /* synthetic */ Call $call;
    public final /* synthetic */ ContentResolver $resolver;
    public final /* synthetic */ Uri $uri;

    public CancelAndDeleteAction(Call call, ContentResolver contentResolver, Uri uri) {
        this.$call = call;
        this.$resolver = contentResolver;
        this.$uri = uri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Cancelling first stops the request before its target content is deleted.
        this.$call.cancel();
        Lazy<?> shared = SharedHolder.shared;
        ContentResolver contentResolver = this.$resolver;
        Uri uri = this.$uri;
        // Any Throwable thrown by delete is caught here, so invoke still returns Unit instead of
        // propagating it.
        try {
            contentResolver.delete(uri, null, null);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
