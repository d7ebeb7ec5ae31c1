/*
 * Loads an ad through a direct server request and can reject it against a minimum figure. load
 * builds the task with ResponseValidator and PassthroughResolver and starts it.
 * prepareUrlConnection adds User-Agent and IP headers taken from restricted data. With a positive
 * minPrice, processServerResult reads the body itself and gets a bytes-per-millisecond figure from
 * readResponse. It rejects NoAd bodies and low figures, then hands the body on. Otherwise the
 * superclass handles the connection.
 */
package com.appodeal.ads.adapters.inneractive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.unified.tasks.AdParamsProcessorCallback;
import com.appodeal.ads.unified.tasks.AdParamsResolver;
import com.appodeal.ads.unified.tasks.AdParamsResolverCallback;
import com.appodeal.ads.unified.tasks.AdResponseProcessor;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;

public class InneractiveS2SAdTask extends S2SAdTask<String, String> {

    /**
     * A null or non-positive value turns the price check off. The value is set once in the
     * constructor.
     */
    @Nullable
    private Integer minPrice;

    public static void load(@NonNull Context context,
                            @NonNull String serverUrl,
                            @NonNull RestrictedData restrictedData,
                            @Nullable Callback<String> callback,
                            @Nullable Integer minPrice) {
        // ResponseValidator turns NoAd or blank bodies into NoFill. PassthroughResolver passes an
        // accepted body string on as the ad params without change.
        new InneractiveS2SAdTask(context, serverUrl, restrictedData, new ResponseValidator(), new PassthroughResolver(), callback, minPrice).start();
    }

    @VisibleForTesting
    InneractiveS2SAdTask(@NonNull Context context,
                         @Nullable String host,
                         @NonNull RestrictedData restrictedData,
                         @NonNull AdResponseProcessor<String> responseProcessor,
                         @NonNull AdParamsResolver<String, String> paramsResolver,
                         @Nullable Callback<String> callback,
                         @Nullable Integer minPrice) {
        super(context, host, restrictedData, responseProcessor, paramsResolver, callback);
        this.minPrice = minPrice;
    }

    @Override
    protected void prepareUrlConnection(Context context, HttpURLConnection httpUrlConnection) throws Exception {
        super.prepareUrlConnection(context, httpUrlConnection);

        String httpAgent = restrictedData.getHttpAgent(context);
        if (httpAgent != null) {
            // The agent string is URL-encoded as UTF-8 before it is sent, so for example a space
            // becomes '+'.
            httpUrlConnection.setRequestProperty("User-Agent", URLEncoder.encode(httpAgent, "utf-8"));
        }

        String ip = restrictedData.getIp();
        if (ip != null) {
            // The header is added only when restricted data supplies an address; otherwise the
            // request goes out without it.
            httpUrlConnection.setRequestProperty("IP", ip);
        }
    }


    @Override
    protected void processServerResult(@NonNull URLConnection connection) throws Exception {
        // For example, a minPrice of null or 0 skips this branch and leaves the whole response to
        // the superclass.
        if (minPrice != null && minPrice > 0) {
            Pair<String, Integer> serverResult = readResponse(connection.getInputStream());
            // readResponse returns null when reading the stream threw, and that is reported as
            // InternalError.
            if (serverResult == null) {
                notifyFail(LoadingError.InternalError);
                return;
            }
            Integer currentBidPrice = serverResult.second;
            // NoAd is checked before the price comparison, so a NoAd body reports NoFill whatever
            // figure was computed for it.
            if ("NoAd".equals(serverResult.first)) {
                notifyFail(LoadingError.NoFill);
                return;
            } else if (currentBidPrice < minPrice) {
                notifyFail(LoadingError.Canceled);
                return;
            }
            // The stream has already been read here, so the body text is passed to the
            // two-argument overload directly.
            processServerResult(connection, serverResult.first);
        } else {
            super.processServerResult(connection);
        }
    }

    @Nullable
    @VisibleForTesting
    Pair<String, Integer> readResponse(InputStream inputStream) {
        BufferedReader in = null;
        try {
            String line;
            StringBuilder bodyStringBuilder = new StringBuilder();
            int bodyLength = 0;
            long startTime = System.currentTimeMillis();
            in = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = in.readLine()) != null) {
                bodyStringBuilder.append(line);
                bodyLength += line.getBytes().length;
            }
            long endTime = System.currentTimeMillis();
            // If reading finished within the same millisecond, the elapsed time is forced to 1 so
            // the division below never divides by zero.
            if (endTime == startTime) {
                endTime++;
            }
            // The int divided by a long is integer division, so the result is truncated; for
            // example, 1050 bytes over 100 ms gives 10.
            Integer currentBidPrice = Math.round(bodyLength / (endTime - startTime));
            return new Pair<>(bodyStringBuilder.toString(), currentBidPrice);
        } catch (Exception e) {
            Log.log(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.log(e);
                }
            }
        }
        return null;
    }

    @VisibleForTesting
    static final class PassthroughResolver implements AdParamsResolver<String, String> {
        @Override
        public void processResponse(@NonNull String response, @NonNull AdParamsResolverCallback<String> callback) throws Exception {
            callback.onResolveSuccess(response);
        }
    }

    @VisibleForTesting
    static final class ResponseValidator implements AdResponseProcessor<String> {

        @Override
        public void processResponse(@NonNull URLConnection connection, @Nullable String body, @NonNull AdParamsProcessorCallback<String> callback) throws Exception {
            // TextUtils.isEmpty also treats null as empty, so the trimmed-length check after it
            // never receives null. A whitespace-only body counts as NoFill too.
            if ("NoAd".equals(body) || TextUtils.isEmpty(body) || TextUtils.getTrimmedLength(body) == 0) {
                callback.onProcessFail(LoadingError.NoFill);
            } else {
                callback.onProcessSuccess(body);
            }
        }
    }

}
