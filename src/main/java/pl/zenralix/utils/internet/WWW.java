package pl.zenralix.utils.internet;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import pl.zenralix.utils.io.IOStream;

/**
 * Sends simple HTTP requests.
 */
public class WWW {

    /**
     * Creates a parameter of a GET request, the key and the value URL-encoded.
     * @param key the name of the parameter
     * @param value its value
     * @return the parameter as "key=value"
     */
    public static String createGetRequestParameter(String key, String value) {
        try {
            // Every JVM supports UTF-8, so the exception cannot occur. Spaces become "+", e.g. ("a
            // b", "x&y") gives "a+b=x%26y".
            return URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a GET request and reads the response body.
     * @param url the address, without the query
     * @param params the parameters made by {@link #createGetRequestParameter(String, String)}
     * @return the lines of the response body
     * @throws IOException if the server could not be reached or answered with an error
     */
    public static ArrayList<String> sendHtmlGetRequest(String url, List<String> params) throws IOException {
        StringBuilder query = new StringBuilder(url);
        for (int i = 0; i < params.size(); i++) {
            // The first parameter gets '?' and the rest '&', e.g. ["a=1", "b=2"] gives "?a=1&b=2".
            // The url must not already hold a query.
            query.append(i == 0 ? '?' : '&').append(params.get(i));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        try {
            // For an HTTP error status this throws IOException, so no error body is read.
            InputStream is = connection.getInputStream();
            return IOStream.loadUTF8(is, true, false, false);
        } finally {
            // Runs after reading or after a failure.
            connection.disconnect();
        }
    }
}
