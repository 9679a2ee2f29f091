/*
 * Static front end that forwards every logging call to one shared Printer held in a static field,
 * which starts as a SimplePrinter when the class loads. The init overloads replace that printer
 * and return the Settings from its own init(tag), so callers can configure it in a chain. The t
 * overloads return the printer with a tag and method count for the next call. The level methods
 * pass messages through, either joining key and text with a space or handing format arguments
 * over.
 */
package com.pelnemex.common.logger;

public final class Logger {

    private static final String DEFAULT_TAG = "Pelnemex";

    private static Printer printer = new SimplePrinter();

    private Logger() {
        //do nothing
    }

    public static Settings init() {
        return init(new SimplePrinter(), DEFAULT_TAG);
    }

    public static Settings init(String tag) {
        printer = new SimplePrinter();
        return printer.init(tag);
    }

    /**
     * The parameter shadows the static field, so the field is set through Logger.printer. A null
     * printer falls back to a new SimplePrinter.
     */
    public static Settings init(Printer printer, String tag) {
        if (printer == null) {
            printer = new SimplePrinter();
        }
        Logger.printer = printer;
        return printer.init(tag);
    }

    public static Printer t(String tag) {
        // Keeps the method count from the current settings and changes only the tag.
        return printer.t(tag, printer.getSettings().getMethodCount());
    }

    public static Printer t(int methodCount) {
        return printer.t(null, methodCount);
    }

    public static Printer t(String tag, int methodCount) {
        return printer.t(tag, methodCount);
    }

    public static void d(String message) {
        printer.d(message);
    }

    public static void d(String key, String msg) {
        // Key and text are joined with one space, so d("net", "ok") logs "net ok". A null key
        // becomes the text null.
        printer.d(key + " " + msg);
    }

    public static void df(String message, Object... args) {
        printer.d(message, args);
    }

    public static void e(String message) {
        printer.e(message);
    }

    public static void e(String key, String msg) {
        printer.e(key + " " + msg);
    }

    public static void ef(String message, Object... args) {
        printer.e(null, message, args);
    }

    public static void e(Throwable throwable, String message) {
        printer.e(throwable, message);
    }
    public static void ef(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);
    }

    public static void i(String message) {
        printer.i(message);
    }

    public static void if_(String message, Object... args) {
        printer.i(message, args);
    }

    public static void v(String message) {
        printer.v(message);
    }

    public static void vf(String message, Object... args) {
        printer.v(message, args);
    }


    public static void i(String key, String msg) {
        printer.i(key + " " + msg);
    }

    public static void v(String key, String msg) {
        printer.v(key + " " + msg);
    }

    public static void w(String message) {
        printer.w(message);
    }

    /**
     * Tip: Use  this for exceptional situations to log
     * ie: Unexpected errors etc
     */
    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }

    public static void clear() {
        printer.clear();
        // Leaves no printer at all, so init must be called again before any other method here.
        printer = null;
    }

    public static void w(String key, String msg) {
        printer.w(key + " " + msg);
    }

    public static void wf(String message, Object... args) {
        printer.w(message, args);
    }
}
