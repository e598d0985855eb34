// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.embedding.engine.FlutterEngineGroupCache, the process-wide map of engine groups by id.
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineGroupCache {

    private static volatile FlutterEngineGroupCache instance;

    private final Map<String, FlutterEngineGroup> cachedEngineGroups = new HashMap<>();

    @NonNull
    public static FlutterEngineGroupCache getInstance() {
        if (instance == null) {
            synchronized (FlutterEngineGroupCache.class) {
                if (instance == null) {
                    instance = new FlutterEngineGroupCache();
                }
            }
        }
        return instance;
    }

    FlutterEngineGroupCache() {
    }

    @Nullable
    public FlutterEngineGroup get(@NonNull String engineGroupId) {
        return cachedEngineGroups.get(engineGroupId);
    }

    /** Caches the group under the id; a null group removes the id. */
    public void put(@NonNull String engineGroupId, @Nullable FlutterEngineGroup engineGroup) {
        if (engineGroup != null) {
            cachedEngineGroups.put(engineGroupId, engineGroup);
        } else {
            cachedEngineGroups.remove(engineGroupId);
        }
    }
}
