/*
 * Three outcomes a dialog's buttons report back to its owner.
 */
package app.dialog;

public interface DialogCallback {
    void onNegative();

    void onNeutral();

    void onPositive();
}
