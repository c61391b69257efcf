/*
 * Lets tests serve fixed documents to app code that opens absolute URLs: the constructor binds a
 * free port, starts the server and points the HTTP proxy properties at it, and close clears them
 * and stops it. idleUntil pumps the Robolectric main looper so results posted back from fetch
 * threads get applied.
 */
package com.sytator.lite;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * A server on 127.0.0.1 that answers each path in its map with that body, and 404 otherwise. The
 * JVM's proxy properties point at it while it runs, so the app's URLs reach it unchanged.
 */
public class FeedServer implements AutoCloseable {

	private final HttpServer server;

	public FeedServer(Map<String, String> files) throws IOException {
		// Port 0 lets the system pick a free port, read back for the proxy property below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = files.get(exchange.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no body: a missing path gives 404 with
			// none, and an empty string gives 200 with none.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Runs the main looper until the check holds or ten seconds pass: the app fetches off it. */
	public static void idleUntil(BooleanSupplier check) throws InterruptedException {
		// Checks before the first idle, so it returns at once when the check already holds; after
		// ten seconds it gives up silently and leaves failure to the caller's asserts.
		for (long end = System.currentTimeMillis() + 10000; !check.getAsBoolean()
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
		}
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
