/*
 * Stand-in for the ad service, not the real one. It answers the game's ad loader on loopback:
 * GET /ad gives two lines, the address of the ad image and the address that Go opens; GET
 * /ad.png serves the blank placeholder stubs/ad.png; GET /go answers a short page. Each request
 * is logged on stdout.
 *
 * Run from the project folder: java stubs/AdServer.java [port]   (default 8080)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String base = "http://localhost:" + port;
		byte[] png = Files.readAllBytes(Paths.get("stubs", "ad.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			System.out.println(exchange.getRequestMethod() + " " + path);
			if (path.equals("/ad")) {
				answer(exchange, 200, "text/plain", (base + "/ad.png\n" + base + "/go\n").getBytes());
			} else if (path.equals("/ad.png")) {
				answer(exchange, 200, "image/png", png);
			} else if (path.equals("/go")) {
				answer(exchange, 200, "text/html", "<html><body>Thank you for visiting our sponsor.</body></html>".getBytes());
			} else {
				answer(exchange, 404, "text/plain", "not found".getBytes());
			}
		});
		server.start();
		System.out.println("ad server stand-in on " + base + "/ad");
	}

	static void answer(HttpExchange exchange, int code, String type, byte[] body) throws java.io.IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
