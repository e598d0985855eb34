// Stand-in for Huawei AGConnect core (com.huawei.agconnect:agconnect-core):
// com.huawei.agconnect.config.AGConnectServicesConfig, the reader of agconnect-services.json.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Holds the agconnect-services.json given to overlayWith and answers getString for a
 * slash-separated path ("client/app_id"); a path that is not there answers null.
 */
public class AGConnectServicesConfig {

    private static final AGConnectServicesConfig INSTANCE = new AGConnectServicesConfig();

    private volatile JSONObject config = new JSONObject();

    /**
     * Ignores the context, unlike AGConnect, which reads agconnect-services.json from the app's
     * assets; this stub starts empty and knows only what overlayWith supplies.
     */
    public static AGConnectServicesConfig fromContext(Context context) {
        return INSTANCE;
    }

    public void overlayWith(InputStream input) {
        if (input == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException e) {
            config = new JSONObject();
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String getString(String path) {
        String[] keys = path.split("/");
        JSONObject node = config;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(keys[keys.length - 1]) ? node.optString(keys[keys.length - 1]) : null;
    }
}
