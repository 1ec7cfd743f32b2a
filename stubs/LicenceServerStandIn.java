/*
 * Stand-in for Fiche's licence server (the validation URL in
 * pl.zenralix.fiche.lic.LicenseLegalStateValidator), which can't be had here.
 * It ALWAYS refuses: every request is answered 200 OK with the one-line body "illegal".
 *
 * It listens on 127.0.0.1 and is reached as the HTTP proxy of a Fiche run, so the request for
 * the fixed URL arrives here and nothing in the code changes:
 *
 *   java stubs/LicenceServerStandIn.java [port, default 8077]
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8077 ... pl.zenralix.fiche.app.Fiche
 *
 * Each request line is printed to standard output.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LicenceServerStandIn {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8077;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", LicenceServerStandIn::refuse);
		server.start();
		System.out.println("Licence server stand-in on 127.0.0.1:" + port + ", answering every request \"illegal\"");
	}

	private static void refuse(HttpExchange exchange) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> illegal");
		byte[] body = "illegal\n".getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}
}
