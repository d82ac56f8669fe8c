/*
 * RequestQueue runs a Request off the main thread. It reads method, url, headers and retryPolicy,
 * then passes the reply to parseNetworkResponse. On the main thread it calls deliverResponse with
 * the parsed result, or deliverError after the last failed try.
 */
package com.obrotor.net;

import java.util.Collections;
import java.util.Map;

/**
 * A request sent by a RequestQueue: the subclass parses the reply and delivers the result.
 */
public abstract class Request {
    final int method; // 0 = GET, 1 = POST
    final String url;
    private final Response.ErrorListener errorListener;
    /**
     * The default allows one retry at a fixed 2500 ms, so at most two tries. Replace it with
     * setRetryPolicy before add, because the queue changes the policy's state as it runs.
     */
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1.0F);
    boolean shouldCache = true; // nothing caches; only kept
    /**
     * volatile because cancel may be set on one thread while the worker and the main-thread
     * delivery read it on others.
     */
    volatile boolean canceled;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Extra headers sent with the request; none by default. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** After this nothing is delivered, neither the result nor an error. */
    protected void cancel() {
        this.canceled = true;
    }

    /**
     * Runs on a worker thread; only the returned Response's result is delivered.
     */
    protected abstract Response<?> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(Object response);

    /**
     * With a null listener, errors are dropped.
     */
    void deliverError(VolleyError error) {
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }
}
