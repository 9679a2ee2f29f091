/*
 * Orders Scope objects by comparing their b fields with compareTo. Both modes do the same thing,
 * and INSTANCE provides a shared mode-0 comparator.
 */
package app.google.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator(0);
    public final int mode;

    public ScopeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                Scope firstScope = (Scope)first;
                Scope secondScope = (Scope)second;
                // An argument that is not a Scope throws ClassCastException, and a null b on the
                // first scope throws NullPointerException.
                return firstScope.b.compareTo(secondScope.b);
            }
            default: {
                Scope firstScope = (Scope)first;
                Scope secondScope = (Scope)second;
                return firstScope.b.compareTo(secondScope.b);
            }
        }
    }
}
