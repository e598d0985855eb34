package ca.jalvabex.common.rxjava;

/**
 * Wraps a value that may be null, so it can travel through an Rx stream, which does not accept
 * null items.
 */
public final class SimpleOptional<T> {

    private static final SimpleOptional<?> EMPTY = new SimpleOptional<>(null);

    private final T value;

    private SimpleOptional(T value) {
        this.value = value;
    }

    public static <T> SimpleOptional<T> of(T value) {
        return value == null ? empty() : new SimpleOptional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> SimpleOptional<T> empty() {
        return (SimpleOptional<T>) EMPTY;
    }

    /**
     * The wrapped value, null when empty.
     */
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
