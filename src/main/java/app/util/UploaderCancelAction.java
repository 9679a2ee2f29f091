package app.util;

import com.pelnemex.common.oss.upload.OssUploader;

import callbacks.Callback2;
import kotlin.Unit;

/**
 * Failure callback that cancels the running upload; the throwable itself is ignored.
 */
public final class UploaderCancelAction implements Callback2 {
    public final /* synthetic */ OssUploader uploader;

    /**
     * The int argument is unused.
     */
    public UploaderCancelAction(OssUploader ossUploader, int i) {
        this.uploader = ossUploader;
    }

    @Override // callbacks.Callback2
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        this.uploader.cancel();
        return Unit.INSTANCE;
    }
}
