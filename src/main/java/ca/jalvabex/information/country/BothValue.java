/*
 * An immutable pair of two values of possibly different types, created only through of or empty
 * because the constructor is private.
 */
package ca.jalvabex.information.country;

/**
 * Two values carried together through one stream item; {@link #empty()} carries none.
 */
public class BothValue<A, B> {

    private final A value1;
    private final B value2;

    private BothValue(A value1, B value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public static <A, B> BothValue<A, B> of(A value1, B value2) {
        return new BothValue<>(value1, value2);
    }

    /**
     * Both getters return null for this pair, so it cannot be told apart from of(null, null).
     */
    public static <A, B> BothValue<A, B> empty() {
        return new BothValue<>(null, null);
    }

    public A getValue1() {
        return value1;
    }

    public B getValue2() {
        return value2;
    }
}
