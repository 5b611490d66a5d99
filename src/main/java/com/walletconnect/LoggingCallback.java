/*
 * Wraps a ResultCallback with logging. Creation is logged in the constructor, and each start,
 * failure and success event is logged before it is forwarded to callback. Header maps are built
 * only when logger.requiresHeaders asks for them, and the three header hooks return null unless a
 * subclass overrides them.
 */
package com.walletconnect;

import java.util.Map;

abstract public class LoggingCallback<T> extends BaseRequest<T> {
    public final ResultCallback<T> callback;
    public final RequestLogger logger;
    public final String tag;
    public final RequestKey key;

    public LoggingCallback(ResultCallback<T> callback, RequestLogger logger, RequestKey key, String tag) {
        this.callback = callback;
        this.logger = logger;
        this.tag = tag;
        this.key = key;
        // logger is used during construction, so it must be non-null when this object is created.
        logger.logCreated(key, tag);
    }

    @Override
    public void onStart() {
        logger.logStart(key, tag, logger.requiresHeaders(key, tag) ? getStartHeaders() : null);
        callback.onStart();

    }

    @Override
    public void onFailure(Exception e) {
        logger.logFailure(key, tag, e, logger.requiresHeaders(key, tag) ? getFailureHeaders(e) : null);
        callback.onFailure(e);
    }

    @Override
    public void onSuccess(T object) {
        logger.logSuccess(key, tag, logger.requiresHeaders(key, tag) ? getSuccessHeaders(object) : null);
        // Success is always forwarded with 1 as the second argument to onResult.
        callback.onResult(object, 1);
    }

    public Map<String, String> getStartHeaders() {
        return null;
    }

    public Map<String, String> getFailureHeaders(Exception e) {
        return null;
    }

    public Map<String, String> getSuccessHeaders(T object) {
        return null;
    }
}
