/*
 * Kotlin (Throwable) -> Unit callback that cancels the held OssUploader whenever it is invoked,
 * whatever Throwable arrives, and returns Unit.
 */
package app.util;

import com.pelnemex.common.oss.upload.OssUploader;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UploaderCancelAction implements Function1<Throwable, Unit> {
    public final /* synthetic */ OssUploader uploader;

    public UploaderCancelAction(OssUploader ossUploader, int i) {
        this.uploader = ossUploader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable throwable) {
        this.uploader.cancel();
        return Unit.INSTANCE;
    }
}
