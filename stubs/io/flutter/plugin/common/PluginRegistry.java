// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.plugin.common.PluginRegistry, the activity callbacks plugins listen to.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
