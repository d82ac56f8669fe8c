/*
 * RequestQueue reads the timeout before each try and calls retry after each failure. One policy
 * object therefore carries the state of one request's tries and is used up by that request.
 */
package com.obrotor.net;

/**
 * Timeout and retries of a request: each try waits the current timeout; after a failed try the
 * next timeout is the current one times the multiplier.
 */
public class DefaultRetryPolicy {
    private int currentTimeoutMs;
    private int retriesLeft;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.retriesLeft = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    int getCurrentTimeout() {
        return this.currentTimeoutMs;
    }

    /** Takes one retry if any is left and lengthens the timeout; false when none is left. */
    boolean retry() {
        if (this.retriesLeft <= 0) {
            return false;
        }
        this.retriesLeft--;
        // With 2500 ms and multiplier 1.0 the timeout stays 2500; with 2.0 it goes from 2500 to
        // 5000. The cast truncates any fraction.
        this.currentTimeoutMs = (int) (this.currentTimeoutMs * this.backoffMultiplier);
        return true;
    }
}
