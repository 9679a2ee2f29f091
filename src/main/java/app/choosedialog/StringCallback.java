/*
 * Declares a single-method callback that receives one String result.
 */
package app.choosedialog;

public interface StringCallback {
    void onResult(String str);
}
