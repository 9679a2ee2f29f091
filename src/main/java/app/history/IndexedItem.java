/*
 * Pairs any value with an int position; both fields are final.
 */
package app.history;

public final class IndexedItem {
    public final int index;
    public final Object value;

    public IndexedItem(Object v, int index) {
        this.index = index;
        this.value = v;
    }

}
