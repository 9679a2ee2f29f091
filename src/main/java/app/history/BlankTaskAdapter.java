/*
 * DeleteResult subtype that declares no fields and is used through its shared INSTANCE.
 */
package app.history;

public final class BlankTaskAdapter extends DeleteResult {
    public static final BlankTaskAdapter INSTANCE = new BlankTaskAdapter();
}
