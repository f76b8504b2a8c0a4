/*
 * Sends the app's Logger output to LogFacade. The constructor registers one LogAdapter, built from
 * a LogConfig, with LogFacade. Each printer method passes an Android Log priority, the tag, the
 * message and an optional throwable to LogFacade.log. The json and xml calls go straight to
 * LogFacade's own json and xml methods. Every new instance registers another adapter, so one
 * instance is enough.
 */
package com.app.corebase.log;

import android.util.Log;

import com.app.commonutil.Logger;

import unnamed.LogAdapter;
import unnamed.LogConfig;
import unnamed.LogFacade;
import unnamed.LogStrategy;

public class LoggerStrategy implements Logger.LogPrinter {

    public LoggerStrategy() {
        // The config is built with enabled(false), a method count of 2, a method offset of 7, a
        // new LogStrategy and Logger.TAG as its tag.
        LogConfig logConfig = LogConfig.builder()
                .enabled(false)
                .methodCount(2)
                .methodOffset(7)
                .strategy(new LogStrategy())
                .tag(Logger.TAG)
                .build();
        // Called once per construction, so two instances leave two adapters registered with
        // LogFacade.
        LogFacade.addAdapter(new LogAdapter(logConfig));
    }

    @Override
    public void d(String tag, String message) {
        LogFacade.log(Log.DEBUG, tag, message, null);
    }

    @Override
    public void e(String tag, String message) {
        LogFacade.log(Log.ERROR, tag, message, null);
    }

    @Override
    public void i(String tag, String message) {
        LogFacade.log(Log.INFO, tag, message, null);
    }

    @Override
    public void json(String json) {
        LogFacade.json(json);
    }

    @Override
    public void v(String tag, String message) {
        LogFacade.log(Log.VERBOSE, tag, message, null);
    }

    @Override
    public void w(String tag, String message) {
        LogFacade.log(Log.WARN, tag, message, null);
    }

    @Override
    public void wtf(String tag, String message) {
        // The wtf calls are logged at Log.ASSERT, the highest Android priority.
        LogFacade.log(Log.ASSERT, tag, message, null);
    }

    @Override
    public void xml(String xml) {
        LogFacade.xml(xml);
    }

    /**
     * The three-argument overloads forward their throwable; the two-argument forms above pass null
     * for it.
     */
    @Override
    public void d(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.INFO, tag, message, throwable);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.VERBOSE, tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.WARN, tag, message, throwable);
    }

    @Override
    public void wtf(String tag, String message, Throwable throwable) {
        LogFacade.log(Log.ASSERT, tag, message, throwable);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // With no message given, the literal text "null" is sent as the message next to the
        // throwable.
        LogFacade.log(Log.WARN, tag, "null", throwable);

    }

    @Override
    public void wtf(String tag, Throwable throwable) {
        // Same as w(tag, throwable) but logged at Log.ASSERT.
        LogFacade.log(Log.ASSERT, tag, "null", throwable);
    }
}
