/*
 * Declares a callback that receives a String result and can be dismissed.
 */
package app.choosedialog;

public interface DismissableCallback {
    void onResult(String str);
    void dismiss();
}
