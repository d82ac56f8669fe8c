/*
 * Stand-in for the key-data collector behind https://collector.example/android/device, /role and
 * /logout, which can't be had: an HTTPS server on 127.0.0.1:443 that decodes each report's
 * User-Agent1 header, logs its parameters and answers JSON computed from them.
 */
package collector;

import android.util.Log;

import com.norbetro.analysis.util.StringCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Collector {
    public static final String TAG = "Collector";
    private static HttpsServer server;

    /**
     * Starts the server once; later calls do nothing. The key comes from the system property
     * collector.keystore (default target/collector.p12, password changeit).
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("collector.keystore", "target/collector.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/android/", Collector::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String event = exchange.getRequestURI().getPath().substring("/android/".length());
        String header = exchange.getRequestHeaders().getFirst("User-Agent1");
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            if (header == null) {
                throw new IllegalArgumentException("no User-Agent1 header");
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : StringCodec.decodeString(header).split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    throw new IllegalArgumentException("not a parameter: " + pair);
                }
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            Log.i(TAG, event + " " + params);
            reply.put("code", 0);
            reply.put("event", event);
            reply.put("app_id", params.get("app_id"));
            reply.put("channel", params.get("channel"));
            reply.put("role_id", params.get("role_id"));
            reply.put("signed", params.get("safety") != null && params.get("safety").length() == 32);
        } catch (RuntimeException e) {
            Log.w(TAG, event + " rejected: " + e);
            status = 400;
            reply.put("code", 400);
            reply.put("error", String.valueOf(e.getMessage()));
        }
        byte[] body = new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
