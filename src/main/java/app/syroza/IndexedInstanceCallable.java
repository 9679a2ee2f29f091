/*
 * Returns one of four shared scheduler instances chosen by an index, so the holder class is
 * touched only when call runs.
 */
package app.syroza;

import java.util.concurrent.Callable;

public final class IndexedInstanceCallable implements Callable {
    public final int index;

    public IndexedInstanceCallable(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0:
                return DefaultInstanceHolder.instance;
            case 1:
                return HandlerInstanceHolder.instance;
            case 2:
                return SecondInstanceHolder.instance;
            // Any index other than 0, 1 or 2, including negatives, yields the single-thread
            // scheduler.
            default:
                return ThirdInstanceHolder.instance;
        }
    }
}
