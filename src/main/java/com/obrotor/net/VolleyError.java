/*
 * RequestQueue wraps the IOException of the last failed try here, and getCause returns it.
 */
package com.obrotor.net;

/**
 * A request failed: no connection, or an HTTP error status, after all its tries.
 */
public class VolleyError extends Exception {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
