package app.callback;

/** Steps of an action that needs a permission first: ask, refused, or the step ignored or skipped. */
public interface ActionCallback {
    /**
     * Every step defaults to doing nothing, so an implementer overrides only the steps it handles.
     */
    default void requestPermission() {
    }

    default void onPermissionDenied() {
    }

    default void onIgnored() {
    }

    default void onSkipped() {
    }
}
