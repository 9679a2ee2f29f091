package ralmevex;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function3;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.core.math.MathUtils;

/**
 * Upload progress listener that maps a raw percentage into the task's progress range. It forwards
 * only increases of at least 2 to the view model.
 */
public final class UploadProgressCallback implements Function3 {
    public final AtomicInteger lastProgress;
    public final int offset;
    public final AIVideoViewModel viewModel;
    public final String taskId;

    public UploadProgressCallback(int offset, AtomicInteger lastProgress, AIVideoViewModel viewModel, String taskId) {
        this.offset = offset;
        this.lastProgress = lastProgress;
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj).intValue();
        ((Integer) obj2).intValue();
        // The third argument is clamped to 0..99; the first two are only cast and unboxed.
        int clamp = MathUtils.clamp((Integer) obj3, 0, 99);
        // For example, offset 20 and upload 50 give 20 + 79*50/99 = 20 + 39 = 59, and an upload
        // value of 99 always gives 99.
        int offset = this.offset;
        // Scale the upload percentage into the range between the offset and 99
        int progress = offset + (((99 - offset) * clamp) / 99);
        // The shared counter advances with compareAndSet, so concurrent callbacks publish each
        // value at most once, and a lost race re-reads and retries. Steps under 2 are dropped, and
        // so are drops in value: with last at 58 a new 59 is skipped, while with last at 57 it
        // passes.
        while (true) {
            AtomicInteger atomicInteger = this.lastProgress;
            int last = atomicInteger.get();
            if (progress - last < 2) {
                break;
            }
            if (atomicInteger.compareAndSet(last, progress)) {
                AIVideoViewModel aIVideoViewModel = this.viewModel;
                // The store happens in a coroutine on the view model scope, where
                // ApplyUploadProgressJob also rejects any value not above the current state.
                BuildersKt.launch(ViewModelKt.getViewModelScope(aIVideoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyUploadProgressJob(aIVideoViewModel, this.taskId, progress, null));
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
