// Stand-in for HammerLib org.zeith.hammerlib.util.java.net.HttpRequest (a real GET over the JDK HTTP client).
package org.zeith.hammerlib.util.java.net;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.time.Duration;

public class HttpRequest {
    private final String url;
    private String userAgent;
    private int connectTimeout;

    private HttpRequest(String url) { this.url = url; }

    public static HttpRequest get(String url) { return new HttpRequest(url); }
    public HttpRequest userAgent(String agent) { userAgent = agent; return this; }
    public HttpRequest connectTimeout(int millis) { connectTimeout = millis; return this; }

    /** Sends the request; throws on a network failure or a non-2xx status. */
    public String body() {
        HttpClient.Builder cb = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL);
        java.net.http.HttpRequest.Builder rb = java.net.http.HttpRequest.newBuilder(URI.create(url)).GET();
        // HammerLib's connectTimeout sets only the connection timeout, but this stub also uses it
        // as the timeout for the whole response.
        if (connectTimeout > 0) { cb.connectTimeout(Duration.ofMillis(connectTimeout)); rb.timeout(Duration.ofMillis(connectTimeout)); }
        if (userAgent != null) rb.header("User-Agent", userAgent);
        try {
            HttpResponse<String> r = cb.build().send(rb.build(), HttpResponse.BodyHandlers.ofString());
            if (r.statusCode() / 100 != 2) throw new IOException("HTTP " + r.statusCode() + " from " + url);
            return r.body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
