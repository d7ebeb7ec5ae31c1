// Stand-in for the VPN SDK's client: signs in, lists the countries and reads the remaining traffic with real HTTP
// requests to the backend that the "lightvpn.backend" setting names. Requests run on a worker thread and every
// callback runs on the main thread.
package com.anchorfree.hydrasdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HydraSdk {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static volatile String accessToken = "";

    private interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }

    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(System.getProperty("lightvpn.backend", "https://backend.northghost.com:443") + path).newBuilder();
    }

    /**
     * Signs in as a new subscriber; later calls carry the access token it got.
     */
    public static void login(@NonNull Callback<User> callback) {
        Request request = new Request.Builder().url(url("/user/login").build()).post(new FormBody.Builder().build()).build();
        send(request, callback, new Parser<User>() {
            @Override
            public User parse(JSONObject json) throws Exception {
                accessToken = json.getString("access_token");
                return new User(json.getString("subscriber_id"), accessToken);
            }
        });
    }

    /**
     * The countries with their server counts.
     */
    public static void countries(@NonNull Callback<List<Country>> callback) {
        send(new Request.Builder().url(url("/user/countries").build()).build(), callback, new Parser<List<Country>>() {
            @Override
            public List<Country> parse(JSONObject json) throws Exception {
                JSONArray array = json.getJSONArray("countries");
                List<Country> countries = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject country = array.getJSONObject(i);
                    countries.add(new Country(country.getString("country"), country.getInt("servers")));
                }
                return countries;
            }
        });
    }

    /**
     * The signed-in subscriber's traffic limit and remaining traffic.
     */
    public static void remainingTraffic(@NonNull Callback<RemainingTraffic> callback) {
        Request request = new Request.Builder()
                .url(url("/user/remainingTraffic").addQueryParameter("access_token", accessToken).build()).build();
        send(request, callback, new Parser<RemainingTraffic>() {
            @Override
            public RemainingTraffic parse(JSONObject json) throws Exception {
                return new RemainingTraffic(json.getLong("traffic_limit"), json.getLong("traffic_remaining"));
            }
        });
    }

    private static <T> void send(final Request request, final Callback<T> callback, final Parser<T> parser) {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HydraException error;
                try (Response response = client.newCall(request).execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    if (response.isSuccessful()) {
                        final T result = parser.parse(json);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.success(result);
                            }
                        });
                        return;
                    }
                    error = new HydraException(json.optString("result", "HTTP " + response.code()), null);
                } catch (IOException e) {
                    error = new NetworkRelatedException(e);
                } catch (Exception e) {
                    error = new HydraException(e.getMessage(), e);
                }
                final HydraException exception = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failure(exception);
                    }
                });
            }
        });
    }
}
