/*
 * context is not used. Each call gives a new queue, and all queues share RequestQueue's static
 * worker pool and buffer pool.
 */
package com.obrotor.net.toolbox;

import android.content.Context;

import com.obrotor.net.RequestQueue;

public class Volley {
    /** A queue that sends what is added at once; its threads are shared by all queues. */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
