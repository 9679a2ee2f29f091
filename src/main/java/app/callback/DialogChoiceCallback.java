package app.callback;

/** Choice made in a dialog: confirm (with an optional value), cancel, or the dialog closed. */
public interface DialogChoiceCallback {
    /**
     * The defaults do nothing, so a choice the implementer does not handle is ignored.
     */
    default void onConfirm(Object param) {
    }

    default void onCancel() {
    }

    default void close() {
    }
}
