/*
 * Builds one navigation request through chained calls and starts it. Each builder method writes
 * into the private RouterRequest and returns the same JustRouter. navigation records the launching
 * context or fragment and hands the request to a new InterceptorChain, which runs the added
 * interceptors in order before opening the target.
 */
package ca.jalvabex.android.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.router.core.InterceptorChain;
import ca.jalvabex.android.router.core.RouterRequest;

/**
 * 路由跳转：{@code JustRouter.getInstance().path(path).withString(k, v).navigation(context)}。
 * 每次 {@link #getInstance()} 返回一个新的请求。
 */
public final class JustRouter {

    private final RouterRequest request = new RouterRequest();

    private JustRouter() {
    }

    public static JustRouter getInstance() {
        return new JustRouter();
    }

    public JustRouter path(String path) {
        request.setPath(path);
        return this;
    }

    public JustRouter withLinkUrl(String linkUrl) {
        request.setLinkUrl(linkUrl);
        return this;
    }

    public JustRouter withBundle(Bundle bundle) {
        // A null bundle is skipped; otherwise its entries are copied in, replacing any keys set by
        // earlier calls.
        if (bundle != null) {
            request.getDataBundle().putAll(bundle);
        }
        return this;
    }

    public JustRouter withString(String key, String value) {
        request.getDataBundle().putString(key, value);
        return this;
    }

    public JustRouter withInt(String key, int value) {
        request.getDataBundle().putInt(key, value);
        return this;
    }

    public JustRouter withBoolean(String key, boolean value) {
        request.getDataBundle().putBoolean(key, value);
        return this;
    }

    /**
     * The chain sets these flags on the Intent unless the value is -1.
     */
    public JustRouter withFlags(int flags) {
        request.setFlags(flags);
        return this;
    }

    /**
     * Only a value above 0 starts the target for a result, and only when a fragment or activity
     * launches it.
     */
    public JustRouter withRequestCode(int requestCode) {
        request.setIntentRequestCode(requestCode);
        return this;
    }

    public JustRouter withAnim(int enterAnim, int exitAnim) {
        request.setEnterAnim(enterAnim);
        request.setExitAnim(exitAnim);
        return this;
    }

    public JustRouter addInterceptor(Interceptor interceptor) {
        request.addInterceptor(interceptor);
        return this;
    }

    public JustRouter callback(RouterCallback callback) {
        request.setRouteCallback(callback);
        return this;
    }

    public void navigation(Context context) {
        if (context instanceof Activity) {
            // The cast picks the Activity overload at compile time, so the request can keep the
            // launching activity as such.
            request.setIntentContext((Activity) context);
        } else {
            request.setIntentContext(context);
        }
        new InterceptorChain().proceed(request);
    }

    public void navigation(Fragment fragment) {
        request.setIntentFragment(fragment);
        new InterceptorChain().proceed(request);
    }
}
