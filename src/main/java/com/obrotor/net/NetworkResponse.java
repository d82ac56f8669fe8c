/*
 * Built by RequestQueue.fetch after a 2xx status and passed to the request's parseNetworkResponse.
 * The fields are final, but the array and map are stored by reference.
 */
package com.obrotor.net;

import java.util.Map;

/**
 * The raw reply of a successful request: its body and headers (header names ignore case).
 */
public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
