package com.app.commonutil;

/**
 * Static logging facade. It forwards to the installed LogPrinter, and only while debug is on.
 */
public final class Logger {

    /**
     * The global tag that LogConfig puts in front of every message's own tag.
     */
    public static final String TAG = "Logger";

    /**
     * Nothing prints until setStrategy gives a printer and setDebug(true) is called. By default
     * the printer is null and debug is false.
     */
    private static LogPrinter sPrinter;
    private static boolean sDebug;

    private Logger() {
    }

    /**
     * Where the logs go: d/i/v/w/e/wtf by priority, with an optional throwable, plus formatted
     * json and xml.
     */
    public interface LogPrinter {
        void d(String tag, String message);

        void e(String tag, String message);

        void i(String tag, String message);

        void v(String tag, String message);

        void w(String tag, String message);

        void wtf(String tag, String message);

        void json(String json);

        void xml(String xml);

        void d(String tag, String message, Throwable throwable);

        void e(String tag, String message, Throwable throwable);

        void i(String tag, String message, Throwable throwable);

        void v(String tag, String message, Throwable throwable);

        void w(String tag, String message, Throwable throwable);

        void wtf(String tag, String message, Throwable throwable);

        void w(String tag, Throwable throwable);

        void wtf(String tag, Throwable throwable);
    }

    /**
     * Replaces any earlier printer. Passing null turns output off.
     */
    public static void setStrategy(LogPrinter printer) {
        sPrinter = printer;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * Both checks are needed: debug off silences logging, and a null printer would fail on the
     * call.
     */
    private static boolean enabled() {
        return sDebug && sPrinter != null;
    }

    /**
     * A debug-level message under the global tag.
     */
    public static void log(String message) {
        if (enabled()) {
            // A null tag puts the message under the global tag alone.
            sPrinter.d(null, message);
        }
    }

    /**
     * An info-level message under the global tag.
     */
    public static void info(String message) {
        if (enabled()) {
            sPrinter.i(null, message);
        }
    }

    /**
     * A JSON string, pretty-printed.
     */
    public static void json(String json) {
        if (enabled()) {
            sPrinter.json(json);
        }
    }
}
