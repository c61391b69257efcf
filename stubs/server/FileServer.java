/*
 * Stand-in for the remote data servers and the news feed server that the app names, which can't be
 * reached here: a small file server. It answers GET with the file under its folder at the
 * request's path, and 404 when there is none. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so every host it names lands here.
 *
 * Run: java stubs/server/FileServer.java [port, default 8089] [folder, default stubs/server/files]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path root = Paths.get(args.length > 1 ? args[1] : "stubs/server/files").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// Through a proxy the request line holds the full URL; only its path picks the file.
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			boolean found = file.startsWith(root) && Files.isRegularFile(file);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
					+ (found ? " 200" : " 404"));
			byte[] body = found ? Files.readAllBytes(file) : "Not found\n".getBytes();
			exchange.getResponseHeaders().set("Content-Type", found ? "text/xml; charset=utf-8" : "text/plain");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Serving " + root + " on 127.0.0.1:" + port);
	}
}
