package jf;

/**
 * Buttons of the app's small choice dialogs as cf.CallbackDispatcher answers them: the share-points
 * dialog (buy, start audit, cancel, close) and the delete confirmations (confirm with the dialog's
 * result, dismiss). Every method has an empty default, so an implementer overrides what its dialog
 * uses.
 */
public interface DialogCallback {
    /**
     * All defaults are empty: a button whose method is not overridden does nothing.
     */
    default void close() {
    }

    default void onClose() {
    }

    default void onDismiss() {
    }

    default void onBuyClick() {
    }

    default void onCancelClick() {
    }

    default void onPositiveClick() {
    }

    /**
     * The result is untyped; its type depends on the dialog that fires it.
     */
    default void onConfirm(Object result) {
    }
}
