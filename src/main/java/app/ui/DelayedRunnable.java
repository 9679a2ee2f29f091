package app.ui;

import com.melvovan.reccloud.customview.WaveformView;

/**
 * Runs a stored action on a target; the type, fixed at construction, fixes how the target is cast.
 */
public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    @Override
    public void run() {
        switch (type) {
            case 0:
                // A value of -1 skips the step.
                if (value != -1) {
                    ((WaveformView) target).getClass();
                }
                break;
            // Case 1 and the default case were play-services and material internals; they are in
            // DelayedRunnableLibraryInternals.java (kept out of the build).
        }
    }

    /**
     * The argument order differs from the field order; the type comes last.
     */
    public DelayedRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
