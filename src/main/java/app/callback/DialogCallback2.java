package app.callback;

/** Buttons of a quota or purchase prompt: close, cancel, go on anyway, or open the purchase page. */
public interface DialogCallback2 {
    /**
     * This interface is unrelated to DialogChoiceCallback; its onClose, onCancel and onConfirm
     * take no value.
     */
    default void onClose() {
    }

    default void onCancel() {
    }

    /** The user goes on with the feature (or no prompt was needed). */
    default void onProceed() {
    }

    default void onNavigate() {
    }

    default void onConfirm() {
    }
}
