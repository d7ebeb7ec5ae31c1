/*
 * Blocking POST helper over one shared OkHttpClient, so connections are pooled across calls.
 */
package net.landarex.lightvpn.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Sends the body as a POST to the url and returns the response body, whatever the status.
     */
    public static String postToUrl(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute blocks the calling thread; try-with-resources closes the response and frees its
        // connection even if reading the body throws.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
