/*
 * The outcome of a parse. parseNetworkResponse builds one with success, and RequestQueue reads
 * only its result, which goes to deliverResponse. cacheEntry is carried along, but the queue never
 * reads it. ErrorListener is what Request.deliverError calls.
 */
package com.obrotor.net;

import java.util.Map;

/**
 * The parsed result of a request, with the cache entry made from its reply.
 */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /** Body and headers of a reply, as a cache would keep them (nothing caches here). */
    public static class CacheEntry {
        public final byte[] data;
        public final Map<String, String> responseHeaders;

        public CacheEntry(byte[] data, Map<String, String> responseHeaders) {
            this.data = data;
            this.responseHeaders = responseHeaders;
        }
    }

    public final T result;
    public final CacheEntry cacheEntry;

    /**
     * Private, so success is the only way to build one.
     */
    private Response(T result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static <T> Response<T> success(T result, CacheEntry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }
}
