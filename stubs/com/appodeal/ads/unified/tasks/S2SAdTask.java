// Stand-in for the ad SDK's server-to-server ad task: requests the host URL on a worker thread,
// runs the response processor and the params resolver on the answer, and reports to the callback
// on the main thread.
package com.appodeal.ads.unified.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.utils.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public abstract class S2SAdTask<ResponseType, ResultType> {
    private static final int TIMEOUT_MILLIS = 10000;

    @NonNull
    private final Context context;
    @Nullable
    private final String host;
    @NonNull
    protected final RestrictedData restrictedData;
    @NonNull
    private final AdResponseProcessor<ResponseType> responseProcessor;
    @NonNull
    private final AdParamsResolver<ResponseType, ResultType> paramsResolver;
    @Nullable
    private final Callback<ResultType> callback;

    protected S2SAdTask(@NonNull Context context,
                        @Nullable String host,
                        @NonNull RestrictedData restrictedData,
                        @NonNull AdResponseProcessor<ResponseType> responseProcessor,
                        @NonNull AdParamsResolver<ResponseType, ResultType> paramsResolver,
                        @Nullable Callback<ResultType> callback) {
        this.context = context;
        this.host = host;
        this.restrictedData = restrictedData;
        this.responseProcessor = responseProcessor;
        this.paramsResolver = paramsResolver;
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(host).openConnection();
                    prepareUrlConnection(context, connection);
                    processServerResult(connection);
                } catch (Exception e) {
                    Log.log(e);
                    notifyFail(LoadingError.InternalError);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "S2SAdTask").start();
    }

    protected void prepareUrlConnection(Context context, HttpURLConnection httpUrlConnection) throws Exception {
        httpUrlConnection.setConnectTimeout(TIMEOUT_MILLIS);
        httpUrlConnection.setReadTimeout(TIMEOUT_MILLIS);
    }

    protected void processServerResult(@NonNull URLConnection connection) throws Exception {
        try (InputStream inputStream = connection.getInputStream()) {
            processServerResult(connection, new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    protected void processServerResult(@NonNull URLConnection connection, @Nullable String body) throws Exception {
        responseProcessor.processResponse(connection, body, new AdParamsProcessorCallback<ResponseType>() {
            @Override
            public void onProcessSuccess(@NonNull ResponseType response) {
                try {
                    paramsResolver.processResponse(response, new AdParamsResolverCallback<ResultType>() {
                        @Override
                        public void onResolveSuccess(@NonNull ResultType result) {
                            notifySuccess(result);
                        }
                    });
                } catch (Exception e) {
                    Log.log(e);
                    notifyFail(LoadingError.InternalError);
                }
            }

            @Override
            public void onProcessFail(@NonNull LoadingError error) {
                notifyFail(error);
            }
        });
    }

    protected void notifyFail(@NonNull final LoadingError error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(error);
                }
            });
        }
    }

    private void notifySuccess(@NonNull final ResultType result) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(context, result);
                }
            });
        }
    }

    public interface Callback<ResultType> {

        void onSuccess(@NonNull Context context, @NonNull ResultType result);

        void onFail(@NonNull LoadingError error);
    }
}
