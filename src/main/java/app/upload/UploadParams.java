package app.upload;

import androidx.lifecycle.LifecycleOwner;
import com.melvovan.reccloud.bean.LocalFileBean;

/**
 * This holds one upload request. All fields are final and set only in the constructor.
 */
public final class UploadParams {
    public final UploadListener callback;
    public final LocalFileBean file;
    public final long duration;
    public final LifecycleOwner owner;
    public final int mode;

    /**
     * The argument order is duration then mode. Swapping the call's arguments
     * would go unnoticed by the compiler.
     */
    public UploadParams(UploadListener callback, LocalFileBean file, long duration, int mode, LifecycleOwner owner) {
        this.callback = callback;
        this.file = file;
        this.duration = duration;
        this.mode = mode;
        this.owner = owner;
    }
}
