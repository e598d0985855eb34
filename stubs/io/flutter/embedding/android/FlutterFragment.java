// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.embedding.android.FlutterFragment and its NewEngineInGroupFragmentBuilder.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The fragment that would show Flutter content. No Dart code runs here: on attach it makes an
 * engine (handing it to a FlutterFragmentActivity host to configure, as the embedding does) and
 * attaches it to its activity unless told not to; its view stays empty.
 */
public class FlutterFragment extends Fragment {

    static final String ARG_DART_ENTRYPOINT = "dart_entrypoint";
    static final String ARG_INITIAL_ROUTE = "initial_route";
    static final String ARG_CACHED_ENGINE_GROUP_ID = "cached_engine_group_id";
    static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
    static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";
    static final String ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY = "should_attach_engine_to_activity";
    static final String ARG_SHOULD_DELAY_FIRST_ANDROID_VIEW_DRAW = "should_delay_first_android_view_draw";
    static final String ARG_SHOULD_AUTOMATICALLY_HANDLE_ON_BACK_PRESSED =
            "should_automatically_handle_on_back_pressed";

    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            // Always makes a fresh engine from the context and reads no argument but
            // ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY. The embedding's fragment instead spawns its
            // engine from the group cached under ARG_CACHED_ENGINE_GROUP_ID, then runs the Dart
            // entrypoint and initial route that the arguments name.
            flutterEngine = new FlutterEngine(context);
            if (getActivity() instanceof FlutterFragmentActivity) {
                ((FlutterFragmentActivity) getActivity()).configureFlutterEngine(flutterEngine);
            }
            if (getArguments() == null || getArguments().getBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY, true)) {
                flutterEngine.getActivityControlSurface().attachToActivity(requireActivity());
            }
        }
    }

    @Override
    public void onDetach() {
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This stub returns an empty frame where the embedding's fragment returns a FlutterView
        // that renders the engine, so the render mode and transparency mode arguments have no
        // effect here.
        return new FrameLayout(inflater.getContext());
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /*
     * The host activity's callbacks the embedding forwards to its engine; no Dart code runs in
     * this stand-in, so there is nothing to pass them to.
     */
    public void onPostResume() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }

    /** Builds a FlutterFragment whose engine is spawned from a cached engine group. */
    public static class NewEngineInGroupFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private final String cachedEngineGroupId;
        private String dartEntrypoint = FlutterActivityLaunchConfigs.DEFAULT_DART_ENTRYPOINT;
        private String initialRoute = FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;
        private boolean shouldAttachEngineToActivity = true;
        private boolean shouldDelayFirstAndroidViewDraw;
        private boolean shouldAutomaticallyHandleOnBackPressed;

        public NewEngineInGroupFragmentBuilder(@NonNull Class<? extends FlutterFragment> fragmentClass,
                                               @NonNull String cachedEngineGroupId) {
            this.fragmentClass = fragmentClass;
            this.cachedEngineGroupId = cachedEngineGroupId;
        }

        public NewEngineInGroupFragmentBuilder dartEntrypoint(@NonNull String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public NewEngineInGroupFragmentBuilder initialRoute(@NonNull String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineInGroupFragmentBuilder renderMode(@NonNull RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public NewEngineInGroupFragmentBuilder transparencyMode(@NonNull TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public NewEngineInGroupFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttachEngineToActivity) {
            this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
            return this;
        }

        public NewEngineInGroupFragmentBuilder shouldDelayFirstAndroidViewDraw(boolean shouldDelayFirstAndroidViewDraw) {
            this.shouldDelayFirstAndroidViewDraw = shouldDelayFirstAndroidViewDraw;
            return this;
        }

        public NewEngineInGroupFragmentBuilder shouldAutomaticallyHandleOnBackPressed(
                boolean shouldAutomaticallyHandleOnBackPressed) {
            this.shouldAutomaticallyHandleOnBackPressed = shouldAutomaticallyHandleOnBackPressed;
            return this;
        }

        protected Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_GROUP_ID, cachedEngineGroupId);
            args.putString(ARG_DART_ENTRYPOINT, dartEntrypoint);
            args.putString(ARG_INITIAL_ROUTE, initialRoute);
            args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
            args.putString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, transparencyMode.name());
            args.putBoolean(ARG_SHOULD_ATTACH_ENGINE_TO_ACTIVITY, shouldAttachEngineToActivity);
            args.putBoolean(ARG_SHOULD_DELAY_FIRST_ANDROID_VIEW_DRAW, shouldDelayFirstAndroidViewDraw);
            args.putBoolean(ARG_SHOULD_AUTOMATICALLY_HANDLE_ON_BACK_PRESSED, shouldAutomaticallyHandleOnBackPressed);
            return args;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(createArgs());
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass ("
                        + fragmentClass.getName() + ")", e);
            }
        }
    }
}
