package app.controller;

/**
 * A dialog that can be shown, dismissed and queried without knowing its concrete type.
 */
public interface DialogController {
    /**
     * Implementations report their own dialog's state; the interface holds none itself.
     */
    boolean isDialogShowing();

    void dismissDialog();

    void setMessage(String message);

    void showDialog();

    void setDialogCancelable(boolean cancelable);
}
