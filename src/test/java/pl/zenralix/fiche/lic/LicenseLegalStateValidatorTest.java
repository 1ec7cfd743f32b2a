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

    static {
        // Users run without -ea, and the validator's branches for an unexpected answer hold
        // "assert false": they are tested as users meet them, so assertions are off for this
        // class alone (set before it is first initialised; each test class has its own JVM).
        LicenseLegalStateValidatorTest.class.getClassLoader()
            .setClassAssertionStatus("pl.zenralix.fiche.lic.LicenseLegalStateValidator", false);
    }

    /**
     * Runs an HTTP server on loopback that gives every request the status and body, records
     * the requests, and points Java's HTTP proxy at it.
     */
    public static HttpServer serve(int status, String body, List<URI> requests) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        proxyAt(server.getAddress().getPort());
        return server;
    }

    private static void proxyAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static LicenseLegalStateEnum validate(int status, String body, List<URI> requests) throws IOException {
        HttpServer server = serve(status, body, requests);
        try {
            return new LicenseLegalStateValidator().isLicenseValid("ID 1&2", "-42");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eachAnswerOfTheServerGivesItsState() throws Exception {
        List<URI> requests = new CopyOnWriteArrayList<>();
        assertEquals(LicenseLegalStateEnum.LEGAL, validate(200, "legal\n", requests));
        assertEquals(LicenseLegalStateEnum.ILLEGAL, validate(200, "illegal\n", requests));
        assertEquals(LicenseLegalStateEnum.EXPIRED, validate(200, "expired", requests));
        assertEquals(LicenseLegalStateEnum.UNKNOWN, validate(200, "revoked\n", requests));
        assertEquals(LicenseLegalStateEnum.UNKNOWN, validate(200, "legal\nlegal\n", requests));
        assertEquals(LicenseLegalStateEnum.UNKNOWN, validate(500, "legal\n", requests));

        assertEquals(6, requests.size());
        URI asked = requests.get(0);
        assertEquals(LicenseLegalStateValidator.LEGAL_VALIDATOR_URL,
            asked.getScheme() + "://" + asked.getHost() + asked.getPath());
        assertEquals("licID=ID+1%262&licHashcode=-42", asked.getRawQuery());
    }

    @Test
    public void aRefusedConnectionGivesUnknown() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        proxyAt(closedPort);
        assertEquals(LicenseLegalStateEnum.UNKNOWN, new LicenseLegalStateValidator().isLicenseValid("1", "2"));
    }
}
