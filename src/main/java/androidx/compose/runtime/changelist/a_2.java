package androidx.compose.runtime.changelist;

import java.util.HashMap;

/**
 * Small helpers that the app's compiled code shares: a message joined with the value it reports,
 * and the filling of the layout tag map two entries at a time.
 */
public final class a_2 {
    /**
     * Only static helpers, so no instances.
     */
    private a_2() {
    }

    /** Returns the message followed by the value, e.g. "… Received: " + tag. */
    public static String l(Object value, String message) {
        // A null value is appended as "null".
        return message + value;
    }

    /** Joins three strings, e.g. minutes, ":" and seconds. */
    public static String o(String first, String second, String third) {
        return first + second + third;
    }

    /** Puts two layout tags with their layout ids into the map. */
    @SuppressWarnings("unchecked")
    public static void D(int firstLayoutId, HashMap map, String firstTag, int secondLayoutId, String secondTag) {
        // If both tags are equal, the second layout id replaces the first.
        map.put(firstTag, firstLayoutId);
        map.put(secondTag, secondLayoutId);
    }
}
