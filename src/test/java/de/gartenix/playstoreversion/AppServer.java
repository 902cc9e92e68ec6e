/*
 * JUnit rule that answers the app's plain-HTTP requests from a local HttpServer for the length of
 * one test. before() starts the server on a free port and points the JVM's http.proxyHost and
 * http.proxyPort at it; after() clears both and stops it. Each request's path is recorded, may
 * wait on a latch set by hold(), and is answered from bodies given to put(), else from a file
 * under stubs/server, else with 404. The static await and logs helpers let tests wait on
 * background work while the main looper runs, and read Android log lines by tag.
 */
package de.gartenix.playstoreversion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLog;

/**
 * Serves the app's server stand-in (stubs/server) on a free local port and sends the app's HTTP
 * requests there through the JVM's proxy settings. A test may put other files in place.
 */
public class AppServer extends ExternalResource {

    /**
     * Paths are added on the server's handler thread while the test thread reads them, hence a
     * copy-on-write list.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Bodies given to put; an entry here wins over a file on disk with the same path.
     */
    private final Map<String, String> files = new ConcurrentHashMap<>();
    /**
     * A count of zero lets every await return at once; volatile, so the handler thread sees the
     * latch that hold installs.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;

    public void put(String path, String body) {
        files.put(path, body);
    }

    /** Holds every answer until release(). */
    public void hold() {
        // Only requests that reach the await after this call wait; each hold needs its own
        // release.
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    @Override
    protected void before() throws IOException {
        // Port 0 lets the OS choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            requests.add(path);
            try {
                // The wait's result is ignored, so after ten seconds the answer is sent even
                // without release().
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Relative to the working directory: a request for /psv/default/psv.json reads
            // stubs/server/psv/default/psv.json.
            final File file = new File("stubs/server" + path);
            final byte[] body = files.containsKey(path) ? files.get(path).getBytes(StandardCharsets.UTF_8)
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            // A length of -1 tells HttpExchange there is no body, as with a 404; a 5-byte body
            // gives 200 with length 5.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // The proxy port is set after start() because only then is the chosen port known.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Deadline of ten seconds from the first check; the condition is tested before each wait,
        // so it may already hold.
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives background threads such as downloads real time, and idleFor advances
            // the main looper's clock by 10 ms and runs the tasks that become due.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The messages written to the Android log under the tag. */
    public static List<String> logs(String tag) {
        // ShadowLog keeps every log line of the run, so the list holds all messages under this tag
        // in order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
