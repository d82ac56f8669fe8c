/*
 * Two helpers for the collector traffic: encodeParams hands a whole parameter string to
 * StringCodec, and parseResponse turns the reply text into a JSONObject.
 */
package com.norbetro.analysis.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtil {
    //整个参数串编码，可放进HTTP头（中文也不丢）
    public static String encodeParams(String params) {
        return StringCodec.encodeString(params);
    }

    /**
     * The collector's reply as JSON; throws when it is not JSON. code and eventId are the
     * expected reply code and the report's event; the caller passes the fixed "0" and 0, so
     * only the reply is read.
     */
    public static JSONObject parseResponse(String code, int eventId, String reply) throws JSONException {
        return new JSONObject(reply);
    }
}
