/*
 * Base class for plugins bound to one page. attach stores the window and container delegates,
 * registers the plugin as an observer of the page's lifecycle owner, then calls onAttach. The
 * context, activity, fragment and owner lookups all go through the window delegate and return null
 * when none is set. HBPluginManager forwards activity results, new intents and permission results,
 * and calls onPluginDestroy on teardown. The lifecycle's own destroy event also removes the
 * observer.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * 插件基类：持有页面（{@link WindowDelegate}）与容器（{@link ContainerDelegate}），
 * 由 {@link ca.jalvabex.android.hybrid.core.HBPluginManager} 创建并分发页面事件。
 * 插件观察页面的生命周期，页面销毁时收到 {@link #onDestroy(LifecycleOwner)}。
 */
public abstract class AbstractHBPlugin implements DefaultLifecycleObserver {

    private WindowDelegate<?> windowDelegate;
    private ContainerDelegate<?> containerDelegate;

    /**
     * Can run more than once for the same plugin: preloads are attached at init and again when the
     * container delegate is set. Each call overwrites both delegates, adds the observer to the
     * current owner and calls onAttach again.
     */
    public void attach(WindowDelegate<?> windowDelegate, ContainerDelegate<?> containerDelegate) {
        this.windowDelegate = windowDelegate;
        this.containerDelegate = containerDelegate;
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        onAttach();
    }

    /**
     * 插件与页面绑定后调用
     */
    protected void onAttach() {
    }

    public WindowDelegate<?> getWindowDelegate() {
        return windowDelegate;
    }

    public ContainerDelegate<?> getContainerDelegate() {
        return containerDelegate;
    }

    public FragmentActivity getActivity() {
        return windowDelegate == null ? null : windowDelegate.getActivity();
    }

    public Fragment getFragment() {
        return windowDelegate == null ? null : windowDelegate.getFragment();
    }

    public Context getContext() {
        Fragment fragment = getFragment();
        // Prefers the fragment's context and falls back to the activity when the fragment is
        // absent or detached. Returns null when neither exists.
        if (fragment != null && fragment.getContext() != null) {
            return fragment.getContext();
        }
        return getActivity();
    }

    public LifecycleOwner getLifecycleOwner() {
        return windowDelegate == null ? null : windowDelegate.getLifecycleOwner();
    }

    /**
     * 插件异常经错误回调处理，没有错误回调时上报
     */
    protected void reportPluginsException(OnHybridInvokeErrorCallback error, String handleCallback, HybridException e) {
        HybridCatchExceptionHandler.handleException(error, handleCallback, e);
    }

    /**
     * 执行一条消息
     */
    public abstract void execute(HBMsgEntity msgEntity, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback error);

    /**
     * 页面的 onActivityResult，实现了 {@link OnActivityResultListener} 的插件会收到
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The default forwards the call only when the subclass also implements
        // OnActivityResultListener. Otherwise the result is ignored.
        if (this instanceof OnActivityResultListener) {
            ((OnActivityResultListener) this).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes itself from the owner that reported destruction, so no more lifecycle events
        // arrive. The manager still holds the instance until its own destroy.
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * 插件管理器销毁时调用
     */
    public void onPluginDestroy() {
        // Finds the owner through the current window delegate. When the delegate or its owner is
        // null, nothing is removed here.
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
