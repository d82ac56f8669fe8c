/*
 * Runs StringRequests through a Volley request queue against a local HttpServer and checks where
 * and what is delivered. /ok records the User-Agent1 header and answers with UTF-8 text, while
 * /fail counts its tries and answers 500. Each request's overrides assert that headers are built
 * off the main thread and that responses are delivered on it. Both listeners add to the shared
 * delivered list, and idleUntil waits on that list while idling the main looper.
 */
package com.obrotor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrotor.net.toolbox.StringRequest;
import com.obrotor.net.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private HttpServer server;
    /**
     * Incremented on the server's handler thread, hence atomic.
     */
    private final AtomicInteger failTries = new AtomicInteger();
    /**
     * Written by the server thread and read by the test thread, hence volatile.
     */
    private volatile String seenHeader;
    /**
     * Filled by both listeners in delivery order, holding both strings and VolleyError objects.
     */
    private final List<Object> delivered = new ArrayList<Object>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            seenHeader = ex.getRequestHeaders().getFirst("User-Agent1");
            // Non-ASCII text sent with an explicit charset, so decoding with any other charset
            // would give different characters.
            byte[] body = "你好，世界".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            // The length is counted in bytes, not characters.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/fail", ex -> {
            failTries.incrementAndGet();
            // A length of -1 means there is no response body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private StringRequest send(String url, DefaultRetryPolicy policy) {
        StringRequest request = new StringRequest(url, delivered::add, error -> delivered.add(error)) {
            @Override
            public Map<String, String> getHeaders() {
                // getHeaders runs when the request is performed, and that must be off the main
                // thread.
                assertTrue(Looper.myLooper() != Looper.getMainLooper());
                return Collections.singletonMap("User-Agent1", "a=1");
            }

            @Override
            protected void deliver(String response) {
                // Delivery must happen on the main thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                super.deliver(response);
            }
        };
        // With caching off every request reaches the server, so the try counts stay exact.
        request.setShouldCache(false);
        request.setRetryPolicy(policy);
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);
        return request;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void idleUntil(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds, idling the main looper so posted deliveries run.
        while (delivered.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bodyIsDeliveredOnMainThreadInReplyCharset() throws Exception {
        send(url("/ok"), new DefaultRetryPolicy(5000, 0, 1.0F));
        idleUntil(1);
        assertEquals(Collections.singletonList("你好，世界"), delivered);
        assertEquals("a=1", seenHeader);
    }

    @Test
    public void errorStatusAndRefusedConnectionReachErrorListenerAfterRetries() throws Exception {
        int closedPort;
        // A socket is opened and closed just to learn a port that is then free, so connecting to
        // it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Two retries on /fail make 3 tries in all; the refused connection never reaches the
        // server, so failTries ends at 3.
        send(url("/fail"), new DefaultRetryPolicy(5000, 2, 1.0F));
        send("http://127.0.0.1:" + closedPort + "/", new DefaultRetryPolicy(5000, 1, 1.0F));
        idleUntil(2);
        assertEquals(2, delivered.size());
        assertTrue(delivered.get(0) instanceof VolleyError);
        assertTrue(delivered.get(1) instanceof VolleyError);
        assertEquals(3, failTries.get());
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        Request request = send(url("/fail"), new DefaultRetryPolicy(5000, 0, 1.0F));
        long deadline = System.currentTimeMillis() + 10000;
        // While the main looper is idle the error has not been posted yet; once it is posted,
        // cancelling must still stop its delivery.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10); // until the error is posted
        }
        request.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The single try reached the server, but no listener ran.
        assertEquals(1, failTries.get());
        assertTrue(delivered.isEmpty());
    }
}
