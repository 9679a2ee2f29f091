/*
 * Combines two Tasks into one whose outcome is set through a shared TaskCompletionSource, running
 * continuations on a shared static executor.
 */
package tasks;

import androidx.media3.exoplayer.source.i_2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    public static final androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(2);

    public static Task race(Task task1, Task task2) {
        CancellationTokenSource cancellationSource = new CancellationTokenSource();
        // The completion task is tied to the cancellation token, so cancelling cancellationSource
        // cancels the returned task if it has not completed yet.
        TaskCompletionSource completionSource = new TaskCompletionSource<>(
                cancellationSource.getToken()
        );

        AtomicBoolean settled = new AtomicBoolean(false);

        // Both tasks share one continuation that feeds the common completion source
        i_2 continuation = new i_2(completionSource, settled, 11, cancellationSource);

        // The same continuation instance is attached to both tasks, so it runs once for each,
        // sharing the flag and both sources.
        task1.continueWithTask(executor, continuation);
        task2.continueWithTask(executor, continuation);
        return completionSource.getTask();
    }
}
