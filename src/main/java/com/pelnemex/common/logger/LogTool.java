package com.pelnemex.common.logger;

/** Destination of formatted log lines, one method per level. */
public interface LogTool {
    /**
     * Each call gets one finished line; implementations only write it.
     */
    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void wtf(String tag, String msg);
}
