package com.pelnemex.common.logger;

/** Logging options of a Printer; the setters return this for chaining. */
public final class Settings {

    public enum LogLevel {
        /** Print every log. */
        FULL,
        /** Print nothing. */
        NONE
    }

    /**
     * Defaults; reset() restores exactly these.
     */
    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    private LogLevel logLevel = LogLevel.FULL;
    private LogTool logTool;

    /**
     * Drops the "[thread] " prefix SimplePrinter puts before each message.
     */
    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public Settings methodCount(int methodCount) {
        // Negative counts are clamped to 0.
        this.methodCount = Math.max(0, methodCount);
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        // null falls back to FULL rather than turning logging off.
        this.logLevel = logLevel == null ? LogLevel.FULL : logLevel;
        return this;
    }

    public Settings methodOffset(int offset) {
        // Stored as given, unlike methodCount: negative offsets are kept.
        this.methodOffset = offset;
        return this;
    }

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    /** The LogTool set through logTool(), or one writing to logcat. */
    public LogTool getLogTool() {
        // Created lazily, so after reset() clears logTool a new logcat tool is made on next use.
        if (logTool == null) {
            logTool = new AndroidLogTool();
        }
        return logTool;
    }

    public void reset() {
        methodCount = 2;
        methodOffset = 0;
        showThreadInfo = true;
        logLevel = LogLevel.FULL;
        // Drops a custom LogTool too, so later logs go to logcat again.
        logTool = null;
    }

    private static final class AndroidLogTool implements LogTool {
        @Override
        public void d(String tag, String msg) {
            android.util.Log.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            android.util.Log.w(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            android.util.Log.i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            android.util.Log.v(tag, msg);
        }

        @Override
        public void wtf(String tag, String msg) {
            android.util.Log.wtf(tag, msg);
        }
    }
}
