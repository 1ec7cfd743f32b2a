package pl.zenralix.fiche.lic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The validator asks its fixed URL; Java's HTTP proxy settings send that request to a server
 * this test runs on loopback.
 */
public class LicenseLegalStateValidatorTest {

    /**
     * Runs an HTTP server on loopback that gives every request the body, records
     * the requests, and points Java's HTTP proxy at it.
     */
    public static HttpServer serve(String body, List<URI> requests) throws IOException {
        // Port 0 takes a free port; the chosen one is read back for the proxy.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // These proxy properties are JVM-wide and stay set after the test; they only route plain
        // HTTP requests.
        proxyAt(server.getAddress().getPort());
        return server;
    }

    private static void proxyAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Test
    public void anIllegalAnswerGivesIllegal() throws Exception {
        HttpServer server = serve("illegal\n", new CopyOnWriteArrayList<>());
        try {
            // The server answers "illegal" whatever the arguments are.
            assertEquals(LicenseLegalStateEnum.ILLEGAL, new LicenseLegalStateValidator().isLicenseValid("1", "2"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRefusedConnectionGivesUnknown() throws Exception {
        int closedPort;
        // Binding and then closing the socket leaves a loopback port with nothing listening, so
        // the proxy connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        proxyAt(closedPort);
        assertEquals(LicenseLegalStateEnum.UNKNOWN, new LicenseLegalStateValidator().isLicenseValid("1", "2"));
    }
}
