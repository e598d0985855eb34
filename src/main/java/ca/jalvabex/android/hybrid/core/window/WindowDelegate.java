package ca.jalvabex.android.hybrid.core.window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * 承载 Hybrid 页面的 Android 组件（Activity、Fragment、Dialog）
 *
 * @param <T> 组件类型
 */
public interface WindowDelegate<T> {

    LifecycleOwner getLifecycleOwner();

    void pageLoadComplete();

    FragmentActivity getActivity();

    T getWindow();

    void finish();

    /**
     * 页面不在 Fragment 中时返回 null
     */
    Fragment getFragment();
}
