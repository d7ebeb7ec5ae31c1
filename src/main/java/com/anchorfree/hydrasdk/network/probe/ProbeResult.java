/*
 * Holds the immutable outcome of one probe: a type label, a result text, an optional url and a
 * connected flag. toJson writes the type, the url when it is not empty, and the result; the
 * connected flag is left out of the JSON and is read only through isConnected.
 */
package com.anchorfree.hydrasdk.network.probe;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ProbeResult {

    @NonNull
    private final String type;

    @NonNull
    private final String result;

    @NonNull
    private final String url;
    private final boolean connected;

    public ProbeResult(@NonNull String type, @NonNull String result, @NonNull String url, boolean connected) {
        this.type = type;
        this.result = result;
        this.url = url;
        this.connected = connected;
    }

    public @NonNull
    JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // TextUtils.isEmpty is true for "", so a probe that passes an empty url gets no "url"
            // key.
            if (!TextUtils.isEmpty(url)) {
                jsonObject.put("url", url);
            }
            jsonObject.put("result", result);
        } catch (JSONException ignored) {
        }

        // put throws only for a null key or a non-finite number, and neither can happen with these
        // literal keys and String values, so the object holds all the keys that apply.
        return jsonObject;
    }

    public @NonNull
    String getResult() {
        return result;
    }

    public @NonNull
    String getType() {
        return type;
    }

    public boolean isConnected() {
        return connected;
    }
}
