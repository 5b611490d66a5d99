/*
 * Declares a logging contract in which every call takes a tag, alongside a LogLevel, a Throwable,
 * metrics or a map of string session pairs. Several calls carry a screenOutput flag, and isEnabled
 * lets a caller ask about a tag before logging.
 */
package com.walletconnect;

import java.util.Map;

/**
 * A logger of lines, screens, sessions, errors and metrics.
 */
public interface Logger2 {
    void log(LogLevel logLevel, String tag, boolean screenOutput);

    void logScreen(String tag, String screenName);

    void logSessionUpdate(String tag, String message, Map<String, String> sessionMap);

    void logThrowable(LogLevel level, String tag, Throwable err, boolean screenOutput);

    void logMetrics(LogLevel level, Object metrics, String tag, boolean screenOutput);

    void logWithSession(String tag, String message, Map<String, String> sessionMap);

    void logSessionError(String tag, String message, Throwable throwable, Map<String, String> sessionMap);

    boolean isEnabled(String tag);

    void logMessage(String tag, String message, boolean screenOutput);

    void logError(String error, String tag, String message);

    void logRaw(String message);
}
