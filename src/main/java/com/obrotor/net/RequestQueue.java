/*
 * Runs each added request on a worker pool shared by all queues. fetch makes one HTTP call with
 * the request's current timeout and headers. perform retries on IOException while the policy
 * allows. post hands the parsed result or the final error to the main thread. A cancelled request
 * stops before its next try and gets nothing delivered, even when its delivery was already posted.
 * Read buffers come from a pool shared by all queues.
 */
package com.obrotor.net;

import android.os.Handler;
import android.os.Looper;

import com.obrotor.net.toolbox.ByteArrayPool;
import com.obrotor.net.toolbox.PooledByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and delivers their results or errors on the main thread.
 */
public class RequestQueue {
    // Shared by all queues; daemon threads that end after 60 s idle, so queues neither keep the
    // process alive nor pile up threads.
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "obrotor-net");
        thread.setDaemon(true);
        return thread;
    });
    private static final ByteArrayPool POOL = new ByteArrayPool(4096);

    /**
     * Uses the main looper, so deliveries run on the UI thread whichever worker produced them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void add(final Request request) {
        EXECUTOR.execute(() -> perform(request));
    }

    private void perform(final Request request) {
        // Checked before each try, so cancelling stops further tries; a try already running still
        // finishes.
        while (!request.canceled) {
            try {
                // Only an IOException from fetch leads to a retry; anything else thrown by fetch
                // or parseNetworkResponse leaves this loop uncaught.
                final Object result = request.parseNetworkResponse(fetch(request)).result;
                post(request, () -> request.deliverResponse(result));
                return;
            } catch (IOException e) {
                // With the default policy, the first failure retries and the second delivers the
                // error, so there are two tries in all.
                if (!request.retryPolicy.retry()) {
                    final VolleyError error = new VolleyError(e);
                    post(request, () -> request.deliverError(error));
                    return;
                }
            }
        }
    }

    private void post(final Request request, final Runnable delivery) {
        this.handler.post(() -> {
            // Checked again on the main thread, because cancel may come after the post but before
            // the delivery runs.
            if (!request.canceled) {
                delivery.run();
            }
        });
    }

    private static NetworkResponse fetch(Request request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            int timeout = request.retryPolicy.getCurrentTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            // Any method value other than 1 is sent as GET.
            conn.setRequestMethod(request.method == 1 ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            int status = conn.getResponseCode();
            // A non-2xx status throws IOException, so it is retried like a connection failure and
            // ends as a VolleyError.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status);
            }
            // Keys ignore case, so HttpHeaderParser's lookup of Content-Type matches however the
            // server spells it; several values of one header are joined with ", ".
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) { // the status line
                    headers.put(header.getKey(), String.join(", ", header.getValue()));
                }
            }
            // The array has at least 1024 bytes; the pool may hand back a longer one, which read
            // simply fills further.
            byte[] buffer = POOL.getBuf(1024);
            try (InputStream in = conn.getInputStream();
                 PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(POOL, conn.getContentLength())) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return new NetworkResponse(out.toByteArray(), headers);
            } finally {
                // Returned in finally, so a failed read still gives the buffer back; the pool
                // keeps it only while its 4096-byte limit allows.
                POOL.returnBuf(buffer);
            }
        } finally {
            // disconnect runs on every path, including a status error.
            conn.disconnect();
        }
    }
}
