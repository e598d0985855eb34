/*
 * Stores the container passed at construction and returns it unchanged; subclasses supply goBack,
 * canGoBack and reload.
 */
package ca.jalvabex.android.hybrid.core.window;

/**
 * 持有容器的 {@link ContainerDelegate}
 */
public abstract class AbsContainerDelegate<T> implements ContainerDelegate<T> {

    private final T container;

    public AbsContainerDelegate(T container) {
        this.container = container;
    }

    @Override
    public T getContainer() {
        return container;
    }
}
