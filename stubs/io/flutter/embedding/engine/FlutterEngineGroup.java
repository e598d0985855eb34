// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.embedding.engine.FlutterEngineGroup. No Dart VM runs here; the group only keeps the
// application context its engines would be spawned with.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

public class FlutterEngineGroup {

    private final Context context;

    public FlutterEngineGroup(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
