// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which the
// registry does not serve and which is not rebuilt here: one-key login is never available in this build.
// Listener through which pre-login requests are answered with a JSON string.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
