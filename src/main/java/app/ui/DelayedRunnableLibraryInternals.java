// Play-services (common.api.internal) and material (navigation) internals that R8 merged into
// DelayedRunnable as case 1 and the default case; moved out verbatim and kept out of the build: they
// name R8-renamed library classes, the libraries post these runnables themselves, and the app only
// posts case 0 (WaveformView).
package app.ui;

final class DelayedRunnableLibraryInternals {
    static void run(int type, Object target, int value) {
        switch (type) {
            case 1:
                ((com.google.android.gms.common.api.internal.h0_2) target).h(value);
                break;
            // Every type but 1 lands here, so a target of any other class makes the cast throw
            // ClassCastException.
            default:
                ((com.google.android.material.navigation.i_2) target).i(value);
                break;
        }
    }
}
