// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.embedding.engine.systemchannels.NavigationChannel, the engine's channel to the Dart
// navigator.
package io.flutter.embedding.engine.systemchannels;

import androidx.annotation.NonNull;

/**
 * No Dart navigator runs here, so a pushed route goes nowhere; the channel keeps the routes pushed
 * on it, in order, as the Navigator would stack them.
 */
public class NavigationChannel {

    private final java.util.List<String> pushedRoutes = new java.util.ArrayList<>();

    public void pushRoute(@NonNull String route) {
        pushedRoutes.add(route);
    }
}
