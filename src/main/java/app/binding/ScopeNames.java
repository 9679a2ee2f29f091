/*
 * Holds a one-entry sparse map from key 0 to the name "_all".
 */
package app.binding;

import android.util.SparseArray;

public abstract class ScopeNames {
    public static final SparseArray SCOPE_NAMES = new SparseArray(1);

    static {
        SCOPE_NAMES.put(0, "_all");
    }
}
