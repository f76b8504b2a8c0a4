package com.app.corebase.log;

import com.app.commonutil.Logger;

import unnamed.LogAdapter;
import unnamed.LogConfig;
import unnamed.LogFacade;
import unnamed.LogStrategy;

/**
 * Routes the Logger.LogPrinter calls to LogFacade. Numeric levels follow the android.util.Log
 * priorities: 2 verbose, 3 debug, 4 info, 5 warn, 6 error, 7 assert.
 */
public class LoggerStrategy implements Logger.LogPrinter {

    /**
     * Registers one adapter per instance, so building this class twice registers a second adapter
     * with LogFacade.
     */
    public LoggerStrategy() {
        LogConfig logConfig = LogConfig.builder()
                .enabled(false)
                .methodCount(2)
                .methodOffset(7)
                .strategy(new LogStrategy())
                .printer(Logger.printer)
                .build();
        LogAdapter metaAdapter = new LogAdapter(logConfig);
        LogFacade.addAdapter(metaAdapter);
    }

    @Override
    public void d(String tag, String message) {
        LogFacade.log(3, tag, message, null);
    }

    @Override
    public void e(String tag, String message) {
        LogFacade.log(6, tag, message, null);
    }

    @Override
    public void i(String tag, String message) {
        LogFacade.log(4, tag, message, null);
    }

    @Override
    public void json(String json) {
        LogFacade.json(json);
    }

    @Override
    public void v(String tag, String message) {
        LogFacade.log(2, tag, message, null);
    }

    @Override
    public void w(String tag, String message) {
        LogFacade.log(5, tag, message, null);
    }

    @Override
    public void wtf(String tag, String message) {
        LogFacade.log(7, tag, message, null);
    }

    @Override
    public void xml(String xml) {
        LogFacade.xml(xml);
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        LogFacade.log(3, tag, message, throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        LogFacade.log(6, tag, message, throwable);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        LogFacade.log(4, tag, message, throwable);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        LogFacade.log(2, tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        LogFacade.log(5, tag, message, throwable);
    }

    @Override
    public void wtf(String tag, String message, Throwable throwable) {
        LogFacade.log(7, tag, message, throwable);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // With no message given, the literal text "null" is passed as the message.
        LogFacade.log(5, tag, "null", throwable);

    }

    @Override
    public void wtf(String tag, Throwable throwable) {
        // Same as w(tag, throwable): the message text is the literal "null".
        LogFacade.log(7, tag, "null", throwable);
    }
}
