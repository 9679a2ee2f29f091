package brkeys;

import android.util.SparseArray;

/** Names of the app's data-binding variables, by their BR id. */
public final class BrKeyLookup {
    /**
     * Capacity 1 fits the single entry put below. Each further variable needs its own put.
     */
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(com.melvovan.reccloud.BR._all, "_all");
    }

    private BrKeyLookup() {
    }
}
