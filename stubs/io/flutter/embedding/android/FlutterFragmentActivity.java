// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.embedding.android.FlutterFragmentActivity and its NewEngineInGroupIntentBuilder.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * An activity that hosts one FlutterFragment, set up from its launch intent as the embedding does.
 * No Dart code runs here, so the page opens and shows nothing of Flutter.
 */
public class FlutterFragmentActivity extends FragmentActivity {

    /** The id of the view that holds the FlutterFragment. */
    public static final int FRAGMENT_CONTAINER_ID = View.generateViewId();
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) == null) {
            fragmentManager.beginTransaction()
                    .add(container.getId(), createFlutterFragment(), TAG_FLUTTER_FRAGMENT)
                    .commit();
        }
    }

    /** The activity's results, new intents and permission results go to its engine's plugins. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlutterEngine engine = engine();
        if (engine != null) {
            engine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        FlutterEngine engine = engine();
        if (engine != null) {
            engine.getActivityControlSurface().onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FlutterEngine engine = engine();
        if (engine != null) {
            engine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Nullable
    private FlutterEngine engine() {
        FlutterFragment fragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        return fragment == null ? null : fragment.getFlutterEngine();
    }

    @NonNull
    protected FlutterFragment createFlutterFragment() {
        // Returns a bare fragment with no arguments, so the cached engine group id, entrypoint,
        // initial route and render mode read from the intent never reach it. The embedding builds
        // its fragment from those intent values instead.
        return new FlutterFragment();
    }

    /** Called with the fragment's engine once it is made; subclasses register plugins here. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Nullable
    protected String getCachedEngineGroupId() {
        return getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_GROUP_ID);
    }

    @NonNull
    public String getDartEntrypointFunctionName() {
        String entrypoint = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_DART_ENTRYPOINT);
        return entrypoint != null ? entrypoint : FlutterActivityLaunchConfigs.DEFAULT_DART_ENTRYPOINT;
    }

    protected String getInitialRoute() {
        String route = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE);
        return route != null ? route : FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
    }

    @NonNull
    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE);
        return mode != null
                ? FlutterActivityLaunchConfigs.BackgroundMode.valueOf(mode)
                : FlutterActivityLaunchConfigs.BackgroundMode.opaque;
    }

    /** Surface rendering for an opaque page, texture rendering for a transparent one. */
    @NonNull
    protected RenderMode getRenderMode() {
        return getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque
                ? RenderMode.surface
                : RenderMode.texture;
    }

    /** Builds the intent that starts a FlutterFragmentActivity whose engine comes from a cached engine group. */
    public static class NewEngineInGroupIntentBuilder {
        private final Class<? extends FlutterFragmentActivity> activityClass;
        private final String cachedEngineGroupId;
        private String dartEntrypoint = FlutterActivityLaunchConfigs.DEFAULT_DART_ENTRYPOINT;
        private String initialRoute = FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;

        public NewEngineInGroupIntentBuilder(@NonNull Class<? extends FlutterFragmentActivity> activityClass,
                                             @NonNull String engineGroupId) {
            this.activityClass = activityClass;
            this.cachedEngineGroupId = engineGroupId;
        }

        public NewEngineInGroupIntentBuilder dartEntrypoint(@NonNull String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public NewEngineInGroupIntentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineInGroupIntentBuilder backgroundMode(@NonNull FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DART_ENTRYPOINT, dartEntrypoint)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE, initialRoute)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_GROUP_ID, cachedEngineGroupId)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
