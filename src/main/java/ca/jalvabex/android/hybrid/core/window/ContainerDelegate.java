/*
 * Exposes a container object along with its back and reload operations.
 */
package ca.jalvabex.android.hybrid.core.window;

/**
 * 容器提供给插件的能力：返回、刷新
 *
 * @param <T> 容器类型
 */
public interface ContainerDelegate<T> {

    T getContainer();

    void goBack();

    boolean canGoBack();

    void reload();
}
