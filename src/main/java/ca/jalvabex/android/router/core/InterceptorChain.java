/*
 * Runs a request's interceptors one at a time, then starts the target activity. The position in
 * the list and the interrupted flag live on the chain, so an instance serves a single navigation.
 * Each proceed call advances one step, and an interceptor continues by calling proceed again,
 * possibly with a changed request. interrupt and a missing target both end with onFailed then
 * onComplete, and a started target ends with onSuccess then onComplete.
 */
package ca.jalvabex.android.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.router.Interceptor;
import ca.jalvabex.android.router.JustRouterInitializer;
import ca.jalvabex.android.router.RouterCallback;
import ca.jalvabex.android.router.utils.RouterException;
import ca.jalvabex.android.router.utils.SentryUtils;

import java.util.List;

/**
 * 依次执行请求的拦截器，全部通过后打开目标页面
 */
public final class InterceptorChain implements Interceptor.Chain {

    private RouterRequest request;
    private int index;
    private boolean interrupted;

    @Override
    public RouterRequest getRequest() {
        return request;
    }

    @Override
    public void proceed(RouterRequest request) {
        // Stored before the interrupted check, so getRequest and interrupt see the request the
        // latest interceptor passed on.
        this.request = request;
        if (interrupted) {
            return;
        }
        List<Interceptor> interceptors = request.getInterceptors();
        // Example with two interceptors: the first proceed runs index 0, its proceed runs index 1,
        // and the third proceed, at index 2, navigates.
        if (index < interceptors.size()) {
            Interceptor interceptor = interceptors.get(index++);
            interceptor.intercept(this);
            return;
        }
        navigate(request);
    }

    @Override
    public void interrupt() {
        // Any later proceed returns at once, so an interceptor that interrupts and then proceeds
        // doesn't navigate.
        interrupted = true;
        if (request != null && request.getRouterCallback() != null) {
            request.getRouterCallback().onFailed();
            request.getRouterCallback().onComplete();
        }
    }

    private void navigate(RouterRequest request) {
        RouterCallback callback = request.getRouterCallback();
        Class<? extends Activity> target = request.getActivityClass();
        Context context = request.getIntentContext();
        if (target == null || context == null) {
            JustRouterInitializer.printLog("no target for " + request);
            SentryUtils.sendSentryWithError(RouterException.CLASS_NOT_FIND.getReason(),
                    "path=" + request.getPath() + ", link=" + request.getLinkUrl());
            if (callback != null) {
                callback.onFailed();
                callback.onComplete();
            }
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(request.getDataBundle());
        if (request.getFlags() != -1) {
            intent.setFlags(request.getFlags());
        }
        // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, added on top of any
        // flags set above.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Activity activity = request.getActivity();
        Fragment fragment = request.getFragment();
        int requestCode = request.getRequestCode();
        // A fragment wins over an activity, and a request code of 0 or less starts without a
        // result. From a plain context the code is ignored.
        if (fragment != null) {
            if (requestCode > 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        } else if (activity != null && requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        // Animations need an activity and at least one nonzero id; for example, 0 and 0 keeps the
        // default transition.
        if (activity != null && (request.getEnterAnim() != 0 || request.getExitAnim() != 0)) {
            activity.overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
        }
        if (callback != null) {
            callback.onSuccess();
            callback.onComplete();
        }
    }
}
