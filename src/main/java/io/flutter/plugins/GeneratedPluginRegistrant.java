package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the Flutter plugins the app's Flutter module uses with each engine (the file Flutter's
 * tool generates for the app; the engine calls it when it is made).
 */
@Keep
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new ca.jalvabex.app.jalvabex_flutter_plugin.JalvabexFlutterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin jalvabex_flutter_plugin, ca.jalvabex.app.jalvabex_flutter_plugin.JalvabexFlutterPlugin", e);
        }
    }
}
