/*
 * Holds everything one route launch needs: the target resolved from a path or a list of paths, and
 * the caller as an activity, a fragment or a plain context. It also carries extras, request code,
 * flags, animations, link URL, interceptors and a callback. setPath and setPaths resolve targets
 * through RouterPathCenter as a side effect, so its table must be loaded before they are called.
 * The callback is held weakly through a wrapper.
 */
package ca.jalvabex.android.router.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.router.Interceptor;
import ca.jalvabex.android.router.RouterCallback;
import ca.jalvabex.android.router.utils.RouterException;
import ca.jalvabex.android.router.utils.SentryUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class RouterRequest {

    private static final String TAG = "RouterRequest";

    /**
     * bundle and interceptors are created once, and their getters return these same objects, so
     * callers add extras and interceptors to this request directly.
     */
    private final Bundle bundle = new Bundle();
    private Class<? extends Activity> aClass;
    private String path;
    private String[] paths;
    private Activity activity;
    private Fragment fragment;
    private Context context;
    private int requestCode;
    private int enterAnim;
    private int exitAnim;
    private String linkUrl;
    private RouterCallback mRouterCallback;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private List<Class<? extends Activity>> classes;

    public int getRequestCode() {
        return requestCode;
    }

    public Class<? extends Activity> getActivityClass() {
        return aClass;
    }

    public String getPath() {
        return path;
    }

    /**
     * Keeps only a weak reference to the callback, checked before each call. If nothing else holds
     * the callback, it can be collected and later events are dropped silently.
     */
    private static class RouterCallbackWrapper implements RouterCallback {

        private final WeakReference<RouterCallback> wr;

        public RouterCallbackWrapper(RouterCallback callback) {
            this.wr = new WeakReference<>(callback);
        }

        @Override
        public void onSuccess() {
            if (wr != null && wr.get() != null) {
                wr.get().onSuccess();
            }
        }

        @Override
        public void onFailed() {
            if (wr != null && wr.get() != null) {
                wr.get().onFailed();
            }
        }

        @Override
        public void onComplete() {
            if (wr != null && wr.get() != null)
                wr.get().onComplete();
        }
    }

    private Interceptor.Chain chain = new InterceptorChain();

    /**
     * Picks the launch context by priority: activity first, then the fragment's context, then the
     * plain context. The fragment branch returns null when the fragment is not attached, even if a
     * plain context was set.
     */
    public Context getIntentContext() {
        if (activity != null) {
            return activity;
        } else if (fragment != null) {
            return fragment.getContext();
        } else {
            return context;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public String toString() {
        return "RouterRequest{" +
                "bundle=" + bundle +
                ", aClass=" + aClass +
                ", path='" + path + '\'' +
                ", activity=" + activity +
                ", fragment=" + fragment +
                ", requestCode=" + requestCode +
                ", mRouterCallback=" + mRouterCallback +
                ", interceptors=" + interceptors +
                ", chain=" + chain +
                ", context=" + context +
                ", linkUrl=" + linkUrl +
                '}';
    }

    /**
     * This overload sets only the plain context; the Activity overload below writes a separate
     * field. An Activity whose static type is Context lands here.
     */
    public void setIntentContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RouterCallback getRouterCallback() {
        return mRouterCallback;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public final Bundle getDataBundle() {
        return bundle;
    }

    /**
     * Stays -1 until setFlags is called.
     */
    private int flags = -1;

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public final int getEnterAnim() {
        return enterAnim;
    }

    public final void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public final int getExitAnim() {
        return exitAnim;
    }

    public final void setLinkUrl(String url) {
        this.linkUrl = url;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The path is stored even when no class is found. The activity class is replaced only on a
     * hit, so an earlier setActivityClass value survives an unknown path. Lookup errors are logged
     * and reported, not thrown.
     */
    public final void setPath(String path) {
        this.path = path;
        try {
            Class<? extends Activity> aClass = RouterPathCenter.getInstance().findClassByPath(path);
            if (aClass != null) {
                setActivityClass(aClass);
            }
        } catch (Exception e) {
            Log.e(TAG, "path: " + e.getMessage());
            SentryUtils.sendSentryWithError(RouterException.CLASS_NOT_FIND.getReason(), e.getMessage());
        }

    }

    public String[] getPaths() {
        return paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
        try {
            List<Class<? extends Activity>> aClasses = new ArrayList<>();
            // Adds one entry per path in order, with null for any path that does not resolve. A
            // null array throws inside the try and is reported like a lookup error, which leaves
            // classes unchanged.
            for (String path : paths) {
                Class<? extends Activity> aClass = RouterPathCenter.getInstance().findClassByPath(path);
                aClasses.add(aClass);
            }
            // The size is zero only for an empty array, and in that case classes keeps its
            // previous value.
            if (aClasses.size() > 0) {
                setClasses(aClasses);
            }
        } catch (Exception e) {
            Log.e(TAG, "paths: " + e.getMessage());
            SentryUtils.sendSentryWithError(RouterException.CLASS_NOT_FIND.getReason(), e.getMessage());

        }
    }

    public List<Class<? extends Activity>> getClasses() {
        return classes;
    }

    public void setClasses(List<Class<? extends Activity>> classes) {
        this.classes = classes;
    }

    public final void setActivityClass(Class<? extends Activity> targetActivityClass) {
        this.aClass = targetActivityClass;
    }

    public final void addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public final void setIntentContext(Activity activity) {
        this.activity = activity;
    }

    public final void setIntentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void setIntentRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void setRouteCallback(RouterCallback routeCallback) {
        // A null callback is ignored and does not clear an earlier one.
        if (routeCallback == null) return;
        this.mRouterCallback = new RouterCallbackWrapper(routeCallback);
    }

}
