// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which the
// registry does not serve and which is not rebuilt here: one-key login is never available in this build.
// Timeouts of a request in milliseconds.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
