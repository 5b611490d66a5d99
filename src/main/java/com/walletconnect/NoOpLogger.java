/*
 * Implements every Logger2 method as an empty body, so the logger can be passed wherever logging
 * is required while producing no output. Only isEnabled returns a value, and it reports false for
 * every tag.
 */
package com.walletconnect;

import java.util.Map;

/**
 * Logger that does nothing.
 */
public class NoOpLogger implements Logger2 {
    @Override
    public void log(LogLevel logLevel, String tag, boolean screenOutput) {
    }

    @Override
    public void logScreen(String tag, String screenName) {
    }

    @Override
    public void logSessionUpdate(String tag, String message, Map<String, String> sessionMap) {
    }

    @Override
    public void logThrowable(LogLevel level, String tag, Throwable err, boolean screenOutput) {
    }

    @Override
    public void logMetrics(LogLevel level, Object metrics, String tag, boolean screenOutput) {
    }

    @Override
    public void logWithSession(String tag, String message, Map<String, String> sessionMap) {
    }

    @Override
    public void logSessionError(String tag, String message, Throwable throwable, Map<String, String> sessionMap) {
    }

    @Override
    public boolean isEnabled(String tag) {
        return false;
    }

    @Override
    public void logMessage(String tag, String message, boolean screenOutput) {
    }

    @Override
    public void logError(String error, String tag, String message) {
    }

    @Override
    public void logRaw(String message) {
    }

}
