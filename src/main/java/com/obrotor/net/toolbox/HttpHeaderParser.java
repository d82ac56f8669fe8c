/*
 * Helpers for parseNetworkResponse: parseCharset finds the reply's charset, and parseCacheHeaders
 * wraps the body and headers as a CacheEntry.
 */
package com.obrotor.net.toolbox;

import com.obrotor.net.NetworkResponse;
import com.obrotor.net.Response;

import java.util.Map;

public class HttpHeaderParser {
    /** The charset named in Content-Type, else the HTTP default ISO-8859-1. */
    public static String parseCharset(Map<String, String> headers) {
        // headers must not be null. The lookup ignores case only when the map does, as the TreeMap
        // from RequestQueue.fetch does.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    // "text/json; charset=UTF-8" gives "UTF-8"; any quotes around the value are
                    // kept.
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    public static Response.CacheEntry parseCacheHeaders(NetworkResponse response) {
        return new Response.CacheEntry(response.data, response.headers);
    }
}
