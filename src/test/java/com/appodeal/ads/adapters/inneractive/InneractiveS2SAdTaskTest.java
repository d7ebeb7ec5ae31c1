/*
 * Tests InneractiveS2SAdTask.load against a local HttpServer that records the request headers and
 * returns the body the test set last. The load helper waits for the callback while pumping the
 * main looper. The tests check that headers carry the restricted data, that an empty or NoAd body
 * gives NoFill, and that a minPrice of Integer.MAX_VALUE gives Canceled.
 */
package com.appodeal.ads.adapters.inneractive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InneractiveS2SAdTaskTest {
    private HttpServer server;
    private String body;
    private Headers headers;

    private Object load(String body, Integer minPrice) throws Exception {
        this.body = body;
        // Created on the first load of a test and reused by the later ones; the handler reads body
        // at request time, so each call serves the body just set.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                headers = exchange.getRequestHeaders();
                byte[] bytes = this.body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        // Single-element array so the anonymous callback can store either the ad string or the
        // LoadingError.
        Object[] result = new Object[1];
        InneractiveS2SAdTask.load(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/ad",
                new RestrictedData("Agent/1.0 (Test; é)", "192.0.2.7"),
                new InneractiveS2SAdTask.Callback<String>() {
                    @Override
                    public void onSuccess(Context context, String ad) {
                        result[0] = ad;
                    }

                    @Override
                    public void onFail(LoadingError error) {
                        result[0] = error;
                    }
                }, minPrice);
        // Polls up to 500 times 10 ms apart, about 5 seconds, idling the main looper so callbacks
        // posted there run; returns null if none arrived.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void bodyReachesCallbackWithHeaders() throws Exception {
        assertEquals("<ad/>", load("<ad/>", null));
        // The user agent arrives URL-encoded as UTF-8, so spaces, parentheses and é are escaped.
        assertEquals(URLEncoder.encode("Agent/1.0 (Test; é)", "utf-8"), headers.getFirst("User-Agent"));
        assertEquals("192.0.2.7", headers.getFirst("IP"));
        assertEquals(LoadingError.NoFill, load("NoAd", null));
        // A whitespace-only body counts as no fill, also with a minPrice of 0.
        assertEquals(LoadingError.NoFill, load(" \n ", 0));
    }

    @Test
    public void minPriceChecksRate() throws Exception {
        assertEquals(LoadingError.Canceled, load("<ad/>", Integer.MAX_VALUE));
        // With a floor, a NoAd body still gives NoFill, not Canceled.
        assertEquals(LoadingError.NoFill, load("NoAd", 1));
        String ad = new String(new char[5000]).replace('\0', 'a');
        // A 5000-character body comes through intact with floor 1.
        assertEquals(ad, load(ad, 1));
    }
}
