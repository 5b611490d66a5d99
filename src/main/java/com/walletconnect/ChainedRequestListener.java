/*
 * Forwards the four request events it overrides (start, success, failure, cancellation) to two
 * optional listeners in a fixed order. The Logger2 goes first and gets fields unpacked from the
 * RequestContext. The RequestStageListener goes second and gets the context itself. Either one may
 * be null and is then skipped. Both references are also handed to the base class constructor.
 */
package com.walletconnect;

public class ChainedRequestListener extends BaseRequestStageListener implements RequestStageListener {
    /**
     * Gets plain values taken from the context, not the context object.
     */
    public final Logger2 primaryListener;
    /**
     * Gets the whole RequestContext, after the Logger2 has been called.
     */
    public final RequestStageListener secondaryListener;

    public ChainedRequestListener(Logger2 logger2, RequestStageListener requestStageListener) {
        super(logger2, requestStageListener);
        this.primaryListener = logger2;
        this.secondaryListener = requestStageListener;
    }

    @Override
    public void onRequestCancellation(RequestContext requestContext) {
        Logger2 logger2 = this.primaryListener;
        if (logger2 != null) {
            logger2.onRequestCancellation(requestContext.getId());
        }
        RequestStageListener requestStageListener = this.secondaryListener;
        if (requestStageListener != null) {
            requestStageListener.onRequestCancellation(requestContext);
        }
    }

    @Override
    public void onRequestStart(RequestContext requestContext) {
        Logger2 logger2 = this.primaryListener;
        if (logger2 != null) {
            // Request, caller context, id and prefetch flag are read from the context at call
            // time.
            logger2.onRequestStart(requestContext.getRequest(), requestContext.getCallerContext(), requestContext.getId(), requestContext.isPrefetch());
        }
        RequestStageListener requestStageListener = this.secondaryListener;
        if (requestStageListener != null) {
            requestStageListener.onRequestStart(requestContext);
        }
    }

    @Override
    public void onRequestFailure(RequestContext requestContext, Throwable throwable) {
        Logger2 logger2 = this.primaryListener;
        if (logger2 != null) {
            logger2.onRequestFailure(requestContext.getRequest(), requestContext.getId(), throwable, requestContext.isPrefetch());
        }
        RequestStageListener requestStageListener = this.secondaryListener;
        if (requestStageListener != null) {
            requestStageListener.onRequestFailure(requestContext, throwable);
        }
    }

    @Override
    public void onRequestSuccess(RequestContext requestContext) {
        Logger2 logger2 = this.primaryListener;
        if (logger2 != null) {
            logger2.onRequestSuccess(requestContext.getRequest(), requestContext.getId(), requestContext.isPrefetch());
        }
        RequestStageListener requestStageListener = this.secondaryListener;
        if (requestStageListener != null) {
            requestStageListener.onRequestSuccess(requestContext);
        }
    }
}
