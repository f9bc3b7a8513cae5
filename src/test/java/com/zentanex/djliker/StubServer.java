/*
 * start creates one HTTP server on first use and keeps it for later calls. Each call clears the
 * per-path bodies, sets system properties config.url and apps.url to that server, and puts
 * SplashActivity and AppConfig statics back to fixed values. A request is answered from bodies by
 * exact path, then from a file under stubs/server, and otherwise with 404. file reads such a file,
 * and await runs the Robolectric main looper, pausing between runs so other threads can progress.
 */
package com.zentanex.djliker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.zentanex.djliker.helpers.AppConfig;
import com.zentanex.djliker.helpers.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Serves the stand-in servers' folder stubs/server on an ephemeral loopback port and points the
 * app at it; a test may serve its own body at a path instead. Also resets the app's config
 * statics, which outlive one test.
 */
public class StubServer {
    /**
     * Names of public static String fields of SplashActivity, which start sets to the text "false"
     * through reflection; a name with no such field makes start throw NoSuchFieldException.
     */
    static final String[] FLAGS = {"screen", "screen1", "screen2", "instaScreen", "showBox", "tinyTunes", "player", "chat"};
    /**
     * Keyed by request path such as "/main.json"; an entry here wins over a file of the same path.
     */
    static final Map<String, String> bodies = new HashMap<>();
    private static HttpServer server;

    static void start() throws Exception {
        bodies.clear();
        if (server == null) {
            // Port 0 lets the system choose a free port, so the real port is known only from
            // getAddress.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                File file = new File("stubs/server" + path);
                // The path is appended as it is, so "/main.json" reads stubs/server/main.json
                // relative to the working directory.
                byte[] body = bodies.containsKey(path) ? bodies.get(path).getBytes(StandardCharsets.UTF_8)
                        : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                // A length of -1 sends headers with no body, which goes with the 404.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("config.url", base + "/main.json");
        System.setProperty("apps.url", base + "/otherapps.json");

        for (String flag : FLAGS) {
            SplashActivity.class.getField(flag).set(null, "false");
        }
        SplashActivity.deviceModel = "Pixel";
        // getFields reaches public fields only, and only those of type String are nulled here.
        for (Field field : AppConfig.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(null, null);
            }
        }
        AppConfig.adsCount = 0;
        AppConfig.currentAdCount = 1;
        AppConfig.adsVisaVersa = false;
    }

    static String file(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server", name).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until done holds, for at most ten seconds; background tasks run meanwhile. */
    static boolean await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        // Returns true at the first check after an idle where done holds, and false after ten
        // seconds or on interrupt.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
