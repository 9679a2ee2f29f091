package app.callback;

/**
 * Events of the limit and quota dialogs: which dialog to show, and how it went away. Every method
 * has an empty default; confirm, cancel and close come from {@link DialogChoiceCallback}.
 */
public interface DialogCallback extends DialogChoiceCallback {
    default void showLimitDialog() {
    }

    default void showQuantityLimitDialog() {
    }

    default void showQuotaDialog() {
    }

    /**
     * These are separate from the inherited onCancel and close, and no default forwards between
     * them.
     */
    default void onCancelled() {
    }

    default void onDismiss() {
    }

    default void onClose() {
    }
}
