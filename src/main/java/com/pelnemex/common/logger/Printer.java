package com.pelnemex.common.logger;

/** Formats log calls and hands them to the LogTool of its Settings. */
public interface Printer {

    /** Tag and method count for the next call only. */
    Printer t(String tag, int methodCount);

    /**
     * Sets the base tag and returns the Settings to configure; SimplePrinter rejects a null or
     * blank tag.
     */
    Settings init(String tag);

    Settings getSettings();

    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    /**
     * Resets the Settings to defaults; SimplePrinter keeps its base tag.
     */
    void clear();
}
