package com.pelnemex.common.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Plain printer: one line per call (split into 4000-character chunks), prefixed with the thread
 * name when thread info is shown. A tag set with t() applies to the next call on that thread.
 */
public final class SimplePrinter implements Printer {

    private static final int CHUNK_SIZE = 4000;
    /**
     * Same values as the android.util.Log priorities.
     */
    private static final int DEBUG = 3, VERBOSE = 2, INFO = 4, WARN = 5, ERROR = 6, ASSERT = 7;

    private String tag = "Pelnemex";
    private final Settings settings = new Settings();
    /**
     * Per thread, so a one-time tag set on one thread never labels another thread's log.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    /**
     * methodCount is ignored here; a null tag leaves any pending one-time tag in place.
     */
    @Override
    public Printer t(String tag, int methodCount) {
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public Settings init(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            throw new IllegalArgumentException("tag may not be null or empty");
        }
        this.tag = tag;
        return settings;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void d(String message, Object... args) {
        log(DEBUG, null, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        log(ERROR, null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (Exception ignored) {
            // logged as given
        }
        // Invalid JSON, or text not starting with { or [, is logged unchanged.
        log(DEBUG, null, text);
    }

    @Override
    public void xml(String xml) {
        log(DEBUG, null, xml == null ? "" : xml);
    }

    @Override
    public void clear() {
        settings.reset();
    }

    /**
     * Synchronized so the chunks of one message are not interleaved with those of another call on
     * this printer.
     */
    private synchronized void log(int priority, Throwable throwable, String message, Object... args) {
        String oneTimeTag = localTag.get();
        // Removed before the level check, so the one-time tag is used up even when nothing is
        // printed.
        localTag.remove();
        if (settings.getLogLevel() == Settings.LogLevel.NONE) {
            return;
        }
        String text = message == null ? "" : message;
        if (args != null && args.length > 0) {
            try {
                // A bad pattern or argument leaves the message as given; Locale.US keeps digits
                // and decimal points the same on every device.
                text = String.format(Locale.US, text, args);
            } catch (Exception ignored) {
                // keep the unformatted message
            }
        }
        if (throwable != null) {
            text = text + " : " + Log.getStackTraceString(throwable);
        }
        if (settings.isShowThreadInfo()) {
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        // e.g. base tag "Pelnemex" with t("Net") gives "Pelnemex-Net".
        String logTag = oneTimeTag != null ? tag + "-" + oneTimeTag : tag;
        LogTool tool = settings.getLogTool();
        // start == 0 lets an empty message log one empty line; 9000 characters go out as 4000,
        // 4000 and 1000.
        for (int start = 0; start < text.length() || start == 0; start += CHUNK_SIZE) {
            String chunk = text.substring(start, Math.min(text.length(), start + CHUNK_SIZE));
            // Unknown priorities log at debug level.
            switch (priority) {
                case ERROR:
                    tool.e(logTag, chunk);
                    break;
                case INFO:
                    tool.i(logTag, chunk);
                    break;
                case VERBOSE:
                    tool.v(logTag, chunk);
                    break;
                case WARN:
                    tool.w(logTag, chunk);
                    break;
                case ASSERT:
                    tool.wtf(logTag, chunk);
                    break;
                case DEBUG:
                default:
                    tool.d(logTag, chunk);
                    break;
            }
            if (text.isEmpty()) {
                break;
            }
        }
    }
}
