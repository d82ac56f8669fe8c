/*
 * Turns a response body into a String and hands it to a listener on delivery; the three-argument
 * constructor issues a GET.
 */
package com.obrotor.net.toolbox;

import com.obrotor.net.NetworkResponse;
import com.obrotor.net.Request;
import com.obrotor.net.Response;
import com.obrotor.net.Response.ErrorListener;
import com.obrotor.net.Response.Listener;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request{
     private Listener<String> listener;

    public StringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    // 0 = GET
    public StringRequest(String url, Listener<String> listener, ErrorListener errorListener) {
        this(0, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the response headers; if that name is unsupported,
            // the platform default charset is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Object response) {
        this.deliver((String)response);
    }

    @Override
    protected void cancel() {
        super.cancel();
        // Clearing the listener makes deliver skip any response that arrives after cancellation.
        this.listener = null;
    }

    protected void deliver(String response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
